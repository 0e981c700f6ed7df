/*
 * Carries one friend request with the sender's profile, set once through the fifteen-argument
 * constructor and only read back through getters; datetime and birthDay stay as the Strings given,
 * with no parsing.
 */
package com.alnenex.uc.domain;

public class FriendReq {
	private int mid;
	private int fromid;
	private int cate;
	private int isnew;
	private String avatar;
	private String name;
	private int gender;
	private int level;
	private int country;
	private int province;
	private int city;
	private int ban;
	private String birthDay;
	private String datetime;
	private String username;

	/**
	 * Arguments bind by position: mid, fromid, cate and isnew are adjacent ints, and gender
	 * through ban are six more, so a swapped pair compiles and is stored in the wrong field.
	 */
	public FriendReq(int mid, int fromid, int cate, int isnew, String avatar, String name,
			int gender, int level, int country, int province, int city, int ban,
			String birthDay, String datetime, String username) {
		this.mid = mid;
		this.fromid = fromid;
		this.cate = cate;
		this.isnew = isnew;
		this.avatar = avatar;
		this.name = name;
		this.gender = gender;
		this.level = level;
		this.country = country;
		this.province = province;
		this.city = city;
		this.ban = ban;
		this.birthDay = birthDay;
		this.datetime = datetime;
		this.username = username;
	}

	public int getMid() {
		return mid;
	}

	public int getFromid() {
		return fromid;
	}

	public int getCate() {
		return cate;
	}

	public int getIsnew() {
		return isnew;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public int getGender() {
		return gender;
	}

	public int getLevel() {
		return level;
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

	public int getBan() {
		return ban;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public String getDatetime() {
		return datetime;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Prints only the request's identifiers and state, leaving out the profile fields; a null
	 * username or datetime shows as null through string concatenation.
	 */
	@Override
	public String toString() {
		return "FriendReq[mid=" + mid + ", fromid=" + fromid + ", username=" + username
				+ ", cate=" + cate + ", isnew=" + isnew + ", datetime=" + datetime + "]";
	}
}
