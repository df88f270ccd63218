/*
 * Keeps a local SQLite copy of the app list in two tables: one row per app with its display data
 * and sort order, and a second table whose rows mark app ids as closed. Server lists are upserted
 * by app id through insertAppList. Reads check each app against the closed table through
 * checkClose, which is true when no closed row exists. The category and id lookups also drop
 * closed apps, and apps whose package name is set but fails DeviceUtil.checkApk. One static
 * connection is shared by every instance, and insertAppList, updateApp and reset close it when
 * they finish, so later calls need a new helper.
 */
package com.dk.mp.core.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用本地数据 DB操作类
 * 	T_APP：应用基本信息
 * 	T_APPCLOSE：用户关闭的应用
 */
public class AppDBHelper extends SQLiteOpenHelper {

	
	/**
	 * Static, so each constructor replaces the connection that every existing instance uses as
	 * well.
	 */
	private static SQLiteDatabase sqlitedb;
    private Context context;
	
	/*表名*/
    private static final String T_APP = "t_app";
    /**
     * Each row marks one app id as closed; an id with no row here counts as open.
     */
    private static final String T_CLOSE = "T_APPCLOSE";

    private static final String ID_APP = "id_app";
    private static final String NAME_APP = "name_app";
    private static final String CODE_APP = "code_app";
    private static final String ICON = "icon";
    private static final String PACKAGE = "packageName";
    private static final String IDCAT = "id_cat";
    private static final String URL = "url";
    private static final String GUEST = "guest";
    private static final String px = "px";
    
	
	/**
	 * Opens the database at schema version 2 straight away, so onCreate or onUpgrade runs on first
	 * construction rather than on first query.
	 */
	public AppDBHelper(Context context) {
		super(context, "com.dk.mp.db." + T_APP, null, 2);
		sqlitedb = this.getWritableDatabase();
        this.context = context;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("BusDBHelper onCreate");
		// Both tables are created together on first open; later schema changes go only through
		// onUpgrade.
		db.execSQL(createTable());
		db.execSQL(createTable2());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    //数据版本更新用来识别更新的SQL语句
		if(oldVersion==1 && newVersion>oldVersion){
			// Only an upgrade from version 1 adds px; createTable already includes it, so a fresh
			// install at version 2 never runs this.
			db.execSQL("alter table "+T_APP+" add "+px+" INTEGER ");
		}
	}


	/**
	 *建表语句
	 */
	private String createTable () {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE  IF NOT EXISTS ");
		sql.append(T_APP + "(");
		// This surrogate key is separate from id_app; the upsert in insertAppList matches on
		// id_app, not on this column.
		sql.append("id" + " INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append("," + ID_APP + " INTEGER");
		sql.append("," + NAME_APP + " text");
		sql.append("," + CODE_APP + " text");
		sql.append("," + ICON + " text");
		sql.append("," + PACKAGE + " text");
		sql.append("," + IDCAT + " text");
		sql.append("," + URL + " text");
		sql.append("," + GUEST + " text");
		sql.append("," + px + " INTEGER");
		sql.append(" );");		
		
		return sql.toString();
	}
	
	/**
	 *建第二张表
	 */
	private String createTable2 () {
		StringBuffer sql = new StringBuffer();
		sql.append("CREATE TABLE  IF NOT EXISTS ");
		sql.append(T_CLOSE + "(");
		sql.append("id" + " INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append("," + ID_APP + " INTEGER");
		sql.append(" );");		
		
		return sql.toString();
	}
	
	/**
	 * 批量插入T_APP表
	 * @param appList
	 */
	public void insertAppList(List<App> appList) {
		try {
			// A null list throws here and is caught below, so the table is left untouched but the
			// shared connection is still closed.
			Logger.info("insertAppList*******************************" + appList.size());
			for(App app:appList){
				ContentValues cv = new ContentValues();
				cv.put(ID_APP, app.getId());
				cv.put(NAME_APP, app.getName());
				cv.put(CODE_APP, app.getCodeApp());
				cv.put(ICON, app.getIcon());
				cv.put(PACKAGE, app.getPackageName());
				cv.put(IDCAT, app.getIdCat());
				cv.put(URL, app.getUrl());
				cv.put(GUEST, app.getGuest());
				cv.put(px, app.getPx());
				// Upsert by app id: a row with the same id_app is overwritten, so saving the same
				// list twice still leaves one row per app.
				if((checkExsit(app.getId()))){
					sqlitedb.update(T_APP, cv, ID_APP+"=?", new String[]{String.valueOf(app.getId())});
					Logger.info("update应用数据ok");
				}else{
					sqlitedb.insert(T_APP, null, cv);
					Logger.info("insert应用数据ok");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		} finally{
			// Closes the shared connection even when every row succeeded.
			sqlitedb.close();
		}
	}

  //检查应用记录是否存在
	private boolean checkExsit(String id) {
		int count=0;
		// Only the row count is used, and the cursor is closed before returning.
		Cursor cur = sqlitedb.rawQuery("SELECT * FROM "+T_APP+" WHERE " + ID_APP + "=?", new String[]{String.valueOf(id)});
		if(cur!=null)
			count=cur.getCount();
		if(cur!=null)
			cur.close();
		return count > 0;
	}
	
	/**
	 * 按分类查询APP
	 * @param cat 传入cat，如为空则查询所有应用
	 * @return
	 */
	public List<App> getAppByCat(String cat){
		Logger.info("=====idCat====="+cat);
		List<App> list = new ArrayList<App>();
		Cursor cur = null;
		try {
			String sql = "SELECT * FROM "+T_APP;
			String[] args = null;
			// A null or empty cat drops the where clause, so every category is returned; for
			// example, cat "3" gives "... where id_cat=? order by px asc" with args {"3"}.
			if(StringUtils.isNotEmpty(cat)){
				sql += " where " + IDCAT + "=?";
				args = new String[]{cat};
			}
			// SQLite sorts NULL first in ascending order, so rows with no px value, such as those
			// from before the version 2 upgrade, come first.
			sql += "  order by " + px + " asc";
			
			Logger.info("getAppByCat:"+sql);
			cur = sqlitedb.rawQuery(sql, args);
			if(cur != null) {
				while (cur.moveToNext())
				{
					// Closed or uninstalled apps come back as null and are skipped, so the list
					// can be shorter than the number of rows read.
					App item = getSmipleAppByCursor(cur);
					if(item != null){
						list.add(item);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("获取我开启的所有应用（包括本地应用和第三方应用） 失败");
		} finally{
			if(cur!=null)
				cur.close();
		}
		Logger.info("=====list====="+list.size());
		return list;
	}

	/**
	 * 查询所有应用信息
	 * @return
	 */
	public List<App> getAllApp() {
		List<App> list = new ArrayList<App>();
		Cursor cur = null;
		try {
			// Unlike getAppByCat, this query filters out no rows; instead, each app's open state
			// is recorded on its item.
			String sql = "SELECT * FROM "+T_APP + " order by " + px + " asc";
			Logger.info("sql:"+sql);
			cur = sqlitedb.rawQuery(sql, null);
			if(cur != null) {
				while (cur.moveToNext())
				{
					App item = new App();
					item.setId(cur.getString(cur.getColumnIndex(ID_APP)));
					item.setName(cur.getString(cur.getColumnIndex(NAME_APP)));
					item.setCodeApp(cur.getString(cur.getColumnIndex(CODE_APP)));
					item.setIcon(cur.getString(cur.getColumnIndex(ICON)));
					item.setPackageName(cur.getString(cur.getColumnIndex(PACKAGE)));
					item.setUrl(cur.getString(cur.getColumnIndex(URL)));
					item.setIdCat(cur.getString(cur.getColumnIndex(IDCAT)));
					// Stores "true" when the app has no row in the closed table and "false" when
					// it has one.
					item.setOpen(checkClose(cur.getString(cur.getColumnIndex(ID_APP)))+"");
					item.setGuest(cur.getString(cur.getColumnIndex(GUEST)));


					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("获取我开启的所有应用（包括本地应用和第三方应用） 失败");
		} finally{
			if(cur!=null)
				cur.close();
		}
		Logger.info("=====list====="+list.size());
		return list;
	}
	
	/**
	 * 从游标读取应用，已关闭或未安装的应用返回null
	 * @param cur
	 * @return
	 */
	private App getSmipleAppByCursor(Cursor cur){
		App item = new App();
		item.setId(cur.getString(cur.getColumnIndex(ID_APP)));
		item.setName(cur.getString(cur.getColumnIndex(NAME_APP)));
		item.setCodeApp(cur.getString(cur.getColumnIndex(CODE_APP)));
		item.setIcon(cur.getString(cur.getColumnIndex(ICON)));
		item.setPackageName(cur.getString(cur.getColumnIndex(PACKAGE)));
		item.setUrl(cur.getString(cur.getColumnIndex(URL)));
		item.setIdCat(cur.getString(cur.getColumnIndex(IDCAT)));
		item.setGuest(cur.getString(cur.getColumnIndex(GUEST)));

		// checkClose is true when the app is not closed. An app with a closed row returns null. An
		// open app with package name "x" is returned only if DeviceUtil.checkApk(context, "x") is
		// true. An open app with no package name is always returned.
		if(checkClose(cur.getString(cur.getColumnIndex(ID_APP)))){
			if(StringUtils.isNotEmpty(item.getPackageName())){  
				if(DeviceUtil.checkApk(context, item.getPackageName()))
					return item;
				else
					return null;
			}
			return item;
		}else{
			return null;
		}
	}
	
	/**
	 * 关闭DB
	 */
	public void closeDb() {
		// The isOpen check lets this run after a method that has already closed the shared
		// connection.
		if (sqlitedb.isOpen())
			sqlitedb.close();
	}
	
	/**
	 * 更新应用（target:true为开启，删除关闭记录；false为关闭，插入关闭表）
	 * @param appId
	 */
	public void updateApp(String appId, boolean target){
		try {
			ContentValues cv = new ContentValues();
			// Closing inserts without checking for an existing row, so repeated closes add
			// duplicate rows. Opening deletes every row for the id, so one open undoes any number
			// of closes; checkClose treats one or more rows the same way.
			if(!target){
				cv.put(ID_APP, appId);
				sqlitedb.insert(T_CLOSE, null, cv);
				Logger.info("关闭应用======================");
			}else{
				sqlitedb.delete(T_CLOSE, ID_APP+"=?", new String[]{appId});
				Logger.info("开启应用======================");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 是否关闭APP检查
	 * @param id
	 * @return
	 */
	public boolean checkClose(String id){
		int count=0;
		// Returns true when the count is 0, meaning the app is not in the closed table and so is
		// open.
		Cursor cur = sqlitedb.rawQuery("SELECT * FROM " + T_CLOSE+ " WHERE " + ID_APP + "=?", new String[]{String.valueOf(id)});
		if(cur!=null)
			count=cur.getCount();
		if(cur!=null)
			cur.close();
		Logger.info("判断是否关闭：===="+ id + "  " + count);
		return count==0;
	}
	
	/**
	 * 清空表
	 */
	public void reset(){
		try {
			// Only app rows are removed. Closed markers in T_APPCLOSE remain, so an app inserted
			// again with the same id is still treated as closed.
			sqlitedb.delete(T_APP, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入应用数据失败");
		} finally{
			sqlitedb.close();
		}
	}

	/**
	 * 按ID查询APP
	 * @param id 应用id
	 * @return
	 */
	public App getAppById(String id){
		App item = null;
		Cursor cur = null;
		try {
			String sql = "SELECT * FROM "+T_APP +" where "+ID_APP+" =?";
			Logger.info("getAppByCat:"+sql);
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id)});
			if(cur != null) {
				// If several rows share the id, the last row read wins. The result is null when no
				// row matches or when the app is closed or not installed.
				while (cur.moveToNext())
				{
					item = getSmipleAppByCursor(cur);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.info("获取我开启的所有应用（包括本地应用和第三方应用） 失败");
		} finally{
			if(cur!=null)
				cur.close();
		}
		return item;
	}
	
}
