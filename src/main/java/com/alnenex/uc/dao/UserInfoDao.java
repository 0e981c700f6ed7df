/*
 * Keeps the local user's profile and session state in the userinfo table, which save treats as a
 * single row by clearing the table before each insert. find rebuilds a User from the first row and
 * the other getters read one column from it. The setters update every row with no where clause, so
 * they depend on that single-row rule. islogin is written as 0 by save, set to 1 by firstUpdate
 * and changed by setLogin, and isLogin reports true only for 1. Methods with a finally block close
 * db in any case; the others close it only after success.
 */
package com.alnenex.uc.dao;

import android.content.Context;
import android.database.Cursor;

import com.alnenex.FishGame.db.DBHelper;
import com.alnenex.uc.domain.User;
import com.alnenex.uc.utils.Util;

import java.util.HashMap;

public class UserInfoDao extends DBHelper {

	public UserInfoDao(Context context) {
		super(context);
	}
	/**
	 * 插入用户
	 * @param user //用户对象
	 */
	public void save(User user) {
		// Clearing first keeps at most one user row, so a second save replaces the earlier user
		// instead of adding another.
		String sql = "delete from userinfo";
		db.execSQL(sql);
		
		sql = "insert into userinfo(userkey,username,name,u_id,gender,birthday,"
				+ "country,province,city,level,applist,score,nextscore,islogin) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// islogin is stored as 0, so a freshly saved user reads as logged out until firstUpdate or
		// setLogin(1).
		db.execSQL(sql, new Object[] {user.getKey(),user.getUserName(),user.getName(),
				user.getId(),user.getGender(),user.getBirthday(),user.getCountry(),
				user.getProvince(),user.getCity(),user.getLevel(),user.getApplist(),
				user.getScore(),user.getNextscore(),0});
		db.close();
	}
	/**
	 * 首次登入更新用户
	 * @param props
	 */
	public void firstUpdate(HashMap<String, Object> props)
	{
		try {
			// No where clause: userkey, the profile fields and islogin=1 are set on every row.
			String sql="update userinfo set userkey=?,name=?,birthday=?,gender=?,country=?,province=?,city=?,level=?,score=?,nextscore=?,islogin=1";
			// Every numeric value arrives as a String in props and is parsed, e.g. gender "1"
			// binds as 1; a missing key or non-numeric text throws before execSQL runs, is logged
			// below, and leaves the row unchanged.
			db.execSQL(sql, new Object[]{(String)props.get("key"),(String)props.get("name"),(String)props.get("birthday"),
					Integer.parseInt((String)props.get("gender")),
					Integer.parseInt((String)props.get("country")),
					Integer.parseInt((String)props.get("province")),
					Integer.parseInt((String)props.get("city")),
					Integer.parseInt((String)props.get("level")),
					Integer.parseInt((String)props.get("score")),
					Integer.parseInt((String)props.get("nextscore")),
			});
		} catch (Exception e) {
			Util.debug("db", "firstUpdate=" + e.getMessage());
			return;
		}finally{
			db.close();				
		}
	}
	/**
	 * 更新用户
	 * @param user
	 */
	public void update(User user) {
		// Matches by username, so nothing changes if the stored username differs from
		// user.getUserName().
		String sql="update userinfo set name=?,birthday=?,gender=?,country=?,province=?,city=?where username=?";
		db.execSQL(sql, new Object[]{user.getName(),user.getBirthday(),user.getGender(),
				user.getCountry(),user.getProvince(),user.getCity(),user.getUserName()
				});
		db.close();
	}
	/**
	 * 删除所有记录
	 */
	public void delete(){
		String sql="delete from userinfo";
		db.execSQL(sql);
		db.close();
	}
	/**
	 * 查询记录
	 * @return 记录
	 */
	public User find(){
		Cursor cursor = null;
		User user=null;
		try {
			String sql="select * from userinfo";
			cursor=db.rawQuery(sql, null);
			if(cursor!=null&&cursor.getCount()>0)
			{
				// Only the first row is read; an empty table gives null, the same result as an
				// exception.
				if(cursor.moveToNext()){
					String key=cursor.getString(cursor.getColumnIndex("userkey"));
					int id=cursor.getInt(cursor.getColumnIndex("u_id"));
					String uname=cursor.getString(cursor.getColumnIndex("username"));
					String name=cursor.getString(cursor.getColumnIndex("name"));
					String birthday=cursor.getString(cursor.getColumnIndex("birthday"));
					int gender=cursor.getInt(cursor.getColumnIndex("gender"));
					int city=cursor.getInt(cursor.getColumnIndex("city"));
					int curprov=cursor.getInt(cursor.getColumnIndex("province"));
					int cur_country=cursor.getInt(cursor.getColumnIndex("country"));
					String applist=cursor.getString(cursor.getColumnIndex("applist"));
					int level=cursor.getInt(cursor.getColumnIndex("level"));
					int score=cursor.getInt(cursor.getColumnIndex("score"));
					int nextscore=cursor.getInt(cursor.getColumnIndex("nextscore"));
					// In the constructor city comes before province; level, score and nextscore
					// are set separately afterwards.
					user=new User(key,uname,id,gender,name,birthday,cur_country,city,curprov,applist);
					user.setLevel(level);
					user.setScore(score);
					user.setNextscore(nextscore);
				}
			}
		} catch (Exception e) {
			return null;
		}finally{
			if(cursor!=null)
				cursor.close();
			db.close();
		}
		return user;
	}
	
	/**
	 * 是否和本地有用户
	 * @return 本地有用户返回true，否则返回false
	 */
	public boolean hasUser(){
		boolean has = false;
		Cursor cursor = null;
		try {
			String sql = "select * from userinfo";
			cursor = db.rawQuery(sql, null);// 查询返回结果集
			if(cursor != null && cursor.getCount() > 0){
				has = true;
			}
		} catch (Exception e) {
			return false;
		}finally{
			if(cursor != null)
				cursor.close();// 记得关闭游标
			db.close();	
		}
		return has;
	}
	/**
	 * 更新时间
	 * @return boolean
	 */
	public boolean updateTime() {
		// Milliseconds since the epoch, stored as decimal text in lasttime.
		String lastTime = String.valueOf(System.currentTimeMillis());
		try {
			String sql = "update userinfo set lasttime=?";
			db.execSQL(sql, new Object[] { lastTime });
		} catch (Exception e) {
			return false;
		}finally{
			db.close();
		}
		return true;
	}
	/**
	 * 当前所有消息的ID
	 */
	public int getMsgId() {
		Cursor cursor = null;
		// 0 is also returned when the table is empty or the read fails.
		int _id = 0;
		try {
			String sql = "select * from userinfo";
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					_id = cursor.getInt(cursor.getColumnIndex("msgid"));
					break;
				}
			}
		} catch (Exception e) {
			Util.debug("db", "msgid=" + e.getMessage());
		}finally{
			if(cursor != null)
				cursor.close();
			db.close();
		}
		return _id;
	}
	/**
	 * 更新后的新消息的ID
	 */
	public void setMsgId(int msgid) {
		try {
			String sql = "update userinfo set msgid=?";
			db.execSQL(sql, new Object[] { msgid });
		} catch (Exception e) {
			Util.debug("db", "msgid=" + e.getMessage());
		}finally{
			db.close();
		}
	}
	/**
	 * 更新积分
	 * @param score
	 */
	public void setScore(int score)
	{
		try {
			String sql = "update userinfo set score=?";
			db.execSQL(sql, new Object[] { score });
		} catch (Exception e) {
			Util.debug("db", "score=" + e.getMessage());
		}finally{
			db.close();
		}
	}
	/**
	 * 是否登入
	 * @return boolean
	 */
	public boolean isLogin()
	{
		Cursor cursor = null;
		int islogin = 0;
		try {
			String sql = "select * from userinfo";
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					islogin = cursor.getInt(cursor.getColumnIndex("islogin"));
					break;
				}
			} else
				return false;
		} catch (Exception e) {
			Util.debug("db", "islogin=" + e.getMessage());
			return false;
		}finally{
			if(cursor!=null)
				cursor.close();
			db.close();
		}
		
		// Any stored value other than 1, such as 0 or 2, counts as logged out.
		if (islogin == 1)
			return true;
		else
			return false;
	}
	/**
	 * 设置登入
	 */
	public void setLogin(int islogin)
	{
		try {
			String sql = "update userinfo set islogin=?";
			// Any int is stored as given; isLogin treats only 1 as logged in.
			db.execSQL(sql, new Object[] { islogin });
		} catch (Exception e) {
			Util.debug("db", "islogin=" + e.getMessage());
		}finally{
			db.close();
		}
	}
}
