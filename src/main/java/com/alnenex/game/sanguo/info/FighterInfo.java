/*
 * Plain bean for a fighter's descriptive fields, all kept as strings, even numeric-looking ones
 * such as gold, attack power and speeds, so callers must parse them before doing arithmetic.
 * GeneralInfo extends it with further fields.
 */
package com.alnenex.game.sanguo.info;

/**
 * 武将，军队信息
 *
 */
public class FighterInfo {
	/**军队英文名*/
	private String name;
	/**
	 * Second name field, stored and returned as given with no link to name.
	 */
	private String name_cn;
	/**军衔*/
	private String military_rank;
	/**金币数*/
	private String gold;
	/**攻击力*/
	private String att_power;
	/**攻击速度*/
	private String att_speed;
	/**攻击范围*/
	private String att_area;
	/**移动速度*/
	private String move_speed;
	/**生命力*/
	private String life_power;
	
	/**
	 * Getters and setters pass references through unchanged and validate nothing, so any field
	 * stays null until its setter is called.
	 */
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName_cn() {
		return name_cn;
	}
	/**
	 * The setters for underscore fields take camel-case parameters, so plain assignment without
	 * "this." is unambiguous.
	 */
	public void setName_cn(String nameCn) {
		name_cn = nameCn;
	}
	public String getMilitary_rank() {
		return military_rank;
	}
	public void setMilitary_rank(String militaryRank) {
		military_rank = militaryRank;
	}
	public String getGold() {
		return gold;
	}
	public void setGold(String gold) {
		this.gold = gold;
	}
	public String getAtt_power() {
		return att_power;
	}
	public void setAtt_power(String attPower) {
		att_power = attPower;
	}
	public String getAtt_speed() {
		return att_speed;
	}
	public void setAtt_speed(String attSpeed) {
		att_speed = attSpeed;
	}
	public String getAtt_area() {
		return att_area;
	}
	public void setAtt_area(String attArea) {
		att_area = attArea;
	}
	public String getMove_speed() {
		return move_speed;
	}
	public void setMove_speed(String moveSpeed) {
		move_speed = moveSpeed;
	}
	public String getLife_power() {
		return life_power;
	}
	public void setLife_power(String lifePower) {
		life_power = lifePower;
	}
}
