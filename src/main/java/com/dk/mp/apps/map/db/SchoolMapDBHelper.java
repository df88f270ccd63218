/*
 * Stores map points in the SQLite table T_MAP and reads them back as MapPoint objects. The
 * constructor opens a writable database, and createTable supplies the DDL. insertTable saves each
 * point as an insert or update keyed by ID_MAP, with its image list joined by commas. getMapList
 * turns every row back into a point, splitting the images again. Both insertTable and getMapList
 * close the database handle when they finish, so a new helper is needed for any later query.
 */
package com.dk.mp.apps.map.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dk.mp.core.activity.map.MapPoint;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.sqlite.MySQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SchoolMapDBHelper {
	private SQLiteDatabase sqlitedb;
	private MySQLiteOpenHelper myOpenHelper;

	public SchoolMapDBHelper(Context context) {

		myOpenHelper = new MySQLiteOpenHelper(context);
		sqlitedb = myOpenHelper.getWritableDatabase();

	}

	/**
	 * Table and column names used by createTable and insertTable; getMapList reads the columns by
	 * position instead.
	 */
	private static final String T_MAP = "T_MAP";

	private static final String ID_MAP = "ID_MAP";
	private static final String TITLE = "TITLE";
	private static final String INTRO = "INTRO";
	private static final String LATITUDE = "LATITUDE";
	private static final String LONGITUDE = "LONGITUDE";
	private static final String LOADTIME = "LOADTIME";
	private static final String IMG = "IMG";

	public static String createTable() {
		// The autoincrement id is column 0, so ID_MAP through IMG sit at indices 1 to 7, which is
		// the order getMapList relies on; every field, including the coordinates and load time, is
		// stored as text.
		StringBuffer sql = new StringBuffer("CREATE TABLE IF NOT EXISTS T_MAP( id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append(",");
		sql.append(ID_MAP);
		sql.append(" text");
		sql.append(",");
		sql.append(TITLE);
		sql.append(" text");
		sql.append(",");
		sql.append(INTRO);
		sql.append(" text");
		sql.append(",");
		sql.append(LATITUDE);
		sql.append(" text");
		sql.append(",");
		sql.append(LONGITUDE);
		sql.append(" text");
		sql.append(",");
		sql.append(LOADTIME);
		sql.append(" text");
		sql.append(",");
		sql.append(IMG);
		sql.append(" text");
		sql.append(" )");
		return sql.toString();
	}

	// 插入或更新操作
	public void insertTable(List<MapPoint> list) {
		try {
			for (int i = 0; i < list.size(); i++) {
				MapPoint map = list.get(i);
				ContentValues cv = new ContentValues();
				cv.put(ID_MAP, map.getId());
				cv.put(TITLE, map.getName());
				cv.put(INTRO, map.getDesc());
				cv.put(LATITUDE, map.getLats());
				cv.put(LONGITUDE, map.getLons());
				cv.put(LOADTIME, map.getTime());
				// Joins the image URLs with commas, e.g. ["a","b"] becomes "a,b"; an empty list
				// stores "".
				String str = "";
				for (int j = 0; j < map.getImgList().size(); j++) {
					if (j == 0) {
						str += map.getImgList().get(j);
					} else {
						str += "," + map.getImgList().get(j);
					}
				}
				cv.put(IMG, str);
				// Updating when ID_MAP already exists keeps repeated saves of the same point to a
				// single row.
				if (checkExist(map.getId())) {
					sqlitedb.update(T_MAP, cv, ID_MAP + "=?", new String[] { String.valueOf(map.getId()) });
					Logger.info("更新数据ok:" + map.getName());
				} else {
					sqlitedb.insert(T_MAP, null, cv);
					Logger.info("插入数据ok:" + map.getName());
				}
			}

		} catch (Exception e) {
			// Rows written before the failing point stay saved, because no transaction wraps the
			// loop.
			Logger.info("插入数据失败");
			e.printStackTrace();
		} finally {
			// Closes the handle even on success, so this helper cannot run further queries
			// afterwards.
			sqlitedb.close();
		}
	}

	// 根据id判断数据库中是否存在该记录
	private boolean checkExist(String id) {
		boolean result = false;
		// The id is bound as a parameter rather than concatenated into the SQL.
		String sql = "SELECT * FROM T_MAP WHERE " + ID_MAP + "=?";
		Cursor cursor = sqlitedb.rawQuery(sql, new String[] { String.valueOf(id) });
		if (cursor != null) {
			int count = cursor.getCount();

			if (count > 0) {
				result = true;
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return result;
	}

	// 查询最后更新时间
	public String getLast() {
		String str = null;
		Cursor cursor = null;
		try {
			// LOADTIME is text, so DESC orders it as strings; the single returned value stays null
			// when the table is empty.
			String sql = "SELECT LOADTIME FROM T_MAP ORDER BY LOADTIME DESC limit 0,1";
			cursor = sqlitedb.rawQuery(sql, null);
			if (null != cursor) {
				while (cursor.moveToNext()) {
					Logger.info("getLast  " + cursor.getString(0));
					str = cursor.getString(0);
				}
			}
		} catch (Exception e) {
			Logger.info("查询通知列表失败");
			str = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return str;
	}

	// 获取所有的地图点列表
	public List<MapPoint> getMapList() {
		Cursor cursor = null;
		List<MapPoint> list = new ArrayList<MapPoint>();
		try {
			String sql = "SELECT * FROM " + T_MAP;
			cursor = sqlitedb.rawQuery(sql, null);
			if (null != cursor) {
				while (cursor.moveToNext()) {
					MapPoint map = new MapPoint();
					map.setId(cursor.getString(1));
					map.setName(cursor.getString(2));
					map.setDesc(cursor.getString(3));
					map.setLats(cursor.getString(4));
					map.setLons(cursor.getString(5));
					map.setTime(cursor.getString(6));
					// An empty IMG value splits to [""], which the emptiness check drops, leaving
					// no images; each kept URL gets "&w=80" appended, e.g. "p.jpg?id=1" becomes
					// "p.jpg?id=1&w=80".
					String[] imgList = cursor.getString(7).split(",");
					ArrayList<String> images = new ArrayList<String>();
					for (String img : imgList) {
						if (StringUtils.isNotEmpty(img)) {
							Logger.info(img + "&w=80");
							images.add(img + "&w=80");
						}
					}
					map.setImgList(images);
					list.add(map);
				}
			}
		} catch (Exception e) {
			// On an exception, the points read so far are still returned.
			Logger.info("查询新闻列表失败");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			sqlitedb.close();
		}
		Logger.info("list:" + list.size());
		return list;
	}
}
