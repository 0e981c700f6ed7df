/*
 * Reads and writes rows of the ucfriend table through the db handle inherited from DBHelper.
 * Lookups by username or friendid build Friend objects or single column values from a Cursor. save
 * skips usernames already stored, and the delete methods remove rows by _id, by username, or all
 * at once. Most methods close the cursor and then db in a finally block, so db is released after
 * the call whether it succeeds or not; hasFriend and delete(int) leave db open. Most query helpers
 * report failure with a fallback value (false, null or -1) instead of throwing.
 */
package com.alnenex.uc.dao;

import android.content.Context;
import android.database.Cursor;

import com.alnenex.FishGame.db.DBHelper;
import com.alnenex.uc.domain.Friend;
import com.alnenex.uc.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class UCFriendDao extends DBHelper {

	public UCFriendDao(Context context) {
		super(context);
	}
	/**
	 * 记录好友信息（已存在同名账号时不做处理）
	 * @param friend 好友对象
	 * @return 出错返回false，否则返回true
	 */
	public boolean save(Friend friend){
		Cursor cursor = null;		
		try {
			String sql = "select * from ucfriend where username=?";//从通讯录读取过来的好友
			cursor = db.rawQuery(sql, new String[] { friend.getUsername() });// 查询返回结果集
			// The existence check is by username only, so a friend whose username is already
			// stored is not inserted even with another id, and the method still returns true.
			if(cursor != null && cursor.getCount() > 0){
			}else{
				//do insert
				sql = "insert into ucfriend(friendid,username,name,avatar,level,gender,applist,country,province,city,birthday)"
					+ " values(?,?,?,?,?,?,?,?,?,?,?)";
				// Argument order must follow the eleven columns named in the insert list; friendid
				// takes friend.getId().
				db.execSQL(sql, new Object[] { friend.getId(),friend.getUsername(),friend.getName(),
						friend.getAvatar(), friend.getLevel(), friend.getGender(),friend.getApplist(),friend.getCountry(),
						friend.getProvince(),friend.getCity(),friend.getBirthDay()
						});
				Util.debug("TAG", "success");
			}
		} catch (Exception e) {
			// Any exception in the query or the insert returns false; the finally block still
			// closes the cursor and db first.
			return false;
		}finally{
			if(cursor != null){
				cursor.close();
			}
			db.close();
		}
		return true;
	}
	/**
	 * 修改好友
	 * @param friend 好友对象 
	 */
	public void update(Friend friend){
		
	}
	/**
	 * 删除好友
	 * @param id 主键id
	 */
	public void delete(int id){
		// Deletes by the table's _id column, not by friendid, and leaves db open.
		String sql = "delete from ucfriend where _id=?";
		db.execSQL(sql, new Object[]{id});
	}

	
	/**
	 * 查询所有好友
	 * @return 返回好友列表
	 */
	public List<Friend> findAll(){
		List<Friend> friendlist = new ArrayList<Friend>();

		String sql = "select * from ucfriend";
		Cursor cursor = db.rawQuery(sql, null);// 查询返回结果集
		// On an empty table the loop is skipped and an empty list is returned; each column index
		// is looked up by name, so the table's column order does not matter.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String username=cursor.getString(cursor.getColumnIndex("username"));
				int id = cursor.getInt(cursor.getColumnIndex("friendid"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				int gender = cursor.getInt(cursor.getColumnIndex("gender"));
				int level = cursor.getInt(cursor.getColumnIndex("level"));
				int country = cursor.getInt(cursor.getColumnIndex("country"));
				int province = cursor.getInt(cursor.getColumnIndex("province"));
				int city = cursor.getInt(cursor.getColumnIndex("city"));
				String birthDay=cursor.getString(cursor.getColumnIndex("birthday"));
				String applist=cursor.getString(cursor.getColumnIndex("applist"));
				// The constructor takes username, name, id, gender, level, avatar, country,
				// province, city, birthDay, applist, which differs from the order the columns are
				// read above.
				friendlist.add(new Friend(username,name,id,gender,level,avatar,
						country,province,city,birthDay,applist));
			}
		}
		cursor.close();// 记得关闭游标
		db.close();
		return friendlist;
	}
	/**
	 * 查询所有好友Account
	 * @return 好友Account list
	 */
	public List<String> finaAllAccount(){
		Cursor cursor = null;
		List<String> friendlist = new ArrayList<String>();
		try {
			String sql = "select username from ucfriend";
			cursor = db.rawQuery(sql, null);// 查询返回结果集
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(cursor.getColumnIndex("username"));
					friendlist.add(name);
				}
			}
		} catch (Exception e) {
			return null;
		}finally{
			if(cursor != null){
				cursor.close();// 记得关闭游标
			}
			db.close();			
		}
		return friendlist;
	}
	/**
	 * 查询好友
	 * @param friendId 好友Id
	 * @return 返回好友对象
	 */
	public Friend findFriend(int friendId){
		Cursor cursor = null;
		try {
			String sql = "select * from ucfriend where friendid=?";
			// rawQuery binds only String arguments, so the id is passed as its decimal text; for
			// example 42 becomes "42".
			cursor = db.rawQuery(sql, new String[] { new Integer(friendId).toString() });// 查询返回结果集
			if (cursor != null && cursor.getCount() > 0) {
				// Only the first matching row becomes a Friend and is returned; finally still
				// closes cursor and db after that return, and no match yields null.
				while (cursor.moveToNext()) {
					String name = cursor.getString(cursor.getColumnIndex("name"));
					String username=cursor.getString(cursor.getColumnIndex("username"));
					int id = cursor.getInt(cursor.getColumnIndex("friendid"));
					String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
					int gender = cursor.getInt(cursor.getColumnIndex("gender"));
					int level = cursor.getInt(cursor.getColumnIndex("level"));
					int country = cursor.getInt(cursor.getColumnIndex("country"));
					int province = cursor.getInt(cursor.getColumnIndex("province"));
					int city = cursor.getInt(cursor.getColumnIndex("city"));
					String birthDay=cursor.getString(cursor.getColumnIndex("birthday"));
					String applist=cursor.getString(cursor.getColumnIndex("applist"));
					Friend friend = new Friend(username,name,id,gender,level,avatar,country,province,city,birthDay,applist);
					return friend;
				}
			}
		} catch (Exception e) {
			return null;
		}finally{
			if(cursor != null){
				cursor.close();//记得关闭游标
			}
			db.close();
		}
		return null;
	}
	/**
	 * 获取好友Id
	 * @param friendAccount //好友Account
	 * @return 返回好友id
	 */
	public int findFriendId(String friendAccount){
		Cursor cursor = null;
		int toid=-1;
		try {
			String sql = "select * from ucfriend where username=?";
			cursor = db.rawQuery(sql, new String[] {friendAccount});// 查询返回结果集
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					// Only the first row's friendid is taken; -1 remains the result when no row
					// matches or an exception is swallowed.
					toid=cursor.getInt(cursor.getColumnIndex("friendid"));
					break;
				}
			}
		} catch (Exception e) {
		}finally{
			if(cursor != null){
				cursor.close();// 记得关闭游标
			}
			db.close();
		}
		return toid;
	}
	/**
	 * 获取好友的Account
	 * @return 返回好友的Account
	 */
	public String getFriendName(int friendId){
		Cursor cursor = null;
		String account=null;
		try {
			// This reads the username column; getFriendNickName below reads name.
			String sql = "select username from ucfriend where friendid=?";
			cursor = db.rawQuery(sql, new String[] { new Integer(friendId).toString() });// 查询返回结果集
			if (cursor != null && cursor.getCount() > 0) {				
				while (cursor.moveToNext()) {
					account=cursor.getString(cursor.getColumnIndex("username"));
					break;
				}
			}
		} catch (Exception e) {
		}finally{
			if(cursor != null){
				cursor.close();// 记得关闭游标
			}
			db.close();
		}
		return account;		
	}
	/**
	 * 获取好友的昵称
	 * @param friendId //好友Id
	 * @return 返回好友的昵称
	 */
	public String getFriendNickName(int friendId){
		Cursor cursor = null;
		String account=null;
		try {
			String sql = "select name from ucfriend where friendid=?";
			cursor = db.rawQuery(sql, new String[] { new Integer(friendId).toString() });// 查询返回结果集
			if (cursor != null && cursor.getCount() > 0) {				
				while (cursor.moveToNext()) {
					account=cursor.getString(cursor.getColumnIndex("name"));
					break;
				}
			}
		} catch (Exception e) {
		}finally{
			if(cursor != null){
				cursor.close();// 记得关闭游标
			}
			db.close();
		}
		return account;		
	}
	/**
	 * 获取好友的性别
	 * @param friendId//好友Id
	 * @return 返回好友的性别
	 */
	public int getFriendGender(int friendId){
		Cursor cursor = null;
		// -1 is returned when no row matches or the query fails.
		int gender = -1;
		try {
			String sql = "select gender from ucfriend where friendid=?";
			cursor = db.rawQuery(sql, new String[] { new Integer(friendId).toString() });// 查询返回结果集
			if (cursor != null && cursor.getCount() > 0) {				
				while (cursor.moveToNext()) {
					gender=cursor.getInt(cursor.getColumnIndex("gender"));
					break;
				}
			}
		} catch (Exception e) {
		}finally{
			if(cursor != null){
				cursor.close();// 记得关闭游标
			}
			db.close();
		}
		return gender;		
	}
	/**
	 * 是否存在朋友
	 * @return 存在好友返回true，否则返回false
	 */
	public boolean hasFriend(){
		boolean has = false;
		Cursor cursor = null;
		try {
			String sql = "select * from ucfriend";
			cursor = db.rawQuery(sql, null);// 查询返回结果集
			// Only the row count matters here, and only the cursor is closed, not db.
			if(cursor != null && cursor.getCount() > 0){
				has = true;
			}
		} catch (Exception e) {
			return false;
		}finally{
			if(cursor != null){
				cursor.close();// 记得关闭游标
			}
		}
		return has;
	}
	/**
	 * 删除所有好友
	 */
	public void del()
	{
		// Removes every friend row; exceptions are not caught and reach the caller.
		String sql="delete from ucfriend";
		db.execSQL(sql);
		db.close();
	}
	/**
	 * 按账号删除好友
	 */
	public int  delAccount(String account)
	{
		// Stays 1 even when no row has this username, since execSQL reports no affected count; -1
		// only when an exception is thrown, and then db is not closed here.
		int re=1;
		try {
			String sql="delete from ucfriend where username=?";
			db.execSQL(sql, new Object[]{account});	
			db.close();
		} catch (Exception e) {
			re=-1;
			Util.debug("Friend", e.getMessage());
		}
		
		return re;
	}
	@Override
	public void close(){
		// Lets callers release db after methods such as delete(int) that leave it open.
		db.close();
	}
}
