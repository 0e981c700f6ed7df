/*
 * String-only bean with an id, an effect, bonuses to gold, life, morale and protection time, and a
 * country. Every value, including the numeric bonuses, is kept as text, so readers must parse it
 * and allow for null on unset fields.
 */
package com.alnenex.game.sanguo.info;

public class HDBJInfo {
	/**
	 * ID
	 */
	private String bjid;
	/**
	 * 效果
	 */
	private String bjxdbj;
	/**
	 * 增加金币
	 */
	private String bjgold;
	/**
	 * 生命增加
	 */
	private String bjshengming;
	/**
	 * 士气增加
	 */
	private String bjshiqi;
	/**
	 * 保护时间增加
	 */
	private String bjtime;
	/**
	 * 国家
	 */
	private String bjCountry;
	
	/**
	 * Each accessor stores or returns its own field only; setting one never affects another.
	 */
	public String getBjid() {
		return bjid;
	}
	public void setBjid(String bjid) {
		this.bjid = bjid;
	}
	public String getBjxdbj() {
		return bjxdbj;
	}
	public void setBjxdbj(String bjxdbj) {
		this.bjxdbj = bjxdbj;
	}
	public String getBjgold() {
		return bjgold;
	}
	public void setBjgold(String bjgold) {
		this.bjgold = bjgold;
	}
	public String getBjshengming() {
		return bjshengming;
	}
	public void setBjshengming(String bjshengming) {
		this.bjshengming = bjshengming;
	}
	public String getBjshiqi() {
		return bjshiqi;
	}
	public void setBjshiqi(String bjshiqi) {
		this.bjshiqi = bjshiqi;
	}
	public String getBjtime() {
		return bjtime;
	}
	public void setBjtime(String bjtime) {
		this.bjtime = bjtime;
	}
	public String getBjCountry() {
		return bjCountry;
	}
	public void setBjCountry(String bjCountry) {
		this.bjCountry = bjCountry;
	}
	
}
