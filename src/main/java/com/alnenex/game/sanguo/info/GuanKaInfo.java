/*
 * Mutable holder of integer counters for troops, morale, gold, life and time, granary gold and
 * time, a float position with a name, and a map from integer keys to BoShuInFo entries. Values are
 * stored exactly as given with no range checks, so negative or overflowed numbers pass straight
 * through.
 */
package com.alnenex.game.sanguo.info;

import java.util.HashMap;

public class GuanKaInfo {
		//玩家军队数量
		private int boShu;
		private int shiqi;
		//玩家金币数
		private int gold;
		//玩家生命值
		private int shengMing;
		//玩家被攻击时间
		private int time;
		private int granaryGold;
		private int granaryTime;
		/**
		 * Public and created with the object; callers put and get entries directly, and a put with
		 * a key already present replaces the earlier BoShuInFo.
		 */
		public HashMap<Integer, BoShuInFo> boShuInFos = new HashMap<Integer, BoShuInFo>();
		/**
		 * Floats, unlike the integer counters, so the position can hold fractional coordinates.
		 */
		private float gx;
		private float gy;
		private String gName;
		
		/**玩家军队数量*/
		public int getBoShu() {
			return boShu;
		}
		public void setBoShu(int boShu) {
			this.boShu = boShu;
		}
		/**玩家生命值*/
		public int getShengMing() {
			return shengMing;
		}
		public void setShengMing(int shengMing) {
			this.shengMing = shengMing;
		}
		/**玩家被攻击时间*/
		public int getTime() {
			return time;
		}
		public void setTime(int time) {
			this.time = time;
		}
		
		public int getGranaryGold() {
			return granaryGold;
		}
		public void setGranaryGold(int granaryGold) {
			this.granaryGold = granaryGold;
		}
		public int getGranaryTime() {
			return granaryTime;
		}
		public void setGranaryTime(int granaryTime) {
			this.granaryTime = granaryTime;
		}
		public float getGx() {
			return gx;
		}
		public void setGx(float gx) {
			this.gx = gx;
		}
		public float getGy() {
			return gy;
		}
		public void setGy(float gy) {
			this.gy = gy;
		}
		public String getgName() {
			return gName;
		}
		public void setgName(String gName) {
			this.gName = gName;
		}
		/**玩家军队士气*/
		public int getShiqi() {
			return shiqi;
		}
		public void setShiqi(int shiqi) {
			this.shiqi = shiqi;
		}
		public int getGold() {
			return gold;
		}
		public void setGold(int gold) {
			this.gold = gold;
		}
		
		
}
