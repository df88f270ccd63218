/*
 * Keeps notices in one table of the com.dk.mp.db.notice database, keyed by the server id in
 * ID_NOTICE next to an autoincrement row id. List rows come in through insertNotice, details with
 * content and attachments come in through updateNotice, and saveRead changes only STATUS. getLast
 * hands the newest PUBLISHTIME back for incremental updates. Attachments are stored as a JSON
 * string and parsed back with NoticeHttpUtil.toFjs.
 */
package com.dk.mp.apps.notice.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.notice.entity.Fujian;
import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.apps.notice.http.NoticeHttpUtil;
import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知公告的本地缓存（离线时显示），STATUS为0表示已读。每个方法自己打开和关闭数据库
 */
public class NoticeDBHelper extends SQLiteOpenHelper {
	private static final String T_NOTICE = "T_NOTICE";
	private static final String ID_NOTICE = "ID_NOTICE";
	private static final String NAME = "NAME";
	private static final String CONTENT = "CONTENT";
	private static final String PUBLISHTIME = "PUBLISHTIME";
	private static final String AUTHOR = "AUTHOR";
	private static final String STATUS = "STATUS";
	private static final String FJS = "FJS";

	public NoticeDBHelper(Context context) {
		super(context, "com.dk.mp.db.notice", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ID_NOTICE has no unique constraint, so one row per notice depends on insertNotice and
		// updateNotice checking for an existing row before they insert.
		StringBuffer sql = new StringBuffer("CREATE TABLE IF NOT EXISTS " + T_NOTICE + "(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append(",").append(ID_NOTICE).append(" text");
		sql.append(",").append(NAME).append(" text");
		sql.append(",").append(CONTENT).append(" text");
		sql.append(",").append(PUBLISHTIME).append(" text");
		sql.append(",").append(AUTHOR).append(" text");
		sql.append(",").append(STATUS).append(" integer");
		sql.append(",").append(FJS).append(" text");
		sql.append(" )");
		db.execSQL(sql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 缓存的通知，最新的在前（key未用）
	 */
	public List<Notice> getNoticeList(Context context, String key) {
		List<Notice> list = new ArrayList<Notice>();
		SQLiteDatabase db = getReadableDatabase();
		// CONTENT and FJS are not read, so list items carry neither a body nor attachments.
		// Sorting is by text, so a time written with a one-digit field such as 9 would sort after
		// 10.
		Cursor cursor = db.query(T_NOTICE, new String[] { ID_NOTICE, NAME, PUBLISHTIME, AUTHOR, STATUS }, null, null, null, null, PUBLISHTIME + " DESC");
		while (cursor.moveToNext()) {
			Notice n = new Notice();
			n.setId(cursor.getString(0));
			n.setName(cursor.getString(1));
			n.setPublishTime(cursor.getString(2));
			n.setAuthor(cursor.getString(3));
			n.setStatus(cursor.getInt(4));
			list.add(n);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * 最后发布时间，没有缓存时返回null
	 */
	public String getLast() {
		String last = null;
		SQLiteDatabase db = getReadableDatabase();
		// MAX compares text, so this is the latest time only if all times share one sortable
		// format; an empty table yields a single NULL, hence null.
		Cursor cursor = db.rawQuery("SELECT MAX(" + PUBLISHTIME + ") FROM " + T_NOTICE, null);
		if (cursor.moveToFirst()) {
			last = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return last;
	}

	/**
	 * Removes every cached notice, read flags included.
	 */
	public void delete() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(T_NOTICE, null, null);
		db.close();
	}

	/**
	 * 插入或更新列表项；已有的通知保留本地的已读状态，并把它带回给传入的通知
	 */
	public void insertNotice(List<Notice> list) {
		SQLiteDatabase db = getWritableDatabase();
		for (Notice n : list) {
			ContentValues cv = new ContentValues();
			cv.put(NAME, n.getName());
			cv.put(PUBLISHTIME, n.getPublishTime());
			cv.put(AUTHOR, n.getAuthor());
			// Looks up the stored status by server id; whether a row is found decides between
			// update and insert.
			Cursor cursor = db.query(T_NOTICE, new String[] { STATUS }, ID_NOTICE + "=?", new String[] { n.getId() }, null, null, null);
			if (cursor.moveToFirst()) {
				// The local status is copied into the incoming object, so a stored 0 overrides the
				// default 1 from parsing and a notice read earlier stays read in the list the
				// caller shows.
				n.setStatus(cursor.getInt(0));
				// The update leaves CONTENT, FJS and STATUS as they were, since cv holds only
				// name, time and author.
				db.update(T_NOTICE, cv, ID_NOTICE + "=?", new String[] { n.getId() });
			} else {
				cv.put(ID_NOTICE, n.getId());
				// New rows take the object's status, 1 unless a caller changed it, so they show as
				// unread.
				cv.put(STATUS, n.getStatus());
				db.insert(T_NOTICE, null, cv);
			}
			cursor.close();
		}
		db.close();
	}

	/**
	 * 缓存的详情；没有缓存时返回只有id的通知（内容为空，附件为null）
	 */
	public Notice getDetail(Context context, String id) {
		// When no row matches, every field but id stays null, and the null fjs marks the details
		// as not yet fetched.
		Notice n = new Notice();
		n.setId(id);
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(T_NOTICE, new String[] { NAME, CONTENT, PUBLISHTIME, AUTHOR, STATUS, FJS }, ID_NOTICE + "=?", new String[] { id }, null, null, null);
		if (cursor.moveToFirst()) {
			n.setName(cursor.getString(0));
			n.setContent(cursor.getString(1));
			n.setPublishTime(cursor.getString(2));
			n.setAuthor(cursor.getString(3));
			n.setStatus(cursor.getInt(4));
			try {
				// FJS is null for rows written only by insertNotice; a malformed string is logged
				// and leaves fjs null.
				if (cursor.getString(5) != null) {
					n.setFjs(NoticeHttpUtil.toFjs(new JSONArray(cursor.getString(5))));
				}
			} catch (Exception e) {
				Logger.info("附件读取失败");
			}
		}
		cursor.close();
		db.close();
		return n;
	}

	/**
	 * 保存从服务器取到的详情（内容和附件）
	 */
	public void updateNotice(Notice notice) {
		// With no attachments an empty array is stored; if getFjs() is null, the loop throws, the
		// exception is caught, and the empty array is stored as well.
		JSONArray fjs = new JSONArray();
		try {
			for (Fujian fj : notice.getFjs()) {
				fjs.put(new JSONObject().put("fjName", fj.getFjName()).put("fjUrl", fj.getFjUrl()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		ContentValues cv = new ContentValues();
		cv.put(NAME, notice.getName());
		cv.put(CONTENT, notice.getContent());
		cv.put(PUBLISHTIME, notice.getPublishTime());
		cv.put(AUTHOR, notice.getAuthor());
		cv.put(FJS, fjs.toString());
		SQLiteDatabase db = getWritableDatabase();
		// update returns the number of rows changed; 0 means this notice was never listed, so it
		// is inserted with its own status.
		if (db.update(T_NOTICE, cv, ID_NOTICE + "=?", new String[] { notice.getId() }) == 0) {
			cv.put(ID_NOTICE, notice.getId());
			cv.put(STATUS, notice.getStatus());
			db.insert(T_NOTICE, null, cv);
		}
		db.close();
	}

	/**
	 * 标记为已读
	 */
	public void saveRead(Context context, String id) {
		ContentValues cv = new ContentValues();
		// 0 is the read value; an id with no row changes nothing.
		cv.put(STATUS, 0);
		SQLiteDatabase db = getWritableDatabase();
		db.update(T_NOTICE, cv, ID_NOTICE + "=?", new String[] { id });
		db.close();
	}
}
