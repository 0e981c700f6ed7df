package com.alnenex.uc.dao;

import android.content.Context;
import android.database.Cursor;

import com.alnenex.FishGame.db.DBHelper;
import com.alnenex.uc.domain.UCMessage;
import com.alnenex.uc.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息Dao
 */
public class MessageDao extends DBHelper {

	public MessageDao(Context context) {
		super(context);
	}

	/**
	 * 增加信息
	 */
	public boolean save(UCMessage ucm) {
		Cursor c = null;
		try {
			c = db.rawQuery("select * from ucmessage where  mid=?",
					new String[] { new Integer(ucm.getMid()).toString() });
			if (c != null && c.getCount() > 0) {
				Util.debug("db", "this req is exist");
				return false;
			}
			db.execSQL(
					"insert into ucmessage(mid,pid,title,cate,content,datetime,fromid,toid,avatar,isnew,isme) values(?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { ucm.getMid(), ucm.getPid(), ucm.getTitle(),
							ucm.getCate(), ucm.getContent(), ucm.getDatetime(),
							ucm.getFromid(), ucm.getToid(), ucm.getAvatar(),
							ucm.getIsnew(), ucm.getIsme() });
			Util.debug("Friend","this req is success");
		} catch (Exception e) {
			Util.debug("db", "ucmessage error!!!!");
			return false;
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return true;
	}

	/**
	 * 得到信息主题
	 */
	public UCMessage findMid(int id) {

		UCMessage ucmessage = null;

		Cursor c = db.rawQuery("select * from ucmessage where mid=?",
				new String[] { new Integer(id).toString() });
		// Only the first matching row is read. All values are taken before the cursor is closed.
		// Returns null when nothing matches.
		if (c != null && c.getCount() > 0 && c.moveToNext()) {
			int rid = c.getInt(c.getColumnIndex("_id"));
			int mid = c.getInt(c.getColumnIndex("mid"));
			int pid = c.getInt(c.getColumnIndex("pid"));
			String title = c.getString(c.getColumnIndex("title"));
			String content = c.getString(c.getColumnIndex("content"));
			String datetime = c.getString(c.getColumnIndex("datetime"));
			int fromid = c.getInt(c.getColumnIndex("fromid"));
			int toid = c.getInt(c.getColumnIndex("toid"));
			int cate = c.getInt(c.getColumnIndex("cate"));
			int isnew = c.getInt(c.getColumnIndex("isnew"));
			String avatar=c.getString(c.getColumnIndex("avatar"));
			int isme = c.getInt(c.getColumnIndex("isme"));
			
			if (c != null) {
				c.close();
			}
			db.close();
			ucmessage = new UCMessage(rid, mid, pid, title, content,
					datetime, fromid, toid, cate, isnew,avatar,isme);
		} else {
			if (c != null) {
				c.close();
			}
			db.close();
			ucmessage = null;
		}
		return ucmessage;
	}

	/**
	 * 读取某类所有的信息
	 */
	public List<UCMessage> findNew(int cate) {
		List<UCMessage> rList = null;
		Cursor c = db.rawQuery(
				"select * from ucmessage where  cate=? order by datetime desc",
				new String[] { new Integer(cate).toString() });
		rList = new ArrayList<UCMessage>();
		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {
				int id = c.getInt(c.getColumnIndex("_id"));
				int mid = c.getInt(c.getColumnIndex("mid"));
				int pid = c.getInt(c.getColumnIndex("pid"));
				String title = c.getString(c.getColumnIndex("title"));
				String content = c.getString(c.getColumnIndex("content"));
				String datetime = c.getString(c.getColumnIndex("datetime"));
				int fromid = c.getInt(c.getColumnIndex("fromid"));
				int toid = c.getInt(c.getColumnIndex("toid"));
				int cate1 = c.getInt(c.getColumnIndex("cate"));
				String avatar=c.getString(c.getColumnIndex("avatar"));
				int isnew = c.getInt(c.getColumnIndex("isnew"));
				int isme = c.getInt(c.getColumnIndex("isme"));
				UCMessage ucmessage = new UCMessage(id, mid, pid, title,
						content, datetime, fromid, toid, cate1, isnew,avatar,isme);
				rList.add(ucmessage);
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
	 * 找父
	 */
	public UCMessage findPId(int mid) {
		Cursor c = db.rawQuery(
				"select * from ucmessage where  mid=? and pid=0",
				new String[] { new Integer(mid).toString() });
		UCMessage ucmessage = null;
		if (c != null && c.getCount() > 0) {
			if (c.moveToNext()) {
				int rid = c.getInt(c.getColumnIndex("_id"));
				int mid1 = c.getInt(c.getColumnIndex("mid"));
				int pid = c.getInt(c.getColumnIndex("pid"));
				String title = c.getString(c.getColumnIndex("title"));
				String content = c.getString(c.getColumnIndex("content"));
				String datetime = c.getString(c.getColumnIndex("datetime"));
				int fromid = c.getInt(c.getColumnIndex("fromid"));
				int toid = c.getInt(c.getColumnIndex("toid"));
				int cate = c.getInt(c.getColumnIndex("cate"));
				String avatar=c.getString(c.getColumnIndex("avatar"));
				int isnew = c.getInt(c.getColumnIndex("isnew"));
				int isme = c.getInt(c.getColumnIndex("isme"));
				ucmessage = new UCMessage(rid, mid1, pid, title, content, datetime, fromid, toid, cate, isnew,avatar,isme);

			}
			if (c != null) {
				c.close();
			}
			db.close();
		} else {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return ucmessage;
	}

	/**
	 * 阅读更改信息状态
	 */
	public boolean updateIsnew(int id) {
		try {

			db.execSQL("update ucmessage set isnew=1 where _id=?",
					new Object[] { id });
		} catch (Exception e) {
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
					"select isnew from ucmessage where mid=?",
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
		if (isnew < 1) {
			return true;
		}
		return false;
	}

	public void delId(int id) {
		db.execSQL("delete from ucmessage where mid=?", new Object[] { id });
		db.close();
	}

	public void del() {
		db.execSQL("delete from ucmessage");
		db.close();
	}

	/**
	 * @return 返回 某类信息的类型 and个数
	 */
	public int[] getNewCount() {

		Cursor c = null;
		int sys = 0;
		int user = 0;
		int req = 0;

		try {

			c = db.rawQuery(
					"select * from ucmessage where isnew=0 and (cate=0 or cate=7)",
					null);
			if (c != null && c.getCount() > 0) {
				sys = c.getCount();
				Util.debug("db", "sys" + sys);
			}
			if (c != null) {
				c.close();
			}

			c = db.rawQuery(
					"select * from ucmessage where isnew=0 and cate=6", null);
			if (c != null && c.getCount() > 0) {
				user = c.getCount();
				Util.debug("db", "user" + user);
			}
			if (c != null) {
				c.close();
			}

			// This cursor is closed only in finally.
			c = db.rawQuery("select * from friendreq where isnew=0", null);
			if (c != null && c.getCount() > 0) {
				req = c.getCount();
				Util.debug("db", "req" + req);
			}

			int[] big = { sys, user, req };
			return big;
		} catch (Exception e) {
			// Counts taken before the failure are kept and the rest stay 0. For example, a failure
			// in the friendreq query still returns the sys and user counts.
			Util.debug("db", "error" + e.getMessage());

			int[] big = { sys, user, req };
			return big;
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}

	}
}
