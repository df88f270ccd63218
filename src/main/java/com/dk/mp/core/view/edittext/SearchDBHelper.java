/*
 * Stores search keywords in a SQLite table keyed by package name and reads them back newest first.
 * insert deletes any row with the same package and keyword before adding a fresh one, so the new
 * row gets a higher autoincrement id, and getList's order by id desc then puts it first. Each call
 * opens and closes its own database, and failures are printed and swallowed, so getList returns an
 * empty or partial list instead of throwing.
 */
package com.dk.mp.core.view.edittext;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录
 */
public class SearchDBHelper extends SQLiteOpenHelper {
	private static final String T_SEARCH = "T_SEARCH";

	public SearchDBHelper(Context context) {
		super(context, "com.dk.mp.db." + T_SEARCH, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + T_SEARCH
				+ "(id integer PRIMARY KEY autoincrement, packageName text, keyword text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * 保存搜索记录,已有的同一关键字移到最前
	 */
	public void insert(String packageName, String keyword) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// Removing the old row keeps each keyword once per package; for example, with ids 1
			// "a" and 2 "b", saving "a" again leaves 2 "b" and 3 "a".
			db.delete(T_SEARCH, "packageName=? and keyword=?", new String[]{packageName, keyword});
			ContentValues cv = new ContentValues();
			cv.put("packageName", packageName);
			cv.put("keyword", keyword);
			db.insert(T_SEARCH, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("保存搜索记录失败");
		} finally {
			// Each call closes the database it opened, so the next call opens it again.
			db.close();
		}
	}

	/**
	 * 获取搜索记录,最近的在前
	 */
	public List<String> getList(String packageName) {
		List<String> list = new ArrayList<String>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = null;
		try {
			cur = db.rawQuery("SELECT keyword FROM " + T_SEARCH + " where packageName=? order by id desc",
					new String[]{packageName});
			while (cur.moveToNext()) {
				list.add(cur.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
			db.close();
		}
		return list;
	}
}
