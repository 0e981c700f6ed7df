/*
 * Holds one entry's integer count, order, time span and road, plus a list of ZuHeInfo objects;
 * nothing is computed or checked.
 */
package com.alnenex.game.sanguo.info;

import java.util.ArrayList;

public class BoShuInFo {
		//兵数数量
		private int boshuSum;;
		private int order;
		private int timeSpan;
		private int road;
		/**
		 * Public and created with each instance, so callers add and read entries directly without
		 * a null check.
		 */
		public ArrayList<ZuHeInfo> zuHeInfos = new ArrayList<ZuHeInfo>();
		
		/**兵数数量*/
		public int getBoshuSum() {
			return boshuSum;
		}
		public void setBoshuSum(int boshuSum) {
			this.boshuSum = boshuSum;
		}
		public int getOrder() {
			return order;
		}
		public void setOrder(int order) {
			this.order = order;
		}
		/**时间差*/
		public int getTimeSpan() {
			return timeSpan;
		}
		public void setTimeSpan(int timeSpan) {
			this.timeSpan = timeSpan;
		}
		/**道路*/
		public int getRoad() {
			return road;
		}
		public void setRoad(int road) {
			this.road = road;
		}
		
}
