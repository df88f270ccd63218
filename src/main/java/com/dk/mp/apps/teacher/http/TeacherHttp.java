/*
 * Fetches teacher statistics, college statistics, search results and single teacher records from
 * server paths through HttpClientUtil. Each method maps the JSON "data" payload into Teacher or
 * TeacherMsg objects. Every method catches all exceptions and prints them, so callers get an empty
 * or partly filled list, or a blank Teacher, instead of an exception.
 */
package com.dk.mp.apps.teacher.http;

import android.content.Context;

import com.dk.mp.apps.teacher.entity.Teacher;
import com.dk.mp.apps.teacher.entity.TeacherMsg;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherHttp {
	/**
	 * Reads year, bz and wp for each row returned by apps/teacher/getMsg.
	 */
	public static List<TeacherMsg> getMsg(Context context){
		List<TeacherMsg> list=new ArrayList<>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context,"apps/teacher/getMsg");
			Logger.info(s.toString());
			if(s != null){
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js=array.getJSONObject(i);
					TeacherMsg t=new TeacherMsg();
					t.setYear(js.getString("year"));
					// An empty bz or wp string leaves that count at its default 0. A non-numeric
					// string makes parseInt throw, which ends the loop, and the method returns the
					// rows added so far.
					if(StringUtils.isNotEmpty(js.getString("bz"))){
						t.setBz(Integer.parseInt(js.getString("bz")));
					}
					if(StringUtils.isNotEmpty(js.getString("wp"))){
						t.setWp(Integer.parseInt(js.getString("wp")));
					}
					list.add(t);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Uses the same mapping as getMsg, but for one id's yearly rows, and sets id to an empty
	 * string on each row.
	 */
	public static List<TeacherMsg> getMsg(Context context,String id){
		List<TeacherMsg> list=new ArrayList<>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context,"apps/teacher/getCollegeById?id="+id);
			if(s != null){
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js=array.getJSONObject(i);
					TeacherMsg t=new TeacherMsg();
					t.setYear(js.getString("year"));
					t.setId("");
					if(StringUtils.isNotEmpty(js.getString("bz"))){
						t.setBz(Integer.parseInt(js.getString("bz")));
					}
					if(StringUtils.isNotEmpty(js.getString("wp"))){
						t.setWp(Integer.parseInt(js.getString("wp")));
					}
					list.add(t);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * 查询教师
	 * @param context
	 * @param key
	 * @return
	 */
	public static List<Teacher> query(Context context,String key){
		List<Teacher> list=new ArrayList<>();
		Map<String, String> map=new HashMap<>();
		map.put("key", key);
		try {
			// The search key is sent in a POST form map rather than in the URL.
			JSONObject s = HttpClientUtil.getJsonByPost(context,"apps/teacher/query",map);
			if(s != null){
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js=array.getJSONObject(i);
					Teacher t=new Teacher();
					t.setGh(js.getString("gh"));
					t.setXm(StringUtils.checkEmpty(js.getString("xm")));
					// "&w=100" is appended to the server value without any check, so every row's
					// zp ends with that suffix.
					t.setZp(js.getString("zp")+"&w=100");
					t.setZc(StringUtils.checkEmpty(js.getString("zc")));
					t.setBm(StringUtils.checkEmpty(js.getString("bm")));
					list.add(t);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Department rows reuse TeacherMsg. The department name goes into year, so chart labels built
	 * from these rows show department names.
	 */
	public static List<TeacherMsg> getColleges(Context context){
		List<TeacherMsg> list=new ArrayList<>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context,"apps/teacher/getColleges");
			if(s != null){
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js=array.getJSONObject(i);
					TeacherMsg t=new TeacherMsg();
					t.setId(js.getString("id"));
					t.setYear(js.getString("department"));
					if(StringUtils.isNotEmpty(js.getString("bz"))){
						t.setBz(Integer.parseInt(js.getString("bz")));
					}
					if(StringUtils.isNotEmpty(js.getString("wp"))){
						t.setWp(Integer.parseInt(js.getString("wp")));
					}
					list.add(t);
				}
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Returns a new Teacher even when the request or parsing fails, so callers see null fields
	 * rather than a null object.
	 */
	public static Teacher getTeacher(Context context,String gh){
		Teacher teacher = new Teacher();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/teacher/getTeacher?id="+gh);
			if(s != null){
				JSONObject js=s.getJSONObject("data");
				if(js != null){
					teacher.setGh(js.getString("gh"));
					teacher.setXm(js.getString("xm"));
					teacher.setZc(StringUtils.checkEmpty(js.getString("zc")));
					teacher.setBm(StringUtils.checkEmpty(js.getString("bm")));
					teacher.setZp(StringUtils.checkEmpty(js.getString("zp")));
					// An empty info string is replaced with a fixed placeholder text. Unlike zc,
					// bm and zp, the xm field is stored without checkEmpty.
					if(StringUtils.isNotEmpty(js.getString("info"))){
						teacher.setInfo(js.getString("info"));
					}else{
						teacher.setInfo("暂无简介");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return teacher;
	}

}
