/*
 * SQLite storage for app categories in table APP_CAT (id text primary key, name text) within a
 * database version 1 named after the table. The constructor opens a writable database into a
 * static field, and both insertAppCatList and getAppCat close it in finally. Each helper instance
 * therefore serves a single operation, which is why callers construct a new one per call.
 */
package com.dk.mp.core.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppCatDBHelper extends SQLiteOpenHelper {
	private static final String T_APPCAT = "APP_CAT";
	private static final String NAME = "name";
	/**
	 * Static, so every instance shares the database opened most recently; a close from one helper
	 * affects them all.
	 */
	private static SQLiteDatabase sqlitedb;

	public AppCatDBHelper(Context context) {
		super(context, "com.dk.mp.db."+T_APPCAT, null, 1);
		sqlitedb=this.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("BusDBHelper onCreate");
		db.execSQL(createTypeTable());
	}

	/**
	 * Empty, so nothing happens if the version number is raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

    private String createTypeTable() {
        StringBuffer sql = new StringBuffer("CREATE TABLE  IF NOT EXISTS APP_CAT(id text PRIMARY KEY ");
        sql.append("," + NAME	+ " text");
        sql.append(" );");
        return sql.toString();
    }
	
	/**
	 * 插入类型列表
	 */
	public void insertAppCatList(List<AppCat> list) {
		try {
			// An empty list keeps the existing rows; a non-empty list replaces them all. A
			// duplicate id in the list fails only that row's insert, because SQLiteDatabase.insert
			// reports conflicts by returning -1 rather than throwing.
			if(list.size()>0) {
				sqlitedb.delete(T_APPCAT, null, null);
			}
			for (AppCat appCat : list) {
				ContentValues cv = new ContentValues();
				cv.put("id", appCat.getId());
				// A null name is stored as an empty string.
				cv.put(NAME, appCat.getName()==null?"":appCat.getName());
				sqlitedb.insert(T_APPCAT, null, cv);
				Logger.info("////////////////////insertAppCatList................."+appCat.getId()+"    "+appCat.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 获取应用分类列表
	 */
	public List<AppCat> getAppCat() {
		List<AppCat> list=new ArrayList<AppCat>();
		Cursor cur=null;
		try {
			String sql = "SELECT * FROM  APP_CAT";
			cur = sqlitedb.rawQuery(sql, null);
			if (cur != null) {
				while (cur.moveToNext()) {
					AppCat map=new AppCat();
					// Columns 0 and 1 are id and name, in the order the CREATE statement declares
					// them.
					map.setId(cur.getString(0));
					map.setName(cur.getString(1));
					list.add(map);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cur!=null) {
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
}
