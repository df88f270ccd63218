/*
 * Keeps contacts in a local SQLite database with four tables: departments, groups, personal
 * groups, and one shared person table. Each person row points to its owner through id_key plus a
 * type tag (type_depart, type_group or type_address). Insert methods upsert the owner row, then
 * upsert each member keyed on person id, type and owner id, so one person filed under two owners
 * holds two rows. Readers select by owner id and type and map cursor columns by position, which
 * ties them to the column order in the create methods. The constructor opens one writable handle
 * that all methods share, and every public method that reads or writes rows, except checkEmpty,
 * closes it in finally, so each helper instance serves one operation.
 */
package com.dk.mp.apps.contacts.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.contacts.entity.Group;
import com.dk.mp.apps.contacts.entity.MyGroup;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConstactsDBHelper extends SQLiteOpenHelper{
	private static final String TABLE_DEPART = "contacts_depart";
	/**
	 * Holds the department's own id as text. The table's integer id column is a separate local
	 * key.
	 */
	private static final String ID_DEPART = "id_depart";
	private static final String NAME_DEPART = "name_depart";
	/**
	 * Written by insertDepart and insertGroup and used to filter the department and group lists.
	 * The personal group table has no such column.
	 */
	private static final String SOURCE = "source";
	private static final String TABLE_GROUP = "contacts_group";
	private static final String ID_GROUP = "id_group";
	private static final String NAME_GROUP = "name_group";
	private static final String TABLE_ADDRESS = "contacts_address";
	private static final String ID_ADDRESS = "id_address";
	private static final String NAME_ADDRESS = "name_address";
	/**
	 * Shared by the personal group and person tables. No insert in this class writes it, so its
	 * values come only from rows written elsewhere.
	 */
	private static final String TIME = "time";
	private static final String TABLE_PERSON = "contacts_person";
	private static final String ID_PERSON = "id_person";
	private static final String NAME_PERSON = "name_person";
	private static final String ID_KEY = "id_key";
	private static final String TYPE = "type";
	private static final String TEL = "tel";
	private static final String PHOTO = "photo";
	/**
	 * The three type tags are stored in the person table's type column and tell which owner table
	 * id_key refers to.
	 */
	private static final String TYPE_DEPART = "type_depart";
	private static final String TYPE_GROUP = "type_group";
	private static final String TYPE_ADDRESS = "type_address";
	/**
	 * Opened once by the constructor and closed by the public methods when they finish, so it is
	 * valid only until the first such call returns.
	 */
	private SQLiteDatabase sqlitedb;

	public ConstactsDBHelper(Context context) {
		// Schema version 1: the first getWritableDatabase call on a new install creates the file
		// and runs onCreate, and onUpgrade runs only if this number is raised.
		super(context, "com.dk.mp.db.contacts", null, 1);
		sqlitedb = this.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.info("BusDBHelper onCreate");
		
		// Each statement uses IF NOT EXISTS, so running them again on an existing database leaves
		// the tables and their rows untouched.
		db.execSQL(createDepartTable());
		db.execSQL(createGroupTable());
		db.execSQL(createMyGroupTable());
		db.execSQL(createPersonTable());
	}

	/**
	 * With nothing in the body, a raised version number changes no schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	/**
	 * 部门表  部门名
	 * @return
	 */
	public String createDepartTable(){
		StringBuffer sql = new StringBuffer("CREATE TABLE  IF NOT EXISTS ");
		// Column order is id, id_depart, name_depart, source. getDepartMentList reads indexes 1
		// and 2, so a column inserted before them would shift what it reads.
		sql.append(TABLE_DEPART).append("(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append(","+ID_DEPART+" text");//部门ID
		sql.append(","+NAME_DEPART+" text");//部门名
		sql.append(","+SOURCE+" text");//来源
		sql.append(" )");
		return sql.toString();
	}
	
	/**
	 * 群组表
	 * @return
	 */
	public static  String createGroupTable(){
		StringBuffer sql = new StringBuffer("CREATE TABLE  IF NOT EXISTS ");
		sql.append(TABLE_GROUP).append("(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append(","+ID_GROUP+" text");//分类ID
		sql.append(","+NAME_GROUP+" text");//分类名
		sql.append(","+SOURCE+" text");//来源
		sql.append(" )");
		return sql.toString();
	}
	
	/**
	 * 个人分组表
	 * @return
	 */
	public static  String createMyGroupTable(){
		StringBuffer sql = new StringBuffer("CREATE TABLE  IF NOT EXISTS ");
		// Column order is id, id_address, name_address, time. The personal group readers read
		// id_address at index 1 and name_address at index 2.
		sql.append(TABLE_ADDRESS).append("(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append(","+ID_ADDRESS+" text");//分类ID
		sql.append(","+NAME_ADDRESS+" text");//分类名
		sql.append(","+TIME+" text");//时间
		sql.append(" )");
		return sql.toString();
	}
	
	
	
	/**
	 * 人员信息表
	 * @return
	 */
	public static  String createPersonTable(){
		StringBuffer sql = new StringBuffer("CREATE TABLE  IF NOT EXISTS ");
		// Column order fixes the cursor indexes every person reader uses: 0 id, 1 id_person, 2
		// name_person, 3 id_key, 4 type, 5 tel, 6 time, 7 photo. For example, tel is read with
		// getString(5) and photo with getString(7).
		sql.append(TABLE_PERSON).append("(id INTEGER PRIMARY KEY AUTOINCREMENT ");
		sql.append(","+ID_PERSON+" text");//个人用户ID,
		sql.append(","+NAME_PERSON+" text");//个人用户名,
		sql.append(","+ID_KEY+" text");//,分组ID,或者部门ID,群组ID
		sql.append(","+TYPE+" text");//	分类类型,type_depart=院校部门，type_group=群组，type_address=个人分类
		sql.append(","+TEL+" text");//电话
		sql.append(","+TIME+" text");//时间
		sql.append(","+PHOTO+" text");//头像地址
		sql.append(" )");
		return sql.toString();
	}
	
	
	/**
	 * Empties all four tables but keeps their schema. Deletes run in order, so an exception
	 * partway leaves the later tables untouched; the exception is only logged.
	 */
	public void deleteTable(){
		try{
			
			Logger.info("delete-----table:"+TABLE_DEPART);
			// A null where clause makes SQLiteDatabase.delete remove every row.
			sqlitedb.delete(TABLE_DEPART, null, null);  // 部门
			Logger.info("delete-----table:"+TABLE_GROUP);
			sqlitedb.delete(TABLE_GROUP, null, null);   // 群组
			Logger.info("delete-----table:"+TABLE_ADDRESS);
			sqlitedb.delete(TABLE_ADDRESS, null, null);  // 个人分组
			Logger.info("delete-----table:"+TABLE_PERSON);
			sqlitedb.delete(TABLE_PERSON, null, null);  // 联系人

		}catch (Exception e) {
			e.printStackTrace();
			Logger.info("delete-----table:"+"delete数据失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 存部门及其成员
	 * @param departMent
	 */
	public void insertDepart(DepartMent departMent){
		try{
			ContentValues cvD=new ContentValues();
			cvD.put(ID_DEPART, departMent.getIdDepart());
			cvD.put(NAME_DEPART, departMent.getNameDepart());
			cvD.put(SOURCE, departMent.getSource());
			// Upsert by id_depart: an existing department keeps its local id and gets new name and
			// source, otherwise a new row is added.
			if(checkDepart(departMent.getIdDepart())){
				sqlitedb.update(TABLE_DEPART, cvD, "id_depart=?", new String[]{departMent.getIdDepart()});
			}else{
				sqlitedb.insert(TABLE_DEPART, null, cvD);
			}
			//存部门成员
	 		List<Person> list = departMent.getList();
	 		// Each member is upserted on the triple (id_person, type_depart, this department's
	 		// id). The same person in two departments therefore keeps two separate rows. A null
	 		// member list throws inside the try, after the department row is already written; the
	 		// exception is caught and logged.
	 		for(int j=0;j<list.size();j++){
	 			Person d = list.get(j);
				ContentValues cv=new ContentValues();
				cv.put(ID_PERSON, d.getIdUser());
				cv.put(NAME_PERSON, d.getName());
				cv.put(TEL, d.getTel());
				cv.put(PHOTO, d.getPhoto());
				cv.put(ID_KEY, departMent.getIdDepart());
				cv.put(TYPE, TYPE_DEPART);
				// checkPerson runs on the same handle before the write, so it must precede the
				// finally close.
				if(this.checkPerson(d.getIdUser(),TYPE_DEPART,departMent.getIdDepart())){
					sqlitedb.update(TABLE_PERSON, cv, "id_person=? and type=? and id_key=?", new String[]{d.getIdUser(),TYPE_DEPART,departMent.getIdDepart()});
                    Logger.info("更新部门和联系人: " + departMent.getIdDepart() + "    " + d.getIdUser()+ " "+d.getName());
				}else{
					sqlitedb.insert(TABLE_PERSON, null, cv);
                    Logger.info("插入部门和联系人: " + departMent.getIdDepart() + "    " + d.getIdUser()+ " "+d.getName());
				}
			 }
		}catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入部门和联系人失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 存群组及其成员
	 * @param group
	 */
	public void insertGroup(Group group){
		try{
			Logger.info("\n\n\n");
			ContentValues cvD=new ContentValues();
			cvD.put(ID_GROUP, group.getIdGroup());
			cvD.put(NAME_GROUP, group.getNameGroup());
			cvD.put(SOURCE, group.getSource());
			// Same upsert pattern as insertDepart, keyed on id_group for the group row and on
			// (id_person, type_group, group id) for members.
			if(checkGroup(group.getIdGroup())){
				sqlitedb.update(TABLE_GROUP, cvD, "id_group=?", new String[]{group.getIdGroup()});
			}else{
				sqlitedb.insert(TABLE_GROUP, null, cvD);
			}
			//存群组成员
	 		List<Person> list = group.getList();
	 		for(int j=0;j<list.size();j++){
				Logger.info("\n");
	 			Person d = list.get(j);
				ContentValues cv=new ContentValues();
				cv.put(ID_PERSON, d.getIdUser());
				cv.put(NAME_PERSON, d.getName());
				cv.put(ID_KEY, group.getIdGroup());
				cv.put(PHOTO,d.getPhoto());
				cv.put(TEL, d.getTel());
				cv.put(TYPE, TYPE_GROUP);
				if(this.checkPerson(d.getIdUser(),TYPE_GROUP,group.getIdGroup())){
					sqlitedb.update(TABLE_PERSON, cv, "id_person=? and type=? and id_key=?", new String[]{d.getIdUser(),TYPE_GROUP,group.getIdGroup()});
                    Logger.info("更新群组和联系人: " + group.getIdGroup() + "    " + d.getIdUser() + " "+d.getName());
				}else{
					sqlitedb.insert(TABLE_PERSON, null, cv);
                    Logger.info("插入群组和联系人: " + group.getIdGroup() + "    " + d.getIdUser() + " "+d.getName());
				}
			 }
		}catch (Exception e) {
			e.printStackTrace();
			Logger.info("插入群组和联系人失败");
		}finally{
			sqlitedb.close();
		}
	}
	
	/**
	 * 
	 * 个人分组
	 * @param mygroupList
	 */
	public void insertMyGroup(List<MyGroup> mygroupList){
		// Walks each personal group, upserting its row by id_address and then its members under
		// type_address. Photo is not stored for these members, and personal group rows get no
		// source. One exception stops the loop and leaves the earlier groups written.
		try{
			for(int i=0;i<mygroupList.size();i++){
				MyGroup group = mygroupList.get(i);
				//存分组到分组表
				ContentValues cvD=new ContentValues();
				cvD.put(ID_ADDRESS, group.getIdMyGroup());
				cvD.put(NAME_ADDRESS, group.getNameMyGroup());
				// The upsert here writes only id and name, so an existing row's time column is
				// kept as it was.
				if(checkMyGroup(group.getIdMyGroup())){
					sqlitedb.update(TABLE_ADDRESS, cvD, "id_address=?", new String[]{group.getIdMyGroup()});
				}else{
					sqlitedb.insert(TABLE_ADDRESS, null, cvD);
				}
				
				//存联系人到联系人表
		 		List<Person> personList = group.getList();
		 		for(int j=0;j<personList.size();j++){
		 			Person d = personList.get(j);
		 			Logger.info("-----------------------------------------------");
					Logger.info(d.getIdUser());
					Logger.info(d.getName());
					Logger.info(group.getIdMyGroup());
					Logger.info(d.getTel());
					ContentValues cv=new ContentValues();
					cv.put(ID_PERSON, d.getIdUser());
					cv.put(NAME_PERSON, d.getName());
					cv.put(ID_KEY, group.getIdMyGroup());
					cv.put(TEL, d.getTel());
					cv.put(TYPE, TYPE_ADDRESS);
					// Both branches log the same word, so the log does not tell an insert from an
					// update.
					if(this.checkPerson(d.getIdUser(),TYPE_ADDRESS,group.getIdMyGroup())){
						sqlitedb.update(TABLE_PERSON, cv, "id_person=? and type=? and id_key=?", new String[]{d.getIdUser(),TYPE_ADDRESS,group.getIdMyGroup()});
						Logger.info("update");
					}else{
						sqlitedb.insert(TABLE_PERSON, null, cv);
						Logger.info("update");
					}
					Logger.info("-----------------------------------------------");
				 }
				 
			}
			
		}catch (Exception e) {
			e.printStackTrace();
			Logger.info(" 插入个人分组和联系人");
		}finally{
			sqlitedb.close();
		}
	}
	
	
	
	
	
	
	
	/**
	 * Returns true when at least one department row has this id. A null id is bound as the text
	 * "null" through String.valueOf.
	 */
	private boolean checkDepart(String id) {
		int count = 0;
		String sql = "SELECT * FROM " + TABLE_DEPART + " WHERE "+ID_DEPART+"=?";
		Cursor cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id)});
		if(cur != null){
			count = cur.getCount();
			cur.close();
		}
		return count > 0 ? true : false;
	}
	private boolean checkGroup(String id) {
		int count = 0;
		String sql = "SELECT * FROM " + TABLE_GROUP + " WHERE "+ID_GROUP+"=?";
		Cursor cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id)});
		if(cur != null){
			count = cur.getCount();
			cur.close();
		}
		return count > 0 ? true : false;
	}
	private boolean checkMyGroup(String id) {
		int count = 0;
		String sql = "SELECT * FROM " + TABLE_ADDRESS + " WHERE "+ID_ADDRESS+"=?";
		Cursor cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id)});
		if(cur != null){
			count = cur.getCount();
			cur.close();
		}
		return count > 0 ? true : false;
	}
	
	
	/**
	 * Returns true when the department table has at least one row and false when it is empty. It
	 * leaves the shared handle open, so it can run before another call on the same instance.
	 */
	public boolean checkEmpty() {
		int count = 0;
		String sql = "SELECT * FROM " + TABLE_DEPART;
		Cursor cur = sqlitedb.rawQuery(sql, null);
		if(cur != null){
			count = cur.getCount();
		}
		if(cur != null){
			cur.close();
		}
		return count > 0 ? true : false;
	}
	/**
	 * 检测个人是否存在于某部门或群组
	 * @param id
	 * @param type
	 * @param id_key
	 * @return
	 */
	private boolean checkPerson(String id,String type,String id_key) {
		int count = 0;
		Cursor cur ;
		if(TYPE_DEPART.equals(type)){
			String sql = "SELECT * FROM " + TABLE_PERSON + " WHERE "+ID_PERSON+"=? and "+ID_KEY+"=? and type='"+TYPE_DEPART+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id), String.valueOf(id_key)});
			if(cur != null){
				count = cur.getCount();
			}
		}else if(TYPE_GROUP.equals(type)){
			String sql = "SELECT * FROM " + TABLE_PERSON + " WHERE "+ID_PERSON+"=? and "+ID_KEY+"=?  and type='"+TYPE_GROUP+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id), String.valueOf(id_key)});
			if(cur != null){
				count = cur.getCount();
			}
		}else{
			String sql = "SELECT * FROM " + TABLE_PERSON + " WHERE "+ID_PERSON+"=? and "+ID_KEY+"=?  and type='"+TYPE_ADDRESS+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id), String.valueOf(id_key)});
			if(cur != null){
				count = cur.getCount();
			}
		}
		if(cur != null){
			cur.close();
		}
        Logger.info("checkPerson:"+id+" "+type+" "+id_key+" "+(count > 0 ? true : false));
		return count > 0 ? true : false;
	}
	
	
	
	
	
	
	
	
	
	

	/**
	 * 检索某部门
	 * @param context
	 * @param id_depart
	 * @param key
	 * @return
	 */
	public List<Person> queryDepart(Context context,String id_depart,String key){
		List<Person> list = new ArrayList<Person>();
		Cursor cur = null;
		try{
            Logger.info("query: " + id_depart+" "+key);
			// SQLite LIKE ignores case for ASCII letters, and % or _ inside key act as wildcards,
			// not literal characters.
			String sql = "SELECT * FROM " +TABLE_PERSON+" WHERE "+NAME_PERSON+" like ? and "+ID_KEY+"=? and type='"+TYPE_DEPART+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{"%"+key+"%", String.valueOf(id_depart)});
			if(cur != null){
				while(cur.moveToNext()){
					Person d = new Person();
					// Indexes 1, 2, 5 and 7 are id_person, name_person, tel and photo, following
					// createPersonTable's column order.
					d.setIdUser(cur.getString(1));
					d.setName(cur.getString(2));
					d.setTel(cur.getString(5));
					d.setPhoto(cur.getString(7));
					list.add(d);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("查找联系人失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
        Logger.info("query: list  " + list.size());
		return list;
	}
	/**
	 * 检索某群组
	 * @param context
	 * @param id_group
	 * @param key
	 * @return
	 */
	public List<Person> queryGroup(Context context,String id_group,String key){
		List<Person> list = new ArrayList<Person>();
		Cursor cur = null;
		try{
            Logger.info("query: " + id_group+" "+key);
			String sql = "SELECT * FROM " +TABLE_PERSON+" WHERE "+NAME_PERSON+" like ? and "+ID_KEY+"=?  and type='"+TYPE_GROUP+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{"%"+key+"%", String.valueOf(id_group)});
            if (cur != null) {
                while (cur.moveToNext()) {
                    Person d = new Person();
                    d.setIdUser(cur.getString(1));
                    d.setName(cur.getString(2));
                    d.setTel(cur.getString(5));
                    d.setPhoto(cur.getString(7));
                    list.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("查找联系人失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	/**
	 * 检索某个人群组
	 * @param context
	 * @param id_mygroup
	 * @param key
	 * @return
	 */
	public List<Person> queryMyGroup(Context context,String id_mygroup,String key){
		List<Person> list = new ArrayList<Person>();
		Cursor cur = null;
		try{
            Logger.info("query: " + id_mygroup+" "+key);
			// Same search as queryDepart but for type_address members, and it leaves photo unset
			// because personal group members are stored without one.
			String sql = "SELECT * FROM " +TABLE_PERSON+" WHERE "+NAME_PERSON+" like ? and "+ID_KEY+"=?  and type='"+TYPE_ADDRESS+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{"%"+key+"%", String.valueOf(id_mygroup)});
            if (cur != null) {
                while (cur.moveToNext()) {
                    Person d = new Person();
                    d.setIdUser(cur.getString(1));
                    d.setName(cur.getString(2));
                    d.setTel(cur.getString(5));
                    list.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("查找联系人失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	
	
	
	/* --------------------------------------查---------------------------------------------*/

	/**
	 * 查询某应用的部门列表
	 * todo 是否要传source参数
	 * @param source
	 * @return
	 */
	public List<DepartMent> getDepartMentList(Context context,String source){
		List<DepartMent> list = new ArrayList<DepartMent>();
		Cursor cur = null;
		try{
			String sql = "SELECT * FROM " +TABLE_DEPART;
			String[] args = null;
			// The filter is added only for a non-empty source, so args stays null for the
			// unfiltered query, and rawQuery then binds nothing.
			if(StringUtils.isNotEmpty(source)){
				sql +=" where "+SOURCE+"=?";
				args = new String[]{source};
			}
			cur = sqlitedb.rawQuery(sql, args);
            if (cur != null) {
                while (cur.moveToNext()) {
                    DepartMent d = new DepartMent();
                    d.setIdDepart(cur.getString(1));
                    d.setNameDepart(cur.getString(2));
                    list.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("获取部门列表失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		Logger.info("getDepartMentList:"+list.size());
		return list;
	}
	/**
	 * 查询某应用的群组列表
	 * todo 是否要传source参数
	 * @param source
	 * @return
	 */
	public List<Group> getGroupList(Context context,String source){
		List<Group> list = new ArrayList<Group>();
		Cursor cur = null;
		try{
			String sql = "SELECT * FROM " +TABLE_GROUP;
			String[] args = null;
			if(StringUtils.isNotEmpty(source)){
				sql +=" where "+SOURCE+"=?";
				args = new String[]{source};
			}
			cur = sqlitedb.rawQuery(sql, args);
            if (cur != null) {
                while (cur.moveToNext()) {
                    Group d = new Group();
                    d.setIdGroup(cur.getString(1));
                    d.setNameGroup(cur.getString(2));
                    list.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("获取群组列表失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		Logger.info("getGroupList:"+list.size());
		return list;
	}
	/**
	 * 查询个人分组列表
	 * @return
	 */
	public List<MyGroup> getMyGroupList(Context context){
		List<MyGroup> list = new ArrayList<MyGroup>();
		Cursor cur = null;
		try{
			String sql = "SELECT * FROM " +TABLE_ADDRESS;
			cur = sqlitedb.rawQuery(sql, null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    MyGroup d = new MyGroup();
                    d.setIdMyGroup(cur.getString(1));
                    d.setNameMyGroup(cur.getString(2));
                    list.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("获取个人分组列表失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		Logger.info("getMyGroupList:"+list.size());
		return list;
	}
	
	/**
	 * 查询某时间之后的个人分组及其联系人
	 * @return
	 */
	public Map<String,Object> getMyGroupList(String time){
		Map<String,Object> m = new HashMap<String, Object>();
		List<MyGroup> list = new ArrayList<MyGroup>();
		Cursor cur = null;
		try{
			// time is a text column bound as a string, so the comparison is lexicographic, and
			// rows whose time is null never satisfy it.
			String sql = "SELECT * FROM " +TABLE_ADDRESS+" where time>?";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(time)});
            if (cur != null) {
                while (cur.moveToNext()) {
						MyGroup d = new MyGroup();
						d.setIdMyGroup(cur.getString(1));
						d.setNameMyGroup(cur.getString(2));
						list.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("查询自定义分组列表失败");
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		// Reuses cur. The first finally has already closed the earlier cursor, so only the new one
		// is closed below.
		List<Person> personList = new ArrayList<Person>();
		try{
			String sql = "SELECT * FROM " +TABLE_PERSON+" WHERE time>? and type='"+TYPE_ADDRESS+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(time)});
            if (cur != null) {
                while (cur.moveToNext()) {
                    Person d = new Person();
                    d.setIdUser(cur.getString(1));
                    d.setName(cur.getString(2));
                    d.setIdMyGroup(cur.getString(3));
                    d.setTel(cur.getString(5));
                    personList.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("查询校园风光分类列表失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		m.put("mygroup", list);
		m.put("person", personList);
		return m;
	}
	
	
	/**
	 * 获取某部门里的联系人
	 * @param context
	 * @param id_depart
	 * @return
	 */
	public List<Person> getPersonListByDepart(Context context,String id_depart){
		List<Person> list = new ArrayList<Person>();
		Cursor cur = null;
		try{
            Logger.info("idDepart:" + id_depart);
			String sql = "SELECT * FROM " +TABLE_PERSON+" WHERE "+ID_KEY+"=? and type='"+TYPE_DEPART+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id_depart)});
            if (cur != null) {
                while (cur.moveToNext()) {
                    Person d = new Person();
                    d.setIdUser(cur.getString(1));
                    d.setName(cur.getString(2));
                    d.setTel(cur.getString(5));
                    d.setPhoto(cur.getString(7));
                    list.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info(" 获取联系人列表失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	/**
	 * 获取某群组里的联系人
	 * @param context
	 * @param id_group
	 * @return
	 */
	public List<Person> getPersonListByGroup(Context context,String id_group){
		List<Person> list = new ArrayList<Person>();
		Logger.info("idGroup:"+id_group);
		Cursor cur = null;
		try{
			String sql = "SELECT * FROM " +TABLE_PERSON+" WHERE "+ID_KEY+"=? and type='"+TYPE_GROUP+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id_group)});
            if (cur != null) {
                while (cur.moveToNext()) {
                    Person d = new Person();
                    d.setIdUser(cur.getString(1));
                    d.setName(cur.getString(2));
                    d.setTel(cur.getString(5));
                    d.setPhoto(cur.getString(7));
                    list.add(d);
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("根据群组获取联系人列表失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	/**
	 * 获取某个人群组里的联系人
	 * @param context
	 * @param id_mygroup
	 * @return
	 */
	public List<Person> getPersonListByMyGroup(Context context,String id_mygroup){
		List<Person> list = new ArrayList<Person>();
		Cursor cur = null;
		try{
			String sql = "SELECT * FROM " +TABLE_PERSON+" WHERE "+ID_KEY+"=? and type='"+TYPE_ADDRESS+"'";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(id_mygroup)});
            if (cur != null) {
                Logger.info("getPersonListByMyGroup-----------------------------------------------");
                while (cur.moveToNext()) {
                    Person d = new Person();
                    d.setIdUser(cur.getString(1));
                    d.setName(cur.getString(2));
                    d.setTel(cur.getString(5));
                    list.add(d);
                    Logger.info("---------------------");
                    Logger.info(d.getIdUser());
                    Logger.info(d.getName());
                    Logger.info(d.getTel());
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("获取个人分组联系人列表失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		return list;
	}
	
	/* --------------------------------------增加---------------------------------------------*/
	/**
	 * 增加个人分组
	 * @param mygroup
	 * @return
	 */
	public String addMyGroup(MyGroup mygroup){
		Cursor cur = null;
		try{
			String sql = "SELECT * FROM " +TABLE_ADDRESS+" WHERE "+NAME_ADDRESS+"=?";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(mygroup.getNameMyGroup())});
			// The early return still runs finally, so the cursor and the handle are closed on this
			// path too.
			if(cur != null && cur.getCount() >0){
				return "组名重复";
			}else{
				ContentValues cvD=new ContentValues();
				cvD.put(ID_ADDRESS, mygroup.getIdMyGroup());
				cvD.put(NAME_ADDRESS, mygroup.getNameMyGroup());
				sqlitedb.insert(TABLE_ADDRESS, null, cvD);
			}
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("插入应用数据失败");
			return "新建失败";
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		return null;
	}
	
	/* --------------------------------------删改---------------------------------------------*/
	/**
	 * 删除个人分组
	 * @param id_mygroup
	 */
	public String deleteMyGroup(String id_mygroup){
		try{
			sqlitedb.delete(TABLE_ADDRESS, ID_ADDRESS+"=?", new String[]{String.valueOf(id_mygroup)});
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("deleteMyGroup数据失败");
			return "删除失败";
		}finally{
			sqlitedb.close();
		}
		return null;
	}
	
	/**
	 * 删除个人分组的某个联系人
	 * @param id_mygroup
	 * @param id_person
	 */
	public String deletePerson(String id_mygroup,String id_person){
		try{
			// Deletes only the type_address row linking this person to this group. Copies of the
			// person under departments or groups stay.
			sqlitedb.delete(TABLE_PERSON, ID_KEY+"=? and type='"+TYPE_ADDRESS+"' and "+ID_PERSON+"=?", new String[]{String.valueOf(id_mygroup), String.valueOf(id_person)});
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("deleteMyGroup数据失败");
			return "删除失败";
		}finally{
			sqlitedb.close();
		}
		return null;
	}
	
	/**
	 * 修改分组
	 * @param mygroup
	 */
	public String updateMyGroup(MyGroup mygroup){
		try{
			ContentValues cvD=new ContentValues();
			cvD.put(NAME_ADDRESS, mygroup.getNameMyGroup());
			sqlitedb.update(TABLE_ADDRESS, cvD, "id_address=?", new String[]{mygroup.getIdMyGroup()});
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("UpdateMyGroup数据失败");
			return "修改失败";
		}finally{
			sqlitedb.close();
		}
		return null;
	}
	
	/**
	 * 根据类型idType查找人员idUser
	 * @param context
	 * @param type
	 * @param idType
	 * @param idUser
	 * @return
	 */
	public Person getPerson(Context context,String type,String idType,String idUser ){
		Person d = null;
		Cursor cur = null;
		try{
			String temp = "";
			if("depart".equals(type)){
				temp =TYPE_DEPART;
			}else if("group".equals(type)){
				temp  = TYPE_GROUP ;
			}else{
				temp  = TYPE_ADDRESS ;
			}
			String sql = "SELECT * FROM " +TABLE_PERSON+" WHERE "+ID_KEY+"=? and type='"+temp+"' and "+ID_PERSON+"=?";
			cur = sqlitedb.rawQuery(sql, new String[]{String.valueOf(idType), String.valueOf(idUser)});
            if (cur != null) {
                while (cur.moveToNext()) {
                    d = new Person();
                    d.setIdUser(cur.getString(1));
                    d.setName(cur.getString(2));
                    d.setTel(cur.getString(5));
                    // idMyGroup receives id_key, whatever the type is, so for a department or
                    // group lookup it holds that owner's id.
                    d.setIdMyGroup(cur.getString(3));
                    d.setPhoto(cur.getString(7));
                }
            }
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("获取联系人失败");
		}finally{
			if(cur != null){
				cur.close();
			}
			sqlitedb.close();
		}
		return d;
	}
	/**
	 * 收藏联系人
	 * @param idMyGroup
	 * @param d
	 */
	public String savePerson(String idMyGroup,Person d){
		try{
			ContentValues cv=new ContentValues();
			cv.put(ID_PERSON, d.getIdUser());
			cv.put(NAME_PERSON, d.getName());
			cv.put(ID_KEY, idMyGroup);
			cv.put(TYPE, TYPE_ADDRESS);
			cv.put(TEL, d.getTel());
            Logger.info("d.getIdUser() savePerson  " + d.getIdUser());
            Logger.info("TYPE_ADDRESS savePerson  " + TYPE_ADDRESS);
            Logger.info("idMyGroup savePerson " + idMyGroup);
           
			// Updates the person's row in idMyGroup when there is one, else adds the person to it.
			if(this.checkPerson(d.getIdUser(),TYPE_ADDRESS,idMyGroup)){
				// The update's where arguments are the same triple checkPerson tested, so it
				// touches exactly the rows that check found.
				sqlitedb.update(TABLE_PERSON, cv, "id_person=? and type=? and id_key=?", new String[]{d.getIdUser(),TYPE_ADDRESS,idMyGroup});
				Logger.info("update savePerson");
			}else{
				sqlitedb.insert(TABLE_PERSON, null, cv);
				Logger.info("insert savePerson");
			}
			Logger.info("contacts_person: " + d.getIdUser() + " "+d.getName());
		}catch(Exception e){
			e.printStackTrace();
			Logger.info("插入应用数据失败");
			return "操作失败";
		}finally{
			sqlitedb.close();
		}
		return null;
	}
	
}
