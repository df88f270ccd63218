/*
 * Keeps a contacts feature in step between a server, reached through ConstactsHttpUtil, and a
 * local database, reached through ConstactsDBHelper. Sync timestamps are kept in shared
 * preferences under "contact", "contact_time" and "contact_mygroup". synchContacts drives the
 * network sync, and getCheckTime later reads the "contact_time" stamp it writes. Read methods pass
 * straight through to a fresh helper. Edits to "my group" data pair a local write with a server
 * call, in an order that differs per method, and report failure as an error string where null or
 * empty means success.
 */
package com.dk.mp.apps.contacts.manager;

import android.content.Context;
import android.os.Environment;

import com.dk.mp.apps.contacts.db.ConstactsDBHelper;
import com.dk.mp.apps.contacts.entity.Contacts;
import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.contacts.entity.Group;
import com.dk.mp.apps.contacts.entity.MyGroup;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.contacts.http.ConstactsHttpUtil;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.TimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConstactsManager {
	/**
	 * insertContacts reads downloaded files from this directory by appending the file name, so the
	 * name given to FileUtil.downFile must match.
	 */
	private static final String DOWNLOADPATH = Environment.getExternalStorageDirectory() + "/mobileschool/download/";

	/**
	 * 同步通讯录
	 */
	public static boolean synchContacts(Context context) {
		// 判断是否有网络
		if (DeviceUtil.checkNet(context)) {
			// 同步公共通讯录
			ConstactsHttpUtil.synchDepartMent(context);
			// Departments are synced before groups, and both finish before the personal groups and
			// the timestamp.
			ConstactsHttpUtil.synchGroup(context);

			// 同步我的群组
			synchMyGroup(context);
			// 更新时间, read by getCheckTime
			new CoreSharedPreferencesHelper(context).setValue("contact_time", new Date().getTime() + "");
		}

		// The result is true whether or not a network was found, so it does not show whether
		// anything was synced.
		return true;
	}

	/**
	 * 同步公共通讯录
	 * 
	 * @param context
	 * @return
	 */
	private static boolean synchPublicContacts(Context context) {

		CoreSharedPreferencesHelper preference = new CoreSharedPreferencesHelper(
				context);
		String time = preference.getValue("contact");
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		boolean isEmpty = dbHelper.checkEmpty();
		// When checkEmpty returns false, the stored stamp is replaced by an empty string before
		// the server check.
		if(!isEmpty){
			time = "";
		}
		// A non-empty path means there is a file to download; an empty result skips the download
		// and returns false.
		String path = ConstactsHttpUtil.checkPublicContacts(context, time);
		Logger.info("checkContacts:" + time + "     " + path);
		if (StringUtils.isNotEmpty(path)) {
			// 更新通讯录
			try {
				// 下载文件
				String url = "contact.txt";
				FileUtil.downFile(path, url);
				// 插入json数据
				insertContacts(context, DOWNLOADPATH + url);

				// Example: a path ending in "/123.txt" splits to a last part of "123.txt", which
				// becomes "123" and is stored under "contact".
				String[] strArray = path.split("/");
				if (strArray.length > 0) {
					String temp = strArray[strArray.length - 1].replace(".txt",
							"");
					Logger.info("checkContacts  temp:" + temp + "     " + path);
					// Both stamps are written only after insertContacts returns. That method
					// swallows its own errors, so a bad file still updates them.
					preference.setValue("contact_time",
							new Date().getTime() + "");
					preference.setValue("contact", temp);
				}

				return true;
			} catch (IOException e) {
				// Only an IOException from the download reaches here, and the method then falls
				// through to return false.
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	/**
	 * 同步公共通讯录
	 * 
	 * @param context
	 * @return
	 */
	private static boolean synchPublicContacts2(Context context) {

		boolean flag = false;
		CoreSharedPreferencesHelper preference = new CoreSharedPreferencesHelper(
				context);
		String time = preference.getValue("contact");
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		boolean isEmpty = dbHelper.checkEmpty();
		Logger.info("checkEmpty:" + isEmpty);
		if (!isEmpty) {
			// Here the replacement value is "0", not the empty string used by synchPublicContacts.
			time = "0";
		}
		Contacts c = ConstactsHttpUtil.checkPublicContacts2(context, time);

		// The loops call size() on both lists, so the returned Contacts and each of its lists must
		// be non-null. Each insert uses its own helper.
		for (int i = 0; i < c.getDepartMentList().size(); i++) {
			new ConstactsDBHelper(context).insertDepart(c.getDepartMentList().get(i));
		}
		
		for (int i = 0; i < c.getGroupList().size(); i++) {
			new ConstactsDBHelper(context).insertGroup(c.getGroupList().get(i));
		}

		// The stamp moves to the current time only when at least one department or group came
		// back. An empty reply leaves the old stamp, so the next call asks from the same point.
		if (c.getDepartMentList().size() > 0 || c.getGroupList().size() > 0) {
			preference.setValue("contact", new Date().getTime() + "");
			flag = true;
		}

		return flag;
	}

	/**
	 * 同步我的群组
	 * 
	 * @param context
	 */
	private static void synchMyGroup(Context context) {

		// 获取时间
		CoreSharedPreferencesHelper preference = new CoreSharedPreferencesHelper(context);
		// The previous value is read before it is overwritten, so the request uses the last sync
		// time. The new time is taken before the request and saved only when the request succeeded.
		String time = preference.getValue("contact_mygroup");
		String now = new Date().getTime() + "";

		ConstactsDBHelper dbhelper = new ConstactsDBHelper(context);

		List<MyGroup> list = ConstactsHttpUtil.synchMyGroup(context, time);
		dbhelper.insertMyGroup(list);
		// 存储时间
		if (list != null) {
			preference.setValue("contact_mygroup", now);
		}

	}

	/**
	 * 获取本地时间距离现在的天数
	 * 
	 * @param context
	 * @return
	 */
	public static long getCheckTime(Context context) {
		CoreSharedPreferencesHelper preference = new CoreSharedPreferencesHelper(
				context);
		// Both arguments to getDaysBetween are epoch-millisecond strings, the format synchContacts
		// and synchPublicContacts store.
		String time = preference.getValue("contact_time");
		String now = new Date().getTime() + "";
		long days = TimeUtils.getDaysBetween(time, now);
		return days;
	}

	/**
	 * 插入json数据
	 * 
	 * @param context
	 * @param url
	 */
	private static void insertContacts(Context context, String url) {
		try {
			// Both lists are filled completely before any insert. A missing key makes getString or
			// getJSONArray throw during parsing, so nothing from a malformed file is written.
			List<DepartMent> departList = new ArrayList<DepartMent>();
			List<Group> groupList = new ArrayList<Group>();

			Logger.info(url);
			String jsonStr = FileUtil.readFile(url, "utf-8");
			Logger.info(jsonStr);
			JSONObject json = new JSONObject(jsonStr);
			if (null != json) {
				Logger.info("------------------------------------------------");
				Logger.info(json.toString());
				// The keys must match the file exactly, including "departAarray" below. A missing
				// array throws and ends the whole import.
				JSONArray group = json.getJSONArray("groupList");
				Logger.info(json.toString());
				for (int i = 0; i < group.length(); i++) {
					JSONObject object = group.getJSONObject(i);
					Group obj = new Group();
					obj.setIdGroup(object.getString("idGroup"));
					obj.setNameGroup(object.getString("nameGroup"));
					obj.setSource(object.getString("source"));
					// Each group gets its own person list, so the same user can appear under
					// several groups.
					List<Person> personList = new ArrayList<Person>();
					JSONArray persons = object.getJSONArray("persons");
					Logger.info(json.toString());
					for (int j = 0; j < persons.length(); j++) {
						JSONObject p = persons.getJSONObject(j);
						Person person = new Person();
						person.setIdUser(p.getString("idUser"));
						person.setPhoto(p.getString("photo"));
						person.setName(p.getString("name"));
						person.setTel(p.getString("tel"));
						personList.add(person);
					}
					obj.setList(personList);
					groupList.add(obj);
				}

				JSONArray depart = json.getJSONArray("departAarray");
				Logger.info(json.toString());
				for (int i = 0; i < depart.length(); i++) {
					JSONObject object = depart.getJSONObject(i);
					DepartMent obj = new DepartMent();
					obj.setIdDepart(object.getString("idDepart"));
					obj.setNameDepart(object.getString("nameDepart"));
					obj.setSource(object.getString("source"));
					List<Person> personList = new ArrayList<Person>();
					JSONArray persons = object.getJSONArray("persons");
					Logger.info(json.toString());
					for (int j = 0; j < persons.length(); j++) {
						JSONObject p = persons.getJSONObject(j);
						Person pobj = new Person();
						pobj.setIdUser(p.getString("idUser"));
						pobj.setPhoto(p.getString("photo"));
						pobj.setName(p.getString("name"));
						pobj.setTel(p.getString("tel"));
						personList.add(pobj);
					}
					obj.setList(personList);
					departList.add(obj);
				}

				// Departments are inserted before groups, each through a new helper.
				for (int i = 0; i < departList.size(); i++) {
					ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
					dbHelper.insertDepart(departList.get(i));
				}
				
				for (int i = 0; i < groupList.size(); i++) {
					ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
					dbHelper.insertGroup(groupList.get(i));
				}

			}
		} catch (Exception e) {
			// Read, parse and insert failures all end here and are only printed, so callers cannot
			// tell that the import failed.
			e.printStackTrace();

		}

	}

	/**
	 * 机构、 群组、 我的群数据
	 * 
	 * @param context
	 * @return
	 */
	public static Contacts getContacts(Context context, String source) {
		Contacts contacts = new Contacts();

		// one helper a read: each read closes its database
		contacts.setDepartMentList(new ConstactsDBHelper(context).getDepartMentList(context, source));
		contacts.setGroupList(new ConstactsDBHelper(context).getGroupList(context, source));
		contacts.setMyGroupList(new ConstactsDBHelper(context).getMyGroupList(context));

		return contacts;
	}

	/**
	 * 机构、 群组、 我的群数据
	 * 
	 * @param context
	 * @return
	 */
	public static Contacts getContacts(Context context, int type) {
		Contacts contacts = new Contacts();
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);

		// Example: type 0 fills only the department list, type 1 only the group list, and any
		// other value, such as 2 or -1, only the personal groups. The other lists keep whatever a
		// new Contacts holds.
		if (type == 0) {
			contacts.setDepartMentList(dbHelper.getDepartMentList(context, null));
		} else if (type == 1) {
			contacts.setGroupList(dbHelper.getGroupList(context, null));
		} else {
			contacts.setMyGroupList(dbHelper.getMyGroupList(context));
		}

		return contacts;
	}

	/**
	 * 获取我的群组列表
	 * 
	 * @param context
	 * @return
	 */
	public static List<MyGroup> getMyGroupList(Context context) {
		// The query methods below all follow this pattern: a new helper with arguments passed
		// through unchanged.
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		return dbHelper.getMyGroupList(context);
	}

	/**
	 * 获取机构教师列表
	 * 
	 * @param context
	 * @param idDepart
	 * @return
	 */
	public static List<Person> getPersonListByFepart(Context context,
			String idDepart) {
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		return dbHelper.getPersonListByDepart(context, idDepart);
	}

	/**
	 * 获取群组教师列表
	 * 
	 * @param context
	 * @param idGroup
	 * @return
	 */
	public static List<Person> getPersonListByGroup(Context context,
			String idGroup) {
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		return dbHelper.getPersonListByGroup(context, idGroup);
	}

	/**
	 * 获取我的群组教师列表
	 * 
	 * @param context
	 * @param idMyGroup
	 * @return
	 */
	public static List<Person> getPersonListByMyGroup(Context context,
			String idMyGroup) {
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		return dbHelper.getPersonListByMyGroup(context, idMyGroup);
	}

	/**
	 * 查询机构
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static List<Person> queryDepart(Context context, String idDepart,
			String key) {
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		return dbHelper.queryDepart(context, idDepart, key);
	}

	/**
	 * 查询群组
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static List<Person> queryGroup(Context context, String idGroup,
			String key) {
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		return dbHelper.queryGroup(context, idGroup, key);
	}

	/**
	 * 查询我的群组
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static List<Person> queryMyGroup(Context context, String idMyGroup,
			String key) {
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		return dbHelper.queryMyGroup(context, idMyGroup, key);
	}

	/**
	 * 添加我的群组
	 * 
	 * @param context
	 * @return
	 */
	public static String addMyGroup(Context context, MyGroup myGroup) {
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);

		// The local add runs first, and the server is called only when it returns null. If the
		// server then fails, the local group stays and the server error is returned.
		String error = dbHelper.addMyGroup(myGroup);
		if (null == error) {
			error = ConstactsHttpUtil.addMyGroup(context, myGroup);
		}

		return error;
	}

	/**
	 * 删除我的群组
	 * 
	 * @param context
	 * @param idMyGroup
	 * @return
	 */
	public static String deleteMyGroup(Context context, String idMyGroup) {
		Logger.info("deleteMyGroup:" + idMyGroup);
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		// Unlike addMyGroup, the server goes first. The local row is removed only when the server
		// error is null or empty, so a failed request leaves local data unchanged.
		String error = ConstactsHttpUtil.deleteMyGroup(context, idMyGroup);
		if (!StringUtils.isNotEmpty(error)) {
			error = dbHelper.deleteMyGroup(idMyGroup);
		}
		return error;
	}

	/**
	 * 删除教师联系人
	 * 
	 * @param context
	 * @param idMyGroup
	 * @param idUser
	 * @return
	 */
	public static String deletePerson(Context context, String idMyGroup,
			String idUser) {
		Logger.info("deletePerson:" + idUser);
		Logger.info("idMyGroup:" + idMyGroup);
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		// The server is called only after the local delete returns null. A non-empty server error
		// is returned. A local error is returned. Otherwise this returns null.
		String error = dbHelper.deletePerson(idMyGroup, idUser);
		if (null == error) {
			error = ConstactsHttpUtil.deletePerson(context, idMyGroup, idUser);
			if (StringUtils.isNotEmpty(error)) {
				return error;
			}
			return null;
		}
		return error;
	}

	/**
	 * 更新我的群组
	 * 
	 * @param context
	 * @param myGroup
	 * @return
	 */
	public static String updateMyGroup(Context context, MyGroup myGroup) {
		Logger.info("updateMyGroup:" + myGroup.getIdMyGroup() + "\n"
				+ myGroup.getNameMyGroup());
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		// The local update comes first and the server call only follows a null local result. A
		// server error is returned with the local change already made.
		String error = dbHelper.updateMyGroup(myGroup);
		if (null == error) {
			error = ConstactsHttpUtil.updateMyGroup(context, myGroup);
		}
		return error;
	}

	/**
	 * 查询联系人
	 * 
	 * @param context
	 * @param idUser
	 * @return
	 */
	public static Person getPerson(Context context, String type,
			String idType, String idUser) {
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		return dbHelper.getPerson(context, type, idType, idUser);
	}

	/*
	 * 保存联系人
	 */
	public static String savePerson(Context context, String idMyGroup,
			Person person) {
		// A missing id is filled with a random UUID before the server call, so the server and the
		// local row share it. The caller's Person is changed in place.
		if (null == person.getIdUser()) {
			person.setIdUser(UUID.randomUUID().toString());
		}
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);

		List<Person> list = new ArrayList<Person>();
		list.add(person);

		// The single person is wrapped in a list because the server call takes a list, the same
		// call used by the list overload below.
		String error = ConstactsHttpUtil.savePerson(context, idMyGroup, list);
		// The local save runs only when the server error is null or empty, and its result replaces
		// the returned error.
		if (!StringUtils.isNotEmpty(error)) {
			error = dbHelper.savePerson(idMyGroup, person);
		}

		return error;
	}
	
	/*
	 * 拷贝联系人
	 */
	public static String copyPerson(Context context, String idMyGroup,
			Person person) {
		if (null == person.getIdUser()) {
			person.setIdUser(UUID.randomUUID().toString());
		}
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);

		// Only the user id goes to the server, but the whole Person is saved locally under
		// idMyGroup.
		String error = ConstactsHttpUtil.copyPerson(context, idMyGroup, person.getIdUser());
		if (!StringUtils.isNotEmpty(error)) {
			error = dbHelper.savePerson(idMyGroup, person);
		}

		return error;
	}

	/*
	 * 更新联系人
	 */
	public static String updatePerson(Context context, String idNewMyGroup,
			Person person) {
		if (null == person.getIdUser()) {
			person.setIdUser(UUID.randomUUID().toString());
		}
		ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
		Logger.info("idNewMyGroup "+idNewMyGroup);
		Logger.info("idOldMyGroup "+person.getIdMyGroup());
		// The new group id goes to the server together with the person, whose getIdMyGroup still
		// gives the old group used by the local delete.
		String error = ConstactsHttpUtil.updatePerson(context, idNewMyGroup,
				person);
		if (!StringUtils.isNotEmpty(error)) {
			// moved: the row leaves the old group, then is saved under idNewMyGroup
			new ConstactsDBHelper(context).deletePerson(person.getIdMyGroup(), person.getIdUser());
			// The result of the local delete is not checked; the returned error comes from this
			// save.
			error = dbHelper.savePerson(idNewMyGroup, person);
		}

		return error;
	}

	/*
	 * 保存联系人
	 */
	public static String savePerson(Context context, String idMyGroup,
			List<Person> list) {
		// Missing ids are filled in before the server call, so the server and the local rows get
		// the same ids. The results of the local saves do not change the returned
		// error.
		for (int i = 0; i < list.size(); i++) {
			if (null == list.get(i).getIdUser()) {
				list.get(i).setIdUser(UUID.randomUUID().toString());
			}
		}
		String error = ConstactsHttpUtil.savePerson(context, idMyGroup, list);
		if (!StringUtils.isNotEmpty(error)) {
			// Every person is saved under the same idMyGroup, each through a new helper.
			for (int i = 0; i < list.size(); i++) {
				Person person = list.get(i);
				ConstactsDBHelper dbHelper = new ConstactsDBHelper(context);
				dbHelper.savePerson(idMyGroup, person);
			}
		}
		return error;
	}
}
