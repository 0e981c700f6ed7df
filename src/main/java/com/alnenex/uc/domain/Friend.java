/*
 * Carries one friend's profile: the constructor takes all eleven values at once, and no method
 * assigns a field afterwards, so each getter returns what was passed in.
 */
package com.alnenex.uc.domain;

public class Friend {
	private String username;
	private String name;
	private int id;
	private int gender;
	private int level;
	private String avatar;
	private int country;
	private int province;
	private int city;
	private String birthDay;
	private String applist;

	/**
	 * Values bind by position only: id, gender and level are adjacent ints, as are country,
	 * province and city, so swapping two of them still compiles and silently mixes up the fields.
	 */
	public Friend(String username, String name, int id, int gender, int level, String avatar,
			int country, int province, int city, String birthDay, String applist) {
		this.username = username;
		this.name = name;
		this.id = id;
		this.gender = gender;
		this.level = level;
		this.avatar = avatar;
		this.country = country;
		this.province = province;
		this.city = city;
		this.birthDay = birthDay;
		this.applist = applist;
	}

	public String getUsername() {
		return username;
	}

	public String getName() {
		return name;
	}

	public int getId() {
		return id;
	}

	public int getGender() {
		return gender;
	}

	public int getLevel() {
		return level;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getCountry() {
		return country;
	}

	public int getProvince() {
		return province;
	}

	public int getCity() {
		return city;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public String getApplist() {
		return applist;
	}
}
