/*
 * Extends FighterInfo with an integer id and level plus string experience, two skill entries and
 * two inborn entries; like its parent it only stores what callers set and does no parsing or
 * validation.
 */
package com.alnenex.game.sanguo.info;

public class GeneralInfo extends FighterInfo {
	/**
	 * No constructor sets it, so it reads 0 until setId is called.
	 */
	private int id;
	/**武将等级*/
	private int level;
	/**经验值*/
	private String experience;
	/**技能信息1*/
	private String skill_info; 
	/**技能信息2*/
	private String skill_info_two;
	/**天生信息1*/
	private String inborn_info;
	/**天生信息2*/
	private String inborn_info_two;
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getExperience() {
		return experience;
	}
	/**
	 * Experience is text, unlike level, so callers must parse it before comparing or adding to it.
	 */
	public void setExperience(String experience) {
		this.experience = experience;
	}
	public String getSkill_info() {
		return skill_info;
	}
	public void setSkill_info(String skillInfo) {
		skill_info = skillInfo;
	}
	public String getSkill_info_two() {
		return skill_info_two;
	}
	public void setSkill_info_two(String skillInfoTwo) {
		skill_info_two = skillInfoTwo;
	}
	public String getInborn_info() {
		return inborn_info;
	}
	public void setInborn_info(String inbornInfo) {
		inborn_info = inbornInfo;
	}
	public String getInborn_info_two() {
		return inborn_info_two;
	}
	public void setInborn_info_two(String inbornInfoTwo) {
		inborn_info_two = inbornInfoTwo;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
}
