/*
 * Stores followed users in a private SQLite table, followuser_info, which the nested
 * SqlLitesHelper creates and the constructor opens for writing. insertContactsVecBySql writes a
 * whole batch in one transaction. selectContacts and selectContactsByKey read rows back sorted by
 * the initial column, and delContacts and emptyFollowUser remove rows. Inserts do not check for an
 * existing userid, so inserting the same batch twice stores duplicate rows. closeDb must be called
 * once the object is no longer used.
 */
package com.jalvevik.dslanqiu.dbutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.jalvevik.dslanqiu.model.FollowerInfo;

import java.util.Vector;

/**
 * 好友关注模块DB
 *
 */
public class DbFollowUser {
	
	private SqlLitesHelper helper;
	private SQLiteDatabase db;
	
	
	public DbFollowUser(Context context) {
		helper = new SqlLitesHelper(context);
		db = helper.getWritableDatabase();
	}
	
	public void closeDb(){
		db.close();
		helper.close();
	}
	
	/**
	 * This field is not static: each DbFollowUser lazily creates and keeps its own second
	 * DbFollowUser, which opens its own connection to the same database file.
	 */
	private DbFollowUser instance=null;
	
	public DbFollowUser getInstance(Context _context) {
		if(instance==null){
			instance=new DbFollowUser(_context);
		}
		return instance;
	}
	
	/**
	 * 清空关注用户
	 */
	public void emptyFollowUser(){
		String sql = "delete from followuser_info";
		db.execSQL(sql);
	}
	
	/**
	 * 插入关注用户到本地DB中
	 * @param _contacts 关注用户
	 */
	public boolean insertContactsVecBySql(Vector<FollowerInfo> _contacts) {
		boolean issuccess=false;
		SQLiteStatement stat = null;
		try {
			String sql = "insert into followuser_info " +
					 "(userid,username,initial,photourl) values" +
					 "(?,?,?,?)";
			stat = db.compileStatement(sql);
			
			// One compiled statement is rebound for each model. The transaction commits only if
			// every insert returns a row id of 0 or more; a failure stops the loop and
			// endTransaction rolls back the whole batch, so the table receives all of the batch or
			// none of it.
			db.beginTransaction();
			issuccess=true;
			
			// An empty vector leaves issuccess true and commits an empty transaction. A null
			// username, initial or photo_url makes bindString throw, which the catch turns into
			// false.
			for (FollowerInfo model : _contacts) {
				stat.bindLong(1, model.user_id);
				stat.bindString(2, model.username);
				stat.bindString(3, model.initial);
				stat.bindString(4, model.photo_url);
				if(stat.executeInsert()<0){
					issuccess=false;
					break;
				}
			}
			if (issuccess) {
				db.setTransactionSuccessful();
			}
		} catch (Exception e) {
			issuccess=false;
		} finally {
			try {
				if (db != null) {
					db.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (stat != null) {
				stat.close();
			}
		}
		return issuccess;
	}
	
	public Vector<FollowerInfo> selectContacts() {
		Vector<FollowerInfo> vec = new Vector<FollowerInfo>();
		Cursor cus = null;
		try {
			String sql = "select * from followuser_info order by initial ASC";
			cus = db.rawQuery(sql, null);
			while (cus.moveToNext()) {
				FollowerInfo model = new FollowerInfo();
				// Column 0 is the autoincrement _id, so fields come from columns 1 to 4: userid,
				// username, initial, photourl.
				model.user_id = cus.getInt(1);
				model.username = cus.getString(2);
				model.initial = cus.getString(3);
				model.photo_url = cus.getString(4);
				
				vec.add(model);
			}
		} catch (Exception e) {
			
		} finally {
			if (cus != null) {
				cus.close();
			}
		}
		return vec;
	}
	
	public Vector<FollowerInfo> selectContactsByKey(String _key) {
		Vector<FollowerInfo> vec = new Vector<FollowerInfo>();
		Cursor cus = null;
		try {
			String sql = "select * from followuser_info where username like ? order by initial ASC";
			// The key is wrapped in % so that any username containing it matches; for example, li
			// matches Ali. A null key becomes the text null through string concatenation, and a %
			// or _ inside the key acts as a wildcard.
			cus = db.rawQuery(sql, new String[]{"%"+_key+"%"});
			while (cus.moveToNext()) {
				FollowerInfo model = new FollowerInfo();
				model.user_id = cus.getInt(1);
				model.username = cus.getString(2);
				model.initial = cus.getString(3);
				model.photo_url = cus.getString(4);
				
				vec.add(model);
			}
		} catch (Exception e) {
			
		} finally {
			if (cus != null) {
				cus.close();
			}
		}
		return vec;
	}
	
	public void delContacts(int _userid) {
		String sql = "delete from followuser_info where (userid = ?)";
		db.execSQL(sql, new String[]{String.valueOf(_userid)});
	}
	
	private class SqlLitesHelper extends SQLiteOpenHelper {
		
		private static final int DB_VERSION = 1;
		private static final String DB_NAME = "com_jalvevik_dslanqiu_followuser_db";
		
		public SqlLitesHelper(Context _context) {
			super(_context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sql = "CREATE TABLE IF NOT EXISTS followuser_info (" +
					" _id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"userid INTEGER,username text,initial text,photourl text)";
			
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
			// Any version change drops the table and every followed user before recreating the
			// table empty.
			dropTable(db);
			onCreate(db);
		}

		private void dropTable(SQLiteDatabase db) {
			String sql = "DROP TABLE IF EXISTS followuser_info";
			db.execSQL(sql);
		}
		
	}
	
}
