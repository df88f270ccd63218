/*
 * Calls the server's contacts endpoints and turns their JSON replies into entity objects. Each
 * method builds a relative path, with the time or form parameters, sends it through HttpClientUtil
 * as GET or POST, and reads the reply's "data" member. Write calls return "data" as a string. Read
 * calls walk arrays of departments, groups or custom groups, each with a nested "list" of people
 * that becomes a Person list on its parent. Exceptions are printed and swallowed, so callers get
 * null or partial or empty results instead of errors. Only synchDepartMent and synchGroup write to
 * local storage, through ConstactsDBHelper.
 */
package com.dk.mp.apps.contacts.http;

import android.content.Context;

import com.dk.mp.apps.contacts.R;
import com.dk.mp.apps.contacts.db.ConstactsDBHelper;
import com.dk.mp.apps.contacts.entity.Contacts;
import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.contacts.entity.Group;
import com.dk.mp.apps.contacts.entity.MyGroup;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConstactsHttpUtil {

	/**
	 * 验证同步
	 * 
	 * @return 返回同步地址，非 http:// 开头时补上 rootUrl
	 */
	public static String checkPublicContacts(Context context, String time) {		
		// Stays null when there is no reply or any step throws, so callers must check for null.
		String ret = null;
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("apps/contacts/checkContacts?time=");
			sb.append(time);
			JSONObject json = HttpClientUtil.getJsonByGet(context, sb.toString());
			if (json != null) {
				ret = json.getString("data");
				if (!ret.startsWith("http://")) {
					ret = context.getResources().getString(R.string.rootUrl) + ret;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * 获取部门和群组通讯录
	 * 
	 * @return 部门列表和群组列表
	 */
	
	public static Contacts checkPublicContacts2(Context context, String time) {
		// These are created outside the try, so the returned Contacts never holds null lists. A
		// failed request gives two empty lists, and a failure partway through keeps whatever
		// departments were already added.
		Contacts re = new Contacts();
		List<DepartMent> list = new ArrayList<DepartMent>();
		List<Group> groupList = new ArrayList<Group>();
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("apps/contacts/checkContacts2?time=");
			sb.append(time);
			Logger.info("time:"+time);
			JSONObject json = HttpClientUtil.getJsonByGet(context, sb.toString());
			Logger.info("json: "+"   "+json);
			if (json != null) {
				// Expects "data" to be an object holding the arrays departMentList and groupList.
				// A missing key throws and ends parsing at that point.
				JSONObject jsonData=json.getJSONObject("data");
				JSONArray jdList= jsonData.getJSONArray("departMentList");
				Logger.info(jsonData.toString());
				for (int i = 0; i < jdList.length(); i++) {
					JSONObject jo = jdList.getJSONObject(i);
					
					DepartMent dp =new DepartMent();
					dp.setIdDepart(jo.getString("idDepart"));
					dp.setNameDepart(jo.getString("nameDepart"));
					dp.setSource(jo.getString("source"));
					
					List<Person> listPerson = new ArrayList<Person>();
					JSONArray listPersonArray = jo.getJSONArray("list");
					Logger.info(jsonData.toString());
					for (int j = 0; j < listPersonArray.length(); j++) {
						JSONObject jo2 = listPersonArray.getJSONObject(j);
						Person ps =new Person();
						ps.setIdUser(jo2.getString("idUser"));
						ps.setPhoto(jo2.getString("photo"));
						ps.setName(jo2.getString("name"));
						ps.setTel(jo2.getString("tel"));
						listPerson.add(ps);
					}
					
					
					dp.setList(listPerson);
					list.add(dp);
				}
				// Groups are read only after every department parsed, so one malformed department
				// entry leaves groupList empty.
				JSONArray groupListJSONArray = jsonData.getJSONArray("groupList");
				Logger.info(jsonData.toString());
				for (int i = 0; i < groupListJSONArray.length(); i++) {
					JSONObject jo = groupListJSONArray.getJSONObject(i);
					
					// Despite the name, dp here holds a Group, built with the same per-person
					// fields as departments.
					Group dp =new Group();
					dp.setIdGroup(jo.getString("idGroup"));
					dp.setNameGroup(jo.getString("nameGroup"));
					dp.setSource(jo.getString("source"));
					
					List<Person> listPerson = new ArrayList<Person>();
					JSONArray listPersonArray = jo.getJSONArray("list");
					Logger.info(jsonData.toString());
					for (int j = 0; j < listPersonArray.length(); j++) {
						JSONObject jo2 = listPersonArray.getJSONObject(j);
						Person ps =new Person();
						ps.setIdUser(jo2.getString("idUser"));
						ps.setPhoto(jo2.getString("photo"));
						ps.setName(jo2.getString("name"));
						ps.setTel(jo2.getString("tel"));
						listPerson.add(ps);
					}
					
					
					dp.setList(listPerson);
					groupList.add(dp);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		re.setDepartMentList(list);
		re.setGroupList(groupList);
		return re;
	}
	
	/**
	 * 同步自定义分组
	 * 
	 * @return 分组列表，请求失败时为 null
	 */

	public static List<MyGroup> synchMyGroup(Context context, String time) {
		// Null covers both a missing reply and a parse failure. An empty list means the server
		// answered with no groups.
		List<MyGroup> re = null;
		try {
			// Allocated before the request, but only returned if a reply arrived. A failure midway
			// discards the groups parsed so far and returns null.
			re = new ArrayList<MyGroup>();
			Map<String, String> params = new HashMap<String, String>();
			params.put("time", time);
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/contacts/synchMyGroup", params);
			if (json != null) {
				JSONArray jdList = json.getJSONArray("data");
				for (int i = 0; i < jdList.length(); i++) {
					JSONObject jo = jdList.getJSONObject(i);
					MyGroup mm = new MyGroup();
					// The server's idGroup and nameGroup keys fill the idMyGroup and nameMyGroup
					// fields. These members are read without a photo, unlike department and group
					// members.
					mm.setIdMyGroup(jo.getString("idGroup"));
					mm.setNameMyGroup(jo.getString("nameGroup"));
					List<Person> listPerson = new ArrayList<Person>();
					JSONArray listPersonArray = jo.getJSONArray("list");
					for (int j = 0; j < listPersonArray.length(); j++) {
						JSONObject jo2 = listPersonArray.getJSONObject(j);
						Person ps = new Person();
						ps.setIdUser(jo2.getString("idUser"));
						ps.setName(jo2.getString("name"));
						ps.setTel(jo2.getString("tel"));
						listPerson.add(ps);
					}
					mm.setList(listPerson);
					re.add(mm);
				}
				return re;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * 添加自定义分组
	 */
	public static String addMyGroup(Context context, MyGroup myGroup) {
		// Holds the server's "data" string. It stays null when there is no reply or the call
		// throws. The other write methods below follow the same pattern.
		String re = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			// The group is sent under idGroup and nameGroup, the same keys updateMyGroup uses.
			params.put("idGroup", myGroup.getIdMyGroup());
			params.put("nameGroup", myGroup.getNameMyGroup());
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/contacts/addMyGroup", params);
			if (json != null) {
				re = json.getString("data");
				Logger.info("url:" + re);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	/**
	 * 删除自定义分组
	 */
	public static String deleteMyGroup(Context context, String idMyGroup) {
		String re = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			// The id is sent under the key idMyGroup, unlike addMyGroup and updateMyGroup, which
			// use idGroup.
			params.put("idMyGroup", idMyGroup);
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/contacts/deleteMyGroup", params);
			if (json != null) {
				re = json.getString("data");
				Logger.info("url:" + re);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	/**
	 * 删除联系人
	 */
	public static String deletePerson(Context context, String idMyGroup, String idPerson) {
		String re = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			// Both ids are needed: the person is removed from this group only.
			params.put("idMyGroup", idMyGroup);
			params.put("idPerson", idPerson);
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/contacts/deletePerson", params);
			if (json != null) {
				re = json.getString("data");
				Logger.info("url:" + re);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	/**
	 * 更新自定义分组名称
	 */
	public static String updateMyGroup(Context context, MyGroup myGroup) {
		String re = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("idGroup", myGroup.getIdMyGroup());
			params.put("nameGroup", myGroup.getNameMyGroup());
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/contacts/updateMyGroup", params);
			if (json != null) {
				re = json.getString("data");
				Logger.info("url:" + re);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	/**
	 * 保存联系人
	 */
	public static String savePerson(Context context, String idMyGroup, List<Person> d) {
		String re = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("idMyGroup", idMyGroup);
			// Persons are joined into one string. For example, (u1, Ann, 123) and (u2, Bob, 456)
			// become "u1:Ann:123,u2:Bob:456", and an empty list sends "". A null list throws
			// before any request, so null is returned.
			String persons = "";
			for (int i = 0; i < d.size(); i++) {
				String p = d.get(i).getIdUser() + ":" + d.get(i).getName() + ":" + d.get(i).getTel();
				// Only the first entry goes in without a leading comma, so the string never starts
				// or ends with a separator.
				if (i == 0) {
					persons += p;
				} else {
					persons += ("," + p);
				}
			}
			params.put("persons", persons);
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/contacts/savePerson", params);
			if (json != null) {
				re = json.getString("data");
				Logger.info("url:" + re);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}
	/**
	 * 复制联系人
	 */
	public static String copyPerson(Context context, String idMyGroup, String idPerson){
		String re = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("idMyGroup", idMyGroup);
			params.put("idPerson", idPerson);
			// Sends the same two parameters as deletePerson, but to the copyMyGroup path.
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/contacts/copyMyGroup", params);
			if (json != null) {
				re = json.getString("data");
				Logger.info("url:" + re);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}
	
	/**
	 * 移动联系人
	 * 
	 * @param idNewMyGroup 新的分组ID
	 * @param p 联系人，以 idUser:name:tel 提交
	 */
	public static String updatePerson(Context context, String idNewMyGroup,Person p){
		String re = null;
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("idNewMyGroup", idNewMyGroup);
			// The old group id is read from the person, so p must still carry its current group id
			// when this is called.
			params.put("idOldMyGroup", p.getIdMyGroup());
			// Uses the same idUser:name:tel format as savePerson, for a single person.
			String persons=p.getIdUser() + ":" + p.getName() + ":" + p.getTel();
			params.put("persons", persons);
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/contacts/updatePerson", params);
			if (json != null) {
				re = json.getString("data");
				Logger.info("url:" + re);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return re;
	}

	/**
	 * 同步部门信息
	 */
	public static void synchDepartMent(Context context) {
		try {
			// The whole reply is parsed into memory before storage is touched, so a parse error
			// throws before deleteTable and leaves the stored departments as they were.
			List<DepartMent> list = new ArrayList<DepartMent>();
			JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/contacts/getDepartMent");
			if (json != null) {
				JSONArray jdList = json.getJSONArray("data");
				Logger.info(json.toString());
				for (int i = 0; i < jdList.length(); i++) {
					JSONObject jo = jdList.getJSONObject(i);
					
					DepartMent dp =new DepartMent();
					dp.setIdDepart(jo.getString("idDepart"));
					dp.setNameDepart(jo.getString("nameDepart"));
					dp.setSource(jo.getString("source"));
					
					List<Person> listPerson = new ArrayList<Person>();
					JSONArray listPersonArray = jo.getJSONArray("list");
					Logger.info(json.toString());
					for (int j = 0; j < listPersonArray.length(); j++) {
						JSONObject jo2 = listPersonArray.getJSONObject(j);
						Person ps =new Person();
						ps.setIdUser(jo2.getString("idUser"));
						ps.setPhoto(jo2.getString("photo"));
						ps.setName(jo2.getString("name"));
						ps.setTel(jo2.getString("tel"));
						listPerson.add(ps);
					}
					
					
					dp.setList(listPerson);
					list.add(dp);
				}
				// The answer replaces all stored contacts, so an unreachable server keeps them.
				new ConstactsDBHelper(context).deleteTable();
				// Departments are inserted in server order, with a new helper instance for each.
				for (int i = 0; i < list.size(); i++) {
					new ConstactsDBHelper(context).insertDepart(list.get(i));
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 同步群组
	 */
	public static void synchGroup(Context context) {
		try {
			// Unlike synchDepartMent, nothing here clears stored data before the groups are
			// inserted.
			List<Group> list = new ArrayList<Group>();
			JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/contacts/getGroupList");
			if (json != null) {
				Logger.info("------------------------------------------------");
				Logger.info(json.toString());
				JSONArray jdList = json.getJSONArray("data");
				Logger.info(json.toString());
				for (int i = 0; i < jdList.length(); i++) {
					JSONObject jo = jdList.getJSONObject(i);
					
					Group group =new Group();
					group.setIdGroup(jo.getString("idGroup"));
					group.setNameGroup(jo.getString("nameGroup"));
					group.setSource(jo.getString("source"));
					
					List<Person> listPerson = new ArrayList<Person>();
					JSONArray listPersonArray = jo.getJSONArray("list");
					Logger.info(json.toString());
					for (int j = 0; j < listPersonArray.length(); j++) {
						JSONObject jo2 = listPersonArray.getJSONObject(j);
						Person ps =new Person();
						ps.setIdUser(jo2.getString("idUser"));
						ps.setPhoto(jo2.getString("photo"));
						ps.setName(jo2.getString("name"));
						ps.setTel(jo2.getString("tel"));
						listPerson.add(ps);
					}
					
					
					group.setList(listPerson);
					list.add(group);
				}
				// Each group is inserted only after the full reply has parsed. An exception during
				// inserting stops the loop and keeps the groups already written.
				for (int i = 0; i < list.size(); i++) {
					new ConstactsDBHelper(context).insertGroup(list.get(i));
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

}
