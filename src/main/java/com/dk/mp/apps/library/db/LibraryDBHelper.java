/*
 * Keeps the library app's local SQLite data in four tables: cached book detail JSON, favourites,
 * reading plans and recommended book ids, each row holding a bookid text column beside an
 * autoincrement id. The constructor opens one writable database and keeps it in sqlitedb, and
 * onCreate builds all four tables on first open. Writers and single-book readers close that
 * database in finally, while the check and list methods leave it open, so on one instance any
 * check or list call has to come before the one closing call. Readers map rows back by column
 * position, which follows the order of the CREATE TABLE statements.
 */
package com.dk.mp.apps.library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.apps.library.entity.Plan;
import com.dk.mp.apps.library.http.LibraryHttpUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LibraryDBHelper extends SQLiteOpenHelper {
	private static final String T_STORE = "T_STORE";
	private static final String BOOKID = "bookid";
	private static final String BOOKNAME = "bookname";
	private static final String AUTHOR = "author";
	private static final String NUM = "num";
	private static final String PRESS = "press";
	private static final String IMG = "IMG";
	private static final String TIME = "TIME";
	private static final String STATUS = "STATUS";
	// 书籍计划表
	private static final String T_PLAN = "T_PLAN";
	
	//推荐表
	private static final String T_RECOMMEND = "T_RECOMMEND";
	
	//书籍详情表
	private static final String DETAIL = "detail";
	private static final String T_BOOK = "T_BOOK";
	
	/**
	 * Opened once by the constructor and never reopened; every method reads and writes through
	 * this one handle.
	 */
	private SQLiteDatabase sqlitedb = null;
	private Context context;

	public LibraryDBHelper(Context context) {
		// context,数据库名字,factory,version
		super(context, "com.dk.mp.db.library", null, 1);
		this.context = context;
		// Opening here runs onCreate on a fresh database, so all four tables exist before any
		// method queries them.
		this.sqlitedb = this.getWritableDatabase();
	}

	// 第一次创建数据库时会调用
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("BusDBHelper onCreate");
		// 创建表语句

		db.execSQL(createTStore());
		db.execSQL(createTBook());
		db.execSQL(createTPlan());
		db.execSQL(createTRecommend());
	}

	// 第一次创建数据库时不会调用，只有更新时才会调用
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 书籍收藏表
	private String createTStore() {
		StringBuffer sql1 = new StringBuffer();
		sql1.append("CREATE TABLE  IF NOT EXISTS ");
		sql1.append(T_STORE);
		// Every table puts id at column 0 and bookid at column 1; the readers below depend on
		// those positions.
		sql1.append("(id INTEGER   PRIMARY KEY AUTOINCREMENT ");
		sql1.append(",").append(BOOKID).append(" text ");
		sql1.append(",").append(BOOKNAME).append(" text ");
		sql1.append(",").append(AUTHOR).append(" text ");
		sql1.append(",").append(PRESS).append(" text ");
		sql1.append(",").append(IMG).append(" text ");
		sql1.append(" )");
		return sql1.toString();
	}

	// 推荐表
	private String createTRecommend() {
		StringBuffer sql1 = new StringBuffer();
		sql1.append("CREATE TABLE  IF NOT EXISTS ");
		sql1.append(T_RECOMMEND);
		sql1.append("(id INTEGER   PRIMARY KEY AUTOINCREMENT ");
		sql1.append(",").append(BOOKID).append(" text ");
		sql1.append(" )");
		return sql1.toString();
	}
	
	// 书籍缓存表
	private String createTBook() {
		StringBuffer sql1 = new StringBuffer();
		sql1.append("CREATE TABLE  IF NOT EXISTS ");
		sql1.append(T_BOOK);
		sql1.append("(id INTEGER   PRIMARY KEY AUTOINCREMENT ");
		sql1.append(",").append(BOOKID).append(" text ");
		sql1.append(",").append(DETAIL).append(" text ");
		sql1.append(" )");
		return sql1.toString();
	}

	// 计划表
	private String createTPlan() {
		StringBuffer sql1 = new StringBuffer();
		sql1.append("CREATE TABLE  IF NOT EXISTS ");
		sql1.append(T_PLAN);
		sql1.append("(id INTEGER   PRIMARY KEY AUTOINCREMENT ");
		sql1.append(",").append(BOOKID).append(" text ");
		sql1.append(",").append(BOOKNAME).append(" text ");
		sql1.append(",").append(TIME).append(" text ");
		sql1.append(",").append(STATUS).append(" text ");
		sql1.append(",").append(IMG).append(" text ");
		// This order gives cursor positions 1 bookid, 2 bookname, 3 TIME, 4 STATUS, 5 IMG, 6 NUM,
		// which planList and getPlan read; every value, NUM included, is stored as text.
		sql1.append(",").append(NUM).append(" text ");
		
		sql1.append(" )");
		return sql1.toString();
	}
	
	/**
	 *插入书籍缓存 
	 * */
	public void insertBook(String id,String json) {
		try {
			// A null or empty json leaves any existing cache row untouched, yet the log line and
			// the close in finally still run.
			if(StringUtils.isNotEmpty(json)){
				// Deleting before inserting keeps one cached row per bookid, so getBook's first
				// match is the latest detail.
				this.sqlitedb.delete(T_BOOK, "bookid=?", new String[] { id });
				
				ContentValues cv = new ContentValues();
				cv.put(BOOKID, id);
				cv.put(DETAIL, json);
				// 插入数据
				this.sqlitedb.insert(T_BOOK, null, cv);
			}
			Logger.info("insertBook  ok-------------");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			this.sqlitedb.close();
		}
	}

	/**
	 * 获取书籍缓存
	 */
	
	public Book getBook(String id) {
		Book book = null;
		String sql="SELECT * FROM T_BOOK where bookid=?";
		Cursor cur =null;
		try {
			cur = this.sqlitedb.rawQuery(sql, new String[] { id });
			if (cur != null && cur.getCount() > 0 && cur.moveToNext()) {
				// Column 2 is detail; malformed JSON throws inside the try and is swallowed, so
				// the caller gets null just as on a cache miss.
				book = LibraryHttpUtil.getBook(new JSONObject(cur.getString(2)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Release the original Cursor to avoid a memory leak
			if (cur != null) {
				cur.close();
			}
			this.sqlitedb.close();
		}
		return book;
		
	}
	
	/**
	 * 获取json
	 */
	
	public String getJson(String id) {
		String json = null;
		String sql="SELECT * FROM T_BOOK where bookid=?";
		Cursor cur =null;
		try {
			cur = this.sqlitedb.rawQuery(sql, new String[] { id });
			if (cur != null && cur.getCount() > 0 && cur.moveToNext()) {
				// Returns the raw detail text without parsing it, or null when no row matches or
				// the query fails.
				json = cur.getString(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Release the original Cursor to avoid a memory leak
			if (cur != null) {
				cur.close();
			}
			this.sqlitedb.close();
		}
		return json;
		
	}

	/** 插入收藏 */
	public String insertBookStore(Book book) {

		// 保存数据用
		String result = "";
		try {
			// Works as a toggle: an existing favourite is deleted and a missing one inserted, so
			// the first call returns save followed by success and a second call on the same book
			// returns cancel followed by success.
			if(checkSore(book.getId())){
				result+=context.getString(R.string.library_store_cancel);
				this.sqlitedb.delete(T_STORE, "bookid=?", new String[] { book.getId() });
			}else{
				result+=context.getString(R.string.library_store_save);
				ContentValues cv = new ContentValues();
				cv.put(BOOKID, book.getId());
				cv.put(BOOKNAME, book.getTsm());
				cv.put(AUTHOR, book.getZz());
				cv.put(PRESS, book.getCbs());
				cv.put(IMG, book.getTp());
			
				// 插入数据
				this.sqlitedb.insert(T_STORE, null, cv);
			}
			result+=context.getString(R.string.library_success);
		} catch (Exception e) {
			// On failure any prefix already appended stays, giving save+fail or cancel+fail; a
			// null book throws before any prefix, leaving just fail.
			result += context.getString(R.string.library_fail);
			Logger.info("插入数据失败");
			e.printStackTrace();
		} finally {
			this.sqlitedb.close();
		}
		return result;
	}

	
	/** 插入推荐 */
	public void insertRecommend(String bookid) {

		try {
			ContentValues cv = new ContentValues();
			cv.put(BOOKID, bookid);
			// No duplicate check is made, so repeated calls add more rows for the same bookid;
			// checkRecommend only asks whether at least one exists.
			this.sqlitedb.insert(T_RECOMMEND, null, cv);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.sqlitedb.close();
		}
	}
	
	public boolean checkRecommend(String id){
		boolean flag = false;
		// Leaves sqlitedb open, so it can run before a closing method on the same instance.
		Cursor cur = this.sqlitedb.rawQuery("SELECT * FROM T_RECOMMEND WHERE bookid=?", new String[] { id });
		if (cur != null) {
			if (cur.getCount() > 0) {
				flag = true;
			} else {
				flag = false;
			}
			cur.close();
		}
		return flag;
	}
	

	/** 插入计划 */
	public String insertPlan(String bookid, String bookname,
			String img,String time,String status,String num) {

		// 保存数据用
		String result = context.getString(R.string.library_plan_add);

		try {
			ContentValues cv = new ContentValues();
			cv.put(BOOKID, bookid);
			cv.put(BOOKNAME, bookname);
			cv.put(TIME, time);
			cv.put(STATUS, status);
			cv.put(IMG, img);
			cv.put(NUM, num);
			// library_plan_update plus success on the update branch, library_plan_add plus success
			// on the insert branch.
			if (checkPlan(bookid)) {
				this.sqlitedb.update(T_PLAN, cv, "bookid=?", new String[] { bookid });
				result = context.getString(R.string.library_plan_update) + context.getString(R.string.library_success);
				// The return inside try still runs finally, so the database is closed on the
				// update branch too.
				return result;
			}else{
				this.sqlitedb.insert(T_PLAN, null, cv);
			}

			result += context.getString(R.string.library_success);

		} catch (Exception e) {
			// On failure result keeps its plan_add prefix, so even a failed update reports add
			// followed by fail.
			result += context.getString(R.string.library_fail);
			Logger.info("插入数据失败");
			e.printStackTrace();
		} finally {
			this.sqlitedb.close();
		}
		return result;
	}
	
	/**
	 * 插入计划
	 * 
	 * @return
	 */
	public String insertPlan(Book book, String time, String index) {

		// 保存数据用
		String result = context.getString(R.string.library_plan_add);

		// Same flow as the string overload, with bookname, IMG and NUM (from getSy) taken from the
		// book and STATUS taken from index.
		try {
			ContentValues cv = new ContentValues();
			cv.put(BOOKID, book.getId());
			cv.put(BOOKNAME, book.getTsm());
			cv.put(TIME, time);
			cv.put(STATUS, index);
			cv.put(IMG, book.getTp());
			cv.put(NUM, book.getSy());
			if (checkPlan(book.getId())) {
				this.sqlitedb.update(T_PLAN, cv, "bookid=?", new String[] { book.getId() });
				result = context.getString(R.string.library_plan_update) + context.getString(R.string.library_success);
				return result;
			}else{
				this.sqlitedb.insert(T_PLAN, null, cv);
			}

			result += context.getString(R.string.library_success);

		} catch (Exception e) {
			result += context.getString(R.string.library_fail);
			Logger.info("插入数据失败");
			e.printStackTrace();
		} finally {
			this.sqlitedb.close();
		}
		return result;
	}
	/**
	 * 删除计划
	 * 
	 * @return
	 */
	public boolean deletePlan(String bookid) {
		boolean flag = true;
		try {
			// Deleting a bookid that has no plan removes nothing and still returns true; false
			// comes only from an exception.
			this.sqlitedb.delete(T_PLAN, "bookid=?", new String[] { bookid });
		} catch (Exception e) {
			flag = false;
			Logger.info("插入数据失败");
			e.printStackTrace();
		} finally {
			this.sqlitedb.close();
		}
		return flag;
	}

	/**
	 * 修改计划
	 * 
	 * @return
	 */
	public String updatePlan(String bookid,String time,String index,String num) {

		// 保存数据用
		String result = "";

		try {
			ContentValues cv = new ContentValues();
			
			// Only bookid, TIME, STATUS and NUM are set, so the update leaves the stored bookname
			// and IMG as they were.
			cv.put(BOOKID, bookid);
			
			cv.put(TIME, time);
			cv.put(STATUS, index);
			
			cv.put(NUM, num);
			this.sqlitedb.update(T_PLAN, cv, "bookid=?", new String[] { bookid });
			// The affected row count is not checked, so success is returned even when no plan row
			// has this bookid.
			result += context.getString(R.string.library_success);

		} catch (Exception e) {
			result += context.getString(R.string.library_fail);
			Logger.info("插入数据失败");
			e.printStackTrace();
		} finally {
			this.sqlitedb.close();
		}
		return result;
	}

	/** 计划列表 */
	public List<Plan> planList() {
		List<Plan> list = new ArrayList<Plan>();
		String sql = "SELECT * FROM T_PLAN";
		Cursor cur = this.sqlitedb.rawQuery(sql, null);
		// An empty table yields an empty list rather than null.
		if (cur != null && cur.getCount() > 0) {
			while (cur.moveToNext()) {
				Plan b = new Plan();
				b.setIdBook(cur.getString(1));
				b.setName(cur.getString(2));
				b.setTime(cur.getString(3));
				b.setStatus(cur.getString(4));
				b.setTp(cur.getString(5));
				b.setNum(cur.getString(6));
				
				list.add(b);
			}
		}
		if (cur != null) {
			cur.close();
		}

		return list;

	}
	
	public boolean checkPlan(String id) {
		boolean flag = false;
		// insertPlan uses this to choose update over insert; the database stays open so that write
		// can follow.
		Cursor cur = this.sqlitedb.rawQuery("SELECT * FROM T_PLAN WHERE bookid=?", new String[] { id });
		if (cur != null) {
			if (cur.getCount() > 0) {
				flag = true;
			} else {
				flag = false;
			}
			cur.close();
		}
		return flag;
	}
	public Plan getPlan(String bookid){
		Plan b = null;
		Cursor cur = this.sqlitedb.rawQuery("SELECT * FROM T_PLAN WHERE bookid=?", new String[] { bookid });
		if (cur != null && cur.getCount() > 0) {
			// If several rows share the bookid, each one overwrites b and the last is returned;
			// with no match the result stays null.
			while (cur.moveToNext()) {
				b = new Plan();
				b.setIdBook(cur.getString(1));
				b.setName(cur.getString(2));
				b.setTime(cur.getString(3));
				b.setStatus(cur.getString(4));
				b.setTp(cur.getString(5));
				b.setNum(cur.getString(6));
			}
		}
		cur.close();
		return b;
	}

	/**
	 * 是否收藏
	 * 
	 * @param bookid
	 */
	public boolean checkSore(String bookid) {
		boolean flag = false;
		// Existence test behind the toggle in insertBookStore; it leaves the database open for
		// that method's delete or insert.
		Cursor cur = this.sqlitedb.rawQuery("SELECT * FROM T_STORE WHERE bookid=?", new String[] { bookid });
		if (cur != null) {
			if (cur.getCount() > 0) {
				flag = true;
			} else {
				flag = false;
			}
			cur.close();
		}
		return flag;
	}
	
	/**
	 * 收藏列表
	 * 
	 */
	public List<Book> storeList() {
		List<Book> list = new ArrayList<Book>();
		String sql = "SELECT * FROM T_STORE";
		Cursor cur = this.sqlitedb.rawQuery(sql, null);
		if (cur != null && cur.getCount() > 0) {
			while (cur.moveToNext()) {
				Book b = new Book();
				// Positions follow createTStore: 1 bookid, 2 bookname, 3 author, 4 press, 5 IMG.
				b.setId(cur.getString(1));
				b.setTsm(cur.getString(2));
				b.setZz(cur.getString(3));
				b.setCbs(cur.getString(4));
				b.setTp(cur.getString(5));
				
				
				list.add(b);
			}
		}
		cur.close();

		return list;
	}
}
