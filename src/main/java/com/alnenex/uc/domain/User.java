/*
 * Holds one user's account data as plain fields: the full constructor fixes ten of them, which are
 * only read afterwards, while gender, level, score and nextscore also have setters. getAge is the
 * one derived value, and it is worked out from the birthday text on each call.
 */
package com.alnenex.uc.domain;

import java.util.Calendar;

/** The logged-in user, or a row of a user list. */
public class User {
	private String key;
	private String userName;
	private int id;
	private int gender;
	private String name;
	private String birthday;
	private int country;
	private int city;
	private int province;
	private String applist;
	private int level;
	private int score;
	private int nextscore;

	public User() {
	}

	public User(String key, String userName, int id, int gender, String name, String birthday,
			int country, int city, int province, String applist) {
		this.key = key;
		this.userName = userName;
		this.id = id;
		this.gender = gender;
		this.name = name;
		this.birthday = birthday;
		this.country = country;
		this.city = city;
		this.province = province;
		this.applist = applist;
	}

	public String getKey() {
		return key;
	}

	public String getUserName() {
		return userName;
	}

	public int getId() {
		return id;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getName() {
		return name;
	}

	public String getBirthday() {
		return birthday;
	}

	/** Whole years since the year of the birthday ("yyyy-MM-dd"); 0 when it is unknown. */
	public int getAge() {
		// A null or too-short birthday, including the one the no-argument constructor leaves,
		// counts as unknown.
		if (birthday == null || birthday.length() < 4) {
			return 0;
		}
		try {
			// Only the year prefix counts and month and day are ignored, so the age is one too
			// high before the birthday has come in the current year; a non-numeric prefix falls to
			// the catch and gives 0.
			return Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
		} catch (NumberFormatException e) {
			return 0;
		}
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

	public String getApplist() {
		return applist;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getNextscore() {
		return nextscore;
	}

	public void setNextscore(int nextscore) {
		this.nextscore = nextscore;
	}
}
