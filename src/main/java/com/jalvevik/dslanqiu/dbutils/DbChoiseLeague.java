/*
 * Keeps the user's chosen leagues in a private SQLite table, choiseleague_info, which the nested
 * SqlLitesHelper creates and the constructor opens for writing. insertLeagueInfoBySql first
 * queries by league_id and inserts only when no row matches, so each league is stored at most once
 * through that path. selectContacts reads every row back sorted by name, and delContacts and
 * emptyFollowUser remove rows. The database stays open until closeDb is called, so callers must
 * call it once they are done and must not use the object afterwards.
 */
package com.jalvevik.dslanqiu.dbutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.jalvevik.dslanqiu.model.LeaguesInfo;

import java.util.Vector;

/**
 * 已选联赛DB
 *
 */
public class DbChoiseLeague {
	
	private SqlLitesHelper helper;
	private SQLiteDatabase db;
	
	
	/**
	 * Opening the writable database here creates the file and the table through onCreate the first
	 * time the object is built on a device.
	 */
	public DbChoiseLeague(Context context) {
		helper = new SqlLitesHelper(context);
		db = helper.getWritableDatabase();
	}
	
	public void closeDb(){
		db.close();
		helper.close();
	}
	
	private DbFollowUser instance=null;
	
	public DbFollowUser getInstance(Context _context) {
		if(instance==null){
			instance=new DbFollowUser(_context);
		}
		return instance;
	}
	
	/**
	 * 清空已选联赛
	 */
	public void emptyFollowUser(){
		String sql = "delete from choiseleague_info";
		db.execSQL(sql);
	}
	
	/**
	 * 插入联赛到本地DB中，已存在时不再插入
	 * @param _leagueinfo 联赛
	 */
	public boolean insertLeagueInfoBySql(LeaguesInfo _leagueinfo) {
		boolean issuccess=false;
		try {
			Vector<LeaguesInfo> leaguesveclocal = new Vector<LeaguesInfo>();
			String sql = "select * from choiseleague_info where (league_id = ?)";
			Cursor cus = db.rawQuery(sql, new String[]{String.valueOf(_leagueinfo.id)});
			while (cus.moveToNext()) {
				LeaguesInfo model = new LeaguesInfo();
				// Column 0 is the autoincrement _id, so the model is filled from columns 1 to 4 in
				// table order: league_id, standard_name, name, sb_name.
				model.id = cus.getInt(1);
				model.standard_name = cus.getString(2);
				model.name = cus.getString(3);
				model.sb_name = cus.getString(4);
				
				leaguesveclocal.add(model);
			}
			cus.close();
			
			if (leaguesveclocal.size() <= 0) {
				// Only reached when no row has this id: the single league is inserted inside a
				// transaction that commits only if executeInsert returned a row id of 0 or more.
				Vector<LeaguesInfo> leaguesvec = new Vector<LeaguesInfo>();
				leaguesvec.add(_leagueinfo);
				
				sql = "insert into choiseleague_info " +
						 "(league_id,standard_name,name,sb_name) values" +
						 "(?,?,?,?)";
				SQLiteStatement stat = db.compileStatement(sql);
				db.beginTransaction();
				issuccess=true;
				
				for (LeaguesInfo model : leaguesvec) {
					stat.bindLong(1, model.id);
					stat.bindString(2, model.standard_name);
					stat.bindString(3, model.name);
					stat.bindString(4, model.sb_name);
					if(stat.executeInsert()<0){
						issuccess=false;
						break;
					}
				}
				stat.close();
				if (issuccess) {
					db.setTransactionSuccessful();
				}
			} else {
				// 已存在时视为成功
				issuccess=true;
			}
		} catch (Exception e) {
			// Any exception gives false, for example a null name field that bindString rejects; an
			// insert whose transaction had begun is then rolled back by endTransaction.
			issuccess=false;
		} finally {
			try {
				if (db != null) {
					db.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return issuccess;
	}
	
	/**
	 * Returns every chosen league ordered by name ascending; an empty table gives an empty vector,
	 * and an exception during the read returns the rows collected up to that point.
	 */
	public Vector<LeaguesInfo> selectContacts() {
		Vector<LeaguesInfo> leaguevec = new Vector<LeaguesInfo>();
		try {
			String sql = "select * from choiseleague_info order by name ASC";
			Cursor cus = db.rawQuery(sql, null);
			while (cus.moveToNext()) {
				LeaguesInfo model = new LeaguesInfo();
				model.id = cus.getInt(1);
				model.standard_name = cus.getString(2);
				model.name = cus.getString(3);
				model.sb_name = cus.getString(4);
				
				leaguevec.add(model);
			}
			cus.close();
		} catch (Exception e) {
			
		}
		return leaguevec;
	}
	
	/**
	 * The argument is compared with league_id, and every row with that id is deleted.
	 */
	public void delContacts(int _userid) {
		String sql = "delete from choiseleague_info where (league_id = ?)";
		db.execSQL(sql, new String[]{String.valueOf(_userid)});
	}
	
	private class SqlLitesHelper extends SQLiteOpenHelper {
		
		private static final int DB_VERSION = 1;
		private static final String DB_NAME = "com_jalvevik_dslanqiu_choiseleague_db";
		
		public SqlLitesHelper(Context _context) {
			super(_context, DB_NAME, null, DB_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sql = "CREATE TABLE IF NOT EXISTS choiseleague_info (" +
					" _id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"league_id INTEGER,standard_name text,name text,sb_name text)";
			
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
			// Any version change drops the table, losing all stored leagues, and then recreates it
			// empty.
			dropTable(db);
			onCreate(db);
		}

		private void dropTable(SQLiteDatabase db) {
			String sql = "DROP TABLE IF EXISTS choiseleague_info";
			db.execSQL(sql);
		}
		
	}
	
}
