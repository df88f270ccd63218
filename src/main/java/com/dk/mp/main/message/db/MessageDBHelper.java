/*
 * Keeps received push messages in one SQLite table inside its own database file. Rows are matched
 * by the message's id column, not by the autoincrement row id. Writes go through insertMessage
 * (update, else insert, for each message) and updateRead (status set to 0). Reads go through
 * query, which maps every result row into a Message. Each public method opens the database and
 * closes it before returning, so no connection is held between calls.
 */
package com.dk.mp.main.message.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.Logger;
import com.dk.mp.main.message.entity.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息 DB操作类
 * 	T_MESSAGE：收到的推送消息，status 1 未读，0 已读
 */
public class MessageDBHelper extends SQLiteOpenHelper {

	/**
	 * The table name is also part of the database file name that the constructor passes.
	 */
	private static final String T_MESSAGE = "T_MESSAGE";

	/**
	 * This column holds the message's own id. The table's primary key is a separate autoincrement
	 * "id" column, so one row per message id is kept only by insertMessage's update-then-insert.
	 */
	private static final String ID = "id_message";
	private static final String NAME = "name";
	private static final String CONTENT = "content";
	private static final String PUBLISHTIME = "publishTime";
	private static final String LOADTIME = "loadTime";
	private static final String AUTHOR = "author";
	private static final String STATUS = "status";

	public MessageDBHelper(Context context) {
		// Version 1. Because onUpgrade is empty, raising this number would leave the existing
		// table unchanged.
		super(context, "com.dk.mp.db." + T_MESSAGE, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// status is an INTEGER column, so getMessageList's descending sort puts 1 before 0.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + T_MESSAGE + "(id INTEGER PRIMARY KEY AUTOINCREMENT," + ID + " text,"
				+ NAME + " text," + CONTENT + " text," + PUBLISHTIME + " text," + LOADTIME + " text," + AUTHOR
				+ " text," + STATUS + " INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 批量保存消息，同一id的消息（通知收到和打开时各推一次）只保留一条
	 */
	public void insertMessage(List<Message> list) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			for (Message m : list) {
				ContentValues cv = new ContentValues();
				cv.put(ID, m.getId());
				cv.put(NAME, m.getName());
				cv.put(CONTENT, m.getContent());
				cv.put(PUBLISHTIME, m.getPublishTime());
				cv.put(LOADTIME, m.getLoadTime());
				cv.put(AUTHOR, m.getAuthor());
				cv.put(STATUS, m.getStatus());
				// update returns the number of rows it changed, and 0 means no row has this id
				// yet. A second push with the same id overwrites every column, status included.
				// Example: "a" is stored with status 0 and pushed again with status 1; it is still
				// one row, now with status 1.
				if (db.update(T_MESSAGE, cv, ID + "=?", new String[] { m.getId() }) == 0) {
					db.insert(T_MESSAGE, null, cv);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("保存消息失败");
		} finally {
			db.close();
		}
	}

	/**
	 * 所有消息，未读在前，新收到的在前
	 */
	public List<Message> getMessageList() {
		// status desc puts unread (1) first. loadTime is a text column, so within each status it
		// is ordered by string comparison.
		return query("SELECT * FROM " + T_MESSAGE + " order by " + STATUS + " desc, " + LOADTIME + " desc", null);
	}

	/**
	 * 按id查询消息，没有时返回null
	 */
	public Message getMessage(String id) {
		List<Message> list = query("SELECT * FROM " + T_MESSAGE + " where " + ID + "=?", new String[] { id });
		// If several rows share the id, the first row the query returns is used.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 未读消息数
	 */
	public int getNoReadCount() {
		SQLiteDatabase db = getReadableDatabase();
		// count(*) always yields exactly one row. The moveToFirst check only guards the read and
		// falls back to 0.
		Cursor cur = db.rawQuery("SELECT count(*) FROM " + T_MESSAGE + " where " + STATUS + "=?", new String[] { "1" });
		try {
			return cur.moveToFirst() ? cur.getInt(0) : 0;
		} finally {
			cur.close();
			db.close();
		}
	}

	/**
	 * 标记为已读
	 */
	public void updateRead(String id) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(STATUS, 0);
		// An id with no row updates nothing and reports nothing.
		db.update(T_MESSAGE, cv, ID + "=?", new String[] { id });
		db.close();
	}

	/**
	 * Shared row mapper for all reads. Columns are found by name, so any query that returns these
	 * columns (here SELECT *) can use it.
	 */
	private List<Message> query(String sql, String[] args) {
		List<Message> list = new ArrayList<Message>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery(sql, args);
		while (cur.moveToNext()) {
			Message m = new Message();
			m.setId(cur.getString(cur.getColumnIndex(ID)));
			m.setName(cur.getString(cur.getColumnIndex(NAME)));
			m.setContent(cur.getString(cur.getColumnIndex(CONTENT)));
			m.setPublishTime(cur.getString(cur.getColumnIndex(PUBLISHTIME)));
			m.setLoadTime(cur.getString(cur.getColumnIndex(LOADTIME)));
			m.setAuthor(cur.getString(cur.getColumnIndex(AUTHOR)));
			m.setStatus(cur.getInt(cur.getColumnIndex(STATUS)));
			list.add(m);
		}
		// The cursor and database are closed here on a normal return, so each caller's next call
		// reopens the database.
		cur.close();
		db.close();
		return list;
	}
}
