/*
 * Talks to the jobauthore server endpoints through HttpClientUtil and turns their JSON into
 * Manager, Scope and PageMsg objects, or turns a Manager into form fields for add and update.
 * Reads use GET and parse the data node; the write calls report success as null and failure as a
 * message string. Every method catches its own exceptions, prints the stack trace and returns an
 * empty or partial result instead of throwing, so callers must check the returned values rather
 * than rely on exceptions.
 */
package com.dk.mp.apps.office.jobauthore.http;

import android.content.Context;

import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.office.jobauthore.entity.Manager;
import com.dk.mp.apps.office.jobauthore.entity.Scope;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JobAuthoreHttpUtil {
	public static PageMsg getManager(Context context,int start,int count){
		PageMsg p = new PageMsg();
		List<Manager> list = new ArrayList<>();
		try {
			// Only start varies between calls; the count in the query string is the literal 20.
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/jobauthore/getManager?start="+start+"&count=20");
			if(s!=null){
				JSONArray array = s.getJSONObject("data").getJSONArray("list");
				for(int i=0; i<array.length(); i++){
					JSONObject j = array.getJSONObject(i);
					Manager m = new Manager();
					m.setId_authore(j.getString("id_authore"));
					m.setId_scope(j.getString("id_scope"));
					m.setName_scope(j.getString("name_scope"));
					m.setName(j.getString("name"));
					m.setTime_start(j.getString("time_start"));
					m.setTime_end(j.getString("time_end"));
					m.setId_user(j.getString("id_user"));
					list.add(m);
				}
				// Reached only when every row parsed; a null response or a parse failure leaves
				// the PageMsg without a list or paging values.
				p.setList(list);
				p.setNextPage(s.getJSONObject("data").getInt("nextPage"));
				p.setTotalPages(s.getJSONObject("data").getInt("totalPages"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return p;
	}
	public static Manager getDetail(Context context,String id){
		Manager m = new Manager();
		try {
			// On a null response or a missing field the caller gets a Manager holding only the
			// fields set before the failure, possibly none.
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/jobauthore/getDetail?id="+id);
			if(s!=null){
				JSONObject j = s.getJSONObject("data");
				if(j!=null){
					m.setDate_end(j.getString("date_end"));
					m.setDate_start(j.getString("date_start"));
					m.setTime_end(j.getString("time_end"));
					m.setTime_start(j.getString("time_start"));
					m.setId_authore(j.getString("id_authore"));
					m.setId_scope(j.getString("id_scope"));
					m.setName_scope(j.getString("name_scope"));
					// Persons carry just idUser and name; these ids are what update and add later
					// join into the users field.
					JSONArray array = j.getJSONArray("persons");
					List<Person> p = new ArrayList<>();
					for(int i = 0; i<array.length(); i++){
						JSONObject ob = array.getJSONObject(i);
						Person pr = new Person();
						pr.setIdUser(ob.getString("idUser"));
						pr.setName(ob.getString("name"));
						p.add(pr);
					}
					m.setPersons(p);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m;
	}
	public static  List<Scope> getScopeList(Context context){
		List<Scope> list = new ArrayList<>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/jobauthore/getScopeList");
			if(s!=null){
				// Here data is itself the array, unlike getManager where the rows sit under
				// data.list.
				JSONArray array = s.getJSONArray("data");
				for(int i=0; i<array.length(); i++){
					JSONObject j = array.getJSONObject(i);
					Scope m = new Scope();
					m.setId_scope(j.getString("id_scope"));
					m.setName_scope(j.getString("name_scope"));
					list.add(m);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	public static String delete(Context context,String id){
		String s = null;
		try {
			JSONObject j = HttpClientUtil.getJsonByGet(context, "apps/jobauthore/delete?id="+id);
			if(j!=null){
				// Null means success: code 200 returns null, any other code returns the server's
				// msg, and a null response also falls through to null.
				if(j.getInt("code") == 200){
					return null;
				}else{
					return j.getString("msg");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A request or parse failure returns a fixed message, so the caller can tell it apart
			// from success.
			return "删除失败";
		}
		return s;
	}
	public static String update(Context context,Manager m ){
		try {
			// Fields go out under the same names getDetail reads, so a Manager fetched there can
			// be posted back after edits.
			Map<String,String> map = new HashMap<>();
			map.put("date_end", m.getDate_end());
			map.put("date_start", m.getDate_start());
			map.put("time_end", m.getTime_end());
			map.put("time_start", m.getTime_start());
			map.put("id_authore", m.getId_authore());
			map.put("id_scope", m.getId_scope());
			String str = "";
			// Joins person ids with commas and no trailing separator: ids u1 and u2 give "u1,u2",
			// one id gives just that id, and an empty list gives an empty string; a null list
			// throws and is caught below.
			for(int i=0;i<m.getPersons().size();i++){
				Person p = m.getPersons().get(i);
				if(i>0){
					str += ",";
				}
				str += p.getIdUser();
			}
			map.put("users", str);
			JSONObject j = HttpClientUtil.getJsonByPost(context, "apps/jobauthore/update", map);
			if(j!=null){
				if(j.getInt("code") == 200){
					return null;
				}else{
					return j.getString("msg");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Same fixed message and null-on-success contract as delete.
			return "删除失败";
		}
		return null;
	}
	public static String add(Context context,Manager m){
		try {
			Map<String,String> map = new HashMap<>();
			map.put("date_end", m.getDate_end());
			map.put("date_start", m.getDate_start());
			map.put("time_end", m.getTime_end());
			map.put("time_start", m.getTime_start());
			map.put("id_authore", m.getId_authore());
			map.put("id_scope", m.getId_scope());
			String str = "";
			// Builds users exactly as update does.
			for(int i=0;i<m.getPersons().size();i++){
				Person p = m.getPersons().get(i);
				if(i>0){
					str += ",";
				}
				str += p.getIdUser();
			}
			map.put("users", str);
			// Differs from update only in the endpoint path.
			JSONObject j = HttpClientUtil.getJsonByPost(context, "apps/jobauthore/add", map);
			if(j!=null){
				if(j.getInt("code") == 200){
					return null;
				}else{
					return j.getString("msg");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "删除失败";
		}
		return null;
	}
}
