/*
 * Fetches student statistics from the server's apps/studentinfo endpoints through HttpClientUtil
 * and maps each response's "data" field into entity objects. Every public method catches any
 * Exception, prints it and returns what it has: list methods keep the items added before the
 * failure, so a bad element cuts the list short instead of emptying it, and getTeacher returns a
 * Student with whatever fields were set. Query parameters are appended to the URL as given,
 * without encoding.
 */
package com.dk.mp.apps.student.http;

import android.content.Context;

import com.dk.mp.apps.student.entity.College;
import com.dk.mp.apps.student.entity.Student;
import com.dk.mp.apps.student.entity.Type;
import com.dk.mp.apps.student.entity.Year;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentHttp {

	/**
	 * Maps each data element's "dm" to id and "mc" to name; a missing key throws JSONException and
	 * ends the loop at that element.
	 */
	public static List<Type> getProvince(Context context) {
		List<Type> list = new ArrayList<Type>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/studentinfo/getProvince");
			Logger.info(s.toString());
			if (s != null) {
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js = array.getJSONObject(i);
					Type t = new Type();
					t.setId(js.getString("dm"));
					t.setName(js.getString("mc"));
					list.add(t);
				}
				return list;
			} else {
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * sf is the province id sent as idProvince. num_zhuanke must be present, since it is read
	 * without a has check, while tz, dz, wnz and qt may be absent; any empty or absent count
	 * becomes 0. For {"year":"2019","num_zhuanke":"120","tz":""} the Year is 2019 with zhuanke 120
	 * and the other four at 0. A non-numeric count throws NumberFormatException, which the outer
	 * catch absorbs.
	 */
	public static List<Year> getMsg(Context context, String sf) {
		List<Year> list = new ArrayList<Year>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/studentinfo/getMsg?idProvince="+sf);
			if (s != null) {
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js = array.getJSONObject(i);
					Year year = new Year();
					year.setYear(js.getString("year"));
					if (StringUtils.isNotEmpty(js.getString("num_zhuanke"))) {
						year.setZhuanke(Integer.parseInt(js.getString("num_zhuanke")));
					} else {
						year.setZhuanke(0);
					}
					// has is checked before getString because getString throws JSONException on a
					// missing key, which would drop this year and all later ones.
					if (js.has("tz") && StringUtils.isNotEmpty(js.getString("tz"))) {
						year.setTz(Integer.parseInt(js.getString("tz")));
					} else {
						year.setTz(0);
					}
					if (js.has("dz") && StringUtils.isNotEmpty(js.getString("dz"))) {
						year.setDz(Integer.parseInt(js.getString("dz")));
					} else {
						year.setDz(0);
					}
					if (js.has("wnz") && StringUtils.isNotEmpty(js.getString("wnz"))) {
						year.setWnz(Integer.parseInt(js.getString("wnz")));
					} else {
						year.setWnz(0);
					}
					if (js.has("qt") && StringUtils.isNotEmpty(js.getString("qt"))) {
						year.setQt(Integer.parseInt(js.getString("qt")));
					} else {
						year.setQt(0);
					}
					list.add(year);
				}
				return list;
			} else {
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	@SuppressWarnings("unused")
	private static boolean isTypeOpen(String id,List<Type> types) {
		for (int i = 0; i < types.size(); i++) {
			Logger.info("types.get(i).getId() "+types.get(i).getId());
            if(id.equals(types.get(i).getId())&&"1".equals(types.get(i).getOpen())){
            	return true;
            }
        }
		return false;
	}
	
	/**
	 * Sends key as a POST form field. Each result's photo URL gets "&w=100" appended, and xh and
	 * bj are stored through setGh and setBm.
	 */
	public static List<Student> query(Context context, String  key){
		
		List<Student> list = new ArrayList<Student>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("key", key);
		try {
			JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/studentinfo/query",map);
			if (s != null) {
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js = array.getJSONObject(i);
					Student t = new Student();
					t.setGh(js.getString("xh"));
					t.setXm(js.getString("xm"));
					t.setZp(new StringBuilder(String.valueOf(js.getString("zp"))).append("&w=100").toString());
					t.setBm(js.getString("bj"));
					list.add(t);
				}
				return list;
			} else {
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Same rules as getMsg, but counts stay strings exactly as received, with "0" for empty or
	 * absent ones, and each entry takes its id from "id" and its name from "depart".
	 */
	public static List<College> getCollegeMsg(Context context,String sf) {
		List<College> list = new ArrayList<College>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/studentinfo/getColleges?idProvince="+sf);
			Logger.info(s.toString());
			if (s != null) {
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js = array.getJSONObject(i);
					Year year = new Year();
					College c = new College();
					c.setId(js.getString("id"));
					c.setName(js.getString("depart"));
					if (StringUtils.isNotEmpty(js.getString("num_zhuanke"))) {
						c.setZhuanke(js.getString("num_zhuanke"));
					} else {
						c.setZhuanke("0");
					}
					if (js.has("tz") && StringUtils.isNotEmpty(js.getString("tz"))) {
						c.setTz(js.getString("tz"));
					} else {
						c.setTz("0");
					}
					if (js.has("dz") && StringUtils.isNotEmpty(js.getString("dz"))) {
						c.setDz(js.getString("dz"));
					} else {
						c.setDz("0");
					}
					if (js.has("wnz") && StringUtils.isNotEmpty(js.getString("wnz"))) {
						c.setWnz(js.getString("wnz"));
					} else {
						c.setWnz("0");
					}
					if (js.has("qt") && StringUtils.isNotEmpty(js.getString("qt"))) {
						c.setQt(js.getString("qt"));
					} else {
						c.setQt("0");
					}
					list.add(c);
				}
				return list;
			} else {
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * Parses the same per-year layout as getMsg for the single department whose id is gh.
	 */
	public static List<Year> getCollegeById(Context context,String gh) {
		
		List<Year> list = new ArrayList<Year>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/studentinfo/getCollegeById?id="+gh);
			Logger.info(s.toString());
			if (s != null) {
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject js = array.getJSONObject(i);
					Year year = new Year();
					year.setYear(js.getString("year"));
					if (StringUtils.isNotEmpty(js.getString("num_zhuanke"))) {
						year.setZhuanke(Integer.parseInt(js.getString("num_zhuanke")));
					} else {
						year.setZhuanke(0);
					}
					if (js.has("tz") && StringUtils.isNotEmpty(js.getString("tz"))) {
						year.setTz(Integer.parseInt(js.getString("tz")));
					} else {
						year.setTz(0);
					}
					if (js.has("dz") && StringUtils.isNotEmpty(js.getString("dz"))) {
						year.setDz(Integer.parseInt(js.getString("dz")));
					} else {
						year.setDz(0);
					}
					if (js.has("wnz") && StringUtils.isNotEmpty(js.getString("wnz"))) {
						year.setWnz(Integer.parseInt(js.getString("wnz")));
					} else {
						year.setWnz(0);
					}
					if (js.has("qt") && StringUtils.isNotEmpty(js.getString("qt"))) {
						year.setQt(Integer.parseInt(js.getString("qt")));
					} else {
						year.setQt(0);
					}
					list.add(year);
				}
				return list;
			} else {
				return list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Reads one object, not an array, from data. Unlike query, the photo URL is kept without a
	 * width parameter, and an empty info is replaced by "暂无简介". The returned Student is never
	 * null, but after a failure it may have no fields set.
	 */
	public static Student getTeacher(Context context, String gh) {
		
		Student teacher = new Student();
		try {
			// gh is sent as id; getJSONObject below throws if data is missing or not an object.
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/studentinfo/getStudent?id="+gh);
			if (s != null) {
				JSONObject js = s.getJSONObject("data");
				if (js != null) {
					teacher.setGh(js.getString("xh"));
					teacher.setXm(js.getString("xm"));
					teacher.setBm(js.getString("bj"));
					teacher.setZp(new StringBuilder(String.valueOf(js.getString("zp"))).toString());
					if (StringUtils.isNotEmpty(js.getString("info"))) {
						teacher.setInfo(js.getString("info"));
					} else {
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
