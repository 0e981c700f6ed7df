/*
 * Opens the database in the constructor, so every subclass instance holds a writable connection
 * from the start. When the file is new, SQLiteOpenHelper runs onCreate during that open, laying
 * out five tables: feed entries, user info, friend requests, messages and friends.
 */
package com.alnenex.FishGame.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The social platform's local store. Each DAO extends it and finds {@link #db} already open.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String NAME = "uc.db";
	/**
	 * onCreate runs only for a new file; an existing file keeps its tables.
	 */
	private static final int VERSION = 1;

	protected SQLiteDatabase db;

	public DBHelper(Context context) {
		super(context, NAME, null, VERSION);
		// The first construction creates the file and its tables here, on the calling thread.
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The parameter shadows the field, which is still unassigned while the constructor's open
		// is running, so these statements must use the parameter.
		db.execSQL("create table ucfresh(_id integer primary key autoincrement, feedid integer, time integer, content text)");
		db.execSQL("create table userinfo(userkey text, username text, name text, u_id integer, gender integer, birthday text,"
				+ " country integer, province integer, city integer, level integer, applist text, score integer,"
				+ " nextscore integer, islogin integer, lasttime integer, msgid integer)");
		db.execSQL("create table friendreq(_id integer primary key autoincrement, mid integer, fromid integer, username text,"
				+ " cate integer, isnew integer, avatar text, name text, gender integer, level integer, country integer,"
				+ " province integer, city integer, ban integer, birthday text, datetime text)");
		db.execSQL("create table ucmessage(_id integer primary key autoincrement, mid integer, pid integer, title text,"
				+ " cate integer, content text, datetime text, fromid integer, toid integer, avatar text, isnew integer,"
				+ " isme integer)");
		db.execSQL("create table ucfriend(_id integer primary key autoincrement, friendid integer, username text, name text,"
				+ " avatar text, level integer, gender integer, applist text, country integer, province integer,"
				+ " city integer, birthday text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
