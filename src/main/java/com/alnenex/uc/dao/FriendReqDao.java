package com.alnenex.uc.dao;

import android.content.Context;
import android.database.Cursor;

import com.alnenex.FishGame.db.DBHelper;
import com.alnenex.uc.domain.FriendReq;
import com.alnenex.uc.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method here closes db when it finishes.
 */
public class FriendReqDao extends DBHelper {

	public FriendReqDao(Context context) {
		super(context);
	}

	/**
	 * 增加
	 */
	public int save(FriendReq fReq) {
		Cursor c = null;
		try {
			c = db.rawQuery(
					"select * from friendreq where  mid=? or fromid=?",
					new String[] { new Integer(fReq.getMid()).toString(),
							new Integer(fReq.getFromid()).toString() });
			if (c != null && c.getCount() > 0) {
				return -1;
			}
			Util.debug("db","freindreq"+fReq.toString());
			db.execSQL(
					"insert into friendreq(mid,fromid,username,cate,isnew,avatar,name,gender,level,country,province,city,ban,birthday,datetime) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { fReq.getMid(), fReq.getFromid(),
							fReq.getUsername(), fReq.getCate(),
							fReq.getIsnew(), fReq.getAvatar(), fReq.getName(),
							fReq.getGender(), fReq.getLevel(),
							fReq.getCountry(), fReq.getProvince(),
							fReq.getCity(), fReq.getBan(), fReq.getBirthDay(),
							fReq.getDatetime() });
		} catch (Exception e) {
			Util.debug("db", "friendresponse error!!!!");
			return -2;
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return 1;
	}

	/**
	 * Returns null when there are no rows. There is no try here, so a query error reaches the
	 * caller.
	 */
	public List<FriendReq> findAll() {

		Cursor c = db.rawQuery("select * from friendreq order by datetime desc", null);
		List<FriendReq> rList = new ArrayList<FriendReq>();
		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {
				int mid = c.getInt(c.getColumnIndex("mid"));
				int fromid = c.getInt(c.getColumnIndex("fromid"));
				int cate = c.getInt(c.getColumnIndex("cate"));
				int isnew = c.getInt(c.getColumnIndex("isnew"));
				String avatar = c.getString(c.getColumnIndex("avatar"));
				String name = c.getString(c.getColumnIndex("name"));
				String username = c.getString(c.getColumnIndex("username"));
				int gender = c.getInt(c.getColumnIndex("gender"));
				int level = c.getInt(c.getColumnIndex("level"));
				int country = c.getInt(c.getColumnIndex("country"));
				int province = c.getInt(c.getColumnIndex("province"));
				int city = c.getInt(c.getColumnIndex("city"));
				int ban = c.getInt(c.getColumnIndex("ban"));
				String birthday = c.getString(c.getColumnIndex("birthday"));
				String datetime = c.getString(c.getColumnIndex("datetime"));
				// username comes last in the constructor, not in column order.
				FriendReq friend = new FriendReq(mid, fromid, cate, isnew,
						avatar, name, gender, level, country, province, city,
						ban, birthday, datetime,username);
				rList.add(friend);
			}
			if (c != null) {
				c.close();
			}
			db.close();
			return rList;
		} else {
			if (c != null) {
				c.close();
			}
			db.close();
			return null;
		}
	}

	/**
	 * Returns 1 when the mid exists. Returns -1 when it does not exist and also when the query
	 * fails.
	 */
	public int findMid(int mid) {
		Cursor c = null;
		try {
			c = db.rawQuery("select * from friendreq where  mid=?",
					new String[] { new Integer(mid).toString() });
			if (c != null && c.getCount() > 0) {
				if (c != null) {
					c.close();
				}
				db.close();
				return 1;
			} else {
				if (c != null) {
					c.close();
				}
				db.close();
				return -1;
			}
		} catch (Exception e) {
			if (c != null) {
				c.close();
			}
			db.close();
			return -1;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Setting isnew to 1 marks the request as read.
	 */
	public boolean updateIsnew(int mid) {
		try {
			db.execSQL("update friendreq set isnew=1 where mid=?",
					new Object[] { mid });
		} catch (Exception e) {
			Util.debug("UserServiceTest", e.getMessage());
			return false;
		} finally {
			db.close();
		}
		return true;
	}
	
	/**
	 * 是否新信息
	 * 
	 * @return true:未读
	 */
	public boolean isnew(int id) {
		Cursor c = null;
		int isnew = 1;
		try {
			c = db.rawQuery(
					"select isnew from friendreq where mid=?",
					new String[] { new Integer(id).toString() });
			if (c != null && c.getCount() > 0) {
				if (c.moveToNext()) {
					isnew = c.getInt(c.getColumnIndex("isnew"));
				}
			}
		} catch (Exception e) {
			if (c != null) {
				c.close();
			}
			return false;
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		if (isnew == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 阻止
	 */
	public int updateBan(int mid) {
		try {
			db.execSQL("update friendreq set ban=1 where mid=?",
					new Object[] { mid });
		} catch (Exception e) {
			Util.debug("UserServiceTest", e.getMessage());
			return -1;
		} finally {
			db.close();
		}
		return 1;
	}

	/**
	 * This deletes by mid, not by _id.
	 */
	public void delId(int id) {
		db.execSQL("delete from friendreq where mid=?", new Object[] { id });
		db.close();
	}

	public void del() {
		db.execSQL("delete from friendreq");
		db.close();
	}

}
