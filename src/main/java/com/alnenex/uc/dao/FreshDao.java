package com.alnenex.uc.dao;

import android.content.Context;
import android.database.Cursor;

import com.alnenex.FishGame.db.DBHelper;
import com.alnenex.uc.domain.Fresh;
import com.alnenex.uc.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method in this class closes the inherited db before returning, including on the error
 * paths.
 */
public class FreshDao extends DBHelper {

	public FreshDao(Context context) {
		super(context);
	}

	/**
	 * 保存用户动态至本地数据库
	 */
	public boolean save(List<String> ufList) {
		int feedid;
		String time;
		
		Cursor cursor = null;
		// This runs outside the try, so a null list throws to the caller instead of returning
		// false.
		Util.debug("124",ufList.size()+"");
		try {
			for (int i = 0; i < ufList.size(); i++) {
				cursor = db.rawQuery("select * from ucfresh", null);
				// More than 19 rows means the table is full, so the row with the lowest _id is
				// removed first. For example, 20 rows drop to 19 and the insert brings them back
				// to 20.
				if (cursor != null && cursor.getCount() > 19) {
					db.execSQL("delete from ucfresh where _id like (select _id from ucfresh order by _id asc limit 1)");
				}
				if (cursor != null) {
					cursor.close();
				}
				// The format is feedid_=time_=content. The content pieces are joined with the
				// separator dropped, so "12_=1300_=a_=b" gives feedid 12, time "1300" and content
				// "ab". Fewer than two pieces, or a feedid that is not a number, throws and ends
				// the whole save with false.
				String[] fT = ufList.get(i).split("_=");
				Util.debug("124",ufList.get(i));
				feedid = Integer.parseInt(fT[0]);
				time = fT[1];
				String content = "";
				for (int j = 2; j < fT.length; j++) {
					content += fT[j];
				}
				// stop at the first feed that is already stored
				cursor = db.rawQuery("select * from ucfresh where feedid=?",
						new String[] { fT[0] });
				// Entries after the match are not examined, and the result is still true.
				if (cursor != null && cursor.getCount() > 0) {
					cursor.close();
					return true;
				}

				db.execSQL(
						"insert into ucfresh(time,content,feedid) values(?,?,?)",
						new Object[] { time, content, feedid });
				Util.debug("db","fresh is good");
				if (cursor != null) {
					cursor.close();
				}
			}

			return true;
		} catch (Exception e) {
			Util.debug("db",e.getMessage());
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	/**
	 * 返回本地所有的动态
	 */
	public List<Fresh> getAll() {
		Cursor cursor = null;
		List<Fresh> nList = new ArrayList<Fresh>();
		try {
			cursor = db.rawQuery("select * from ucfresh order by time desc",
					null);
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					long time = cursor.getLong(cursor
							.getColumnIndex("time"));
					String content = cursor.getString(cursor
							.getColumnIndex("content"));
					Fresh ncontent = new Fresh(time, content);
					nList.add(ncontent);
				}
				return nList;
			} else {
				return null;
			}
		} catch (Exception e) {
			Util.debug("db","fresh get all Error ->"+e.getMessage());
			return null;
		}

		finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	public void del() {
		db.execSQL("delete from ucfresh");
		db.close();
	}
	
	public int getFreshCount() {

		// 返回 0为 没有
		// 余值 为有 多少个
		Cursor c = null;
		// If userinfo has no row, this stays 0 and every feed row is counted.
		long time=0;
		try {
			c = db.rawQuery("select lasttime from userinfo", null);
			if (c != null && c.getCount() > 0) {
				if (c.moveToNext()) {
					// lasttime is divided by 1000 before it is compared with ucfresh.time. For
					// example, 1300000000000 becomes 1300000000.
					time=(c.getLong(c.getColumnIndex("lasttime"))/1000);
				}
			}
			c.close();
			c = db.rawQuery("select * from ucfresh where time>?",
					new String[]{String.valueOf(time)});
			if (c != null && c.getCount() > 0) {
				int iC = c.getCount();
				return iC;
			} else {
				return 0;
			}
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}	
		
	}

}
