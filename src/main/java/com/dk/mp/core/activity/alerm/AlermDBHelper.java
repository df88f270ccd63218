/*
 * Stores reminders in a one-table SQLite database and reads back the ones that are due. Each
 * method opens the database, does its work and closes it in finally, so no connection stays open
 * between calls. insertAlerm deletes any row with the same key before inserting, which keeps one
 * row per key. getAlermList compares stored times with the given time as strings, which orders
 * correctly only because both use the zero-padded yyyy-MM-dd HH:mm form.
 */
package com.dk.mp.core.activity.alerm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提醒 DB操作类
 * 	T_ALERM：提醒(key、标题、内容、提醒时间yyyy-MM-dd HH:mm)
 */
public class AlermDBHelper extends SQLiteOpenHelper {
	private static final String T_ALERM = "T_ALERM";
	private static final String KEY = "alermkey";
	private static final String TITLE = "title";
	private static final String CONTENT = "content";
	private static final String TIME = "time";

	public AlermDBHelper(Context context) {
		// context,数据库名字,factory,version
		super(context, "com.dk.mp.db.alerm", null, 1);
	}

	// 第一次创建数据库时会调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("AlermDBHelper onCreate");
		db.execSQL(createTable());
	}

	/**
	 * Does nothing, so raising the version in the constructor leaves the existing table and its
	 * rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 *建表语句
	 */
	private String createTable() {
		StringBuffer sql = new StringBuffer();
		// IF NOT EXISTS makes running the statement again harmless.
		sql.append("CREATE TABLE  IF NOT EXISTS ");
		sql.append(T_ALERM);
		sql.append("(id INTEGER   PRIMARY KEY AUTOINCREMENT ");
		sql.append(",").append(KEY).append(" text ");
		sql.append(",").append(TITLE).append(" text ");
		sql.append(",").append(CONTENT).append(" text ");
		sql.append(",").append(TIME).append(" text ");
		sql.append(" )");
		return sql.toString();
	}

	/**
	 * 保存提醒,同一key只保留一条
	 * @param key 提醒标识
	 * @param title 标题
	 * @param content 内容
	 * @param time 提醒时间yyyy-MM-dd HH:mm
	 * @return 是否成功
	 */
	public boolean insertAlerm(String key, String title, String content, String time) {
		boolean flag = true;
		SQLiteDatabase db = getWritableDatabase();
		try {
			// Deleting first keeps at most one row per key, so saving the same key again replaces
			// the earlier reminder.
			db.delete(T_ALERM, KEY + "=?", new String[] { key });
			ContentValues cv = new ContentValues();
			cv.put(KEY, key);
			cv.put(TITLE, title);
			cv.put(CONTENT, content);
			cv.put(TIME, time);
			db.insert(T_ALERM, null, cv);
		} catch (Exception e) {
			flag = false;
			Logger.error("插入提醒失败", e);
		} finally {
			// The database is closed in finally, so it is released whether the write succeeds or
			// fails. Callers have nothing to close.
			db.close();
		}
		return flag;
	}

	/**
	 * 是否已设置提醒
	 * @param key 提醒标识
	 */
	public boolean checkAlermExit(String key) {
		boolean flag = false;
		SQLiteDatabase db = getWritableDatabase();
		Cursor cur = null;
		try {
			cur = db.rawQuery("SELECT * FROM " + T_ALERM + " WHERE " + KEY + "=?", new String[] { key });
			// Only the row count matters. An error leaves the answer false.
			flag = cur.getCount() > 0;
		} catch (Exception e) {
			Logger.error("查询提醒失败", e);
		} finally {
			if (cur != null) {
				cur.close();
			}
			db.close();
		}
		return flag;
	}

	/**
	 * 删除提醒
	 * @param key 提醒标识
	 * @return 是否成功
	 */
	public boolean deleteAlerm(String key) {
		boolean flag = true;
		SQLiteDatabase db = getWritableDatabase();
		try {
			db.delete(T_ALERM, KEY + "=?", new String[] { key });
		} catch (Exception e) {
			flag = false;
			Logger.error("删除提醒失败", e);
		} finally {
			db.close();
		}
		return flag;
	}

	/**
	 * 已到时间的提醒
	 * @param time 当前时间yyyy-MM-dd HH:mm
	 * @return 每条含key、title、content
	 */
	public List<Map<String, String>> getAlermList(String time) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		SQLiteDatabase db = getWritableDatabase();
		Cursor cur = null;
		try {
			cur = db.rawQuery("SELECT " + KEY + "," + TITLE + "," + CONTENT + " FROM " + T_ALERM
					+ " WHERE " + TIME + "<=?", new String[] { time });
			while (cur.moveToNext()) {
				Map<String, String> map = new HashMap<String, String>();
				// Columns are read by position, in the order of the SELECT above.
				map.put("key", cur.getString(0));
				map.put("title", cur.getString(1));
				map.put("content", cur.getString(2));
				list.add(map);
			}
		} catch (Exception e) {
			Logger.error("查询提醒失败", e);
		} finally {
			if (cur != null) {
				cur.close();
			}
			db.close();
		}
		// Rows are not deleted here. MyAlarmReceiver deletes each one after posting its
		// notification.
		return list;
	}
}
