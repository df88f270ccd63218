/*
 * Fetches teaching statistics from the server and turns each JSON reply into entity objects. Four
 * methods read a "data" array into a list, and getTeaInfo reads a "data" object into one
 * TeachInfo. The two methods that take a filter send it by POST as one form field, and the rest
 * use GET. Each method treats any "code" other than 2 as success, logs the raw reply and catches
 * every exception, so callers always get a non-null result that may be empty or only partly
 * filled.
 */
package com.dk.mp.apps.teachinfo.http;

import android.content.Context;

import com.dk.mp.apps.teachinfo.entity.College;
import com.dk.mp.apps.teachinfo.entity.CollegeCourse;
import com.dk.mp.apps.teachinfo.entity.Jszj;
import com.dk.mp.apps.teachinfo.entity.StuTeaScale;
import com.dk.mp.apps.teachinfo.entity.TeachInfo;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeachInfoHttpUtil {
	/**
	 * The type string goes out as the "type" form field; each item becomes a College with id,
	 * college, gzl, kcs and jszj copied as strings.
	 */
	public static List<College> getCollegeJw(Context context,String type) {
		List<College> cls = new ArrayList<College>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		try {
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/teachinfo/getXyjwInfo", map);
			if (null != json) {
				Logger.info("-------"+ json.toString());
				int flag = json.getInt("code");
				// A code of 2 skips parsing and returns the empty list; any other value, including
				// 0 or 1, is read as data.
				if (flag != 2) {
					JSONArray jsonA = json.getJSONArray("data");
					if(jsonA!=null){
						for (int i = 0; i < jsonA.length(); i++) {
							JSONObject jo = jsonA.getJSONObject(i);
							College coll = new College();
							coll.setId(jo.getString("id"));
							coll.setCollege(jo.getString("college"));
							coll.setGzl(jo.getString("gzl"));
							coll.setKcs(jo.getString("kcs"));
							coll.setJszj(jo.getString("jszj"));
							// Items are appended one by one, so if item 3 of 5 lacks a key,
							// getString throws and the catch returns the two items already added.
							cls.add(coll);
						}
						return cls;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cls;
	}
	/**
	 * Same flow as getCollegeJw, with collegeId as the only form field and four course fields read
	 * from each item.
	 */
	public static List<CollegeCourse> getCollegeCourse(Context context,String collegeId) {
		List<CollegeCourse> ccs = new ArrayList<CollegeCourse>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("collegeId", collegeId);
		try {
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/teachinfo/getCollegeCourse", map);
			if (null != json) {
				Logger.info("-------"+ json.toString());
				int flag = json.getInt("code");
				if (flag != 2) {
					JSONArray jsonA = json.getJSONArray("data");
					if(jsonA!=null){
						for (int i = 0; i < jsonA.length(); i++) {
							JSONObject jo = jsonA.getJSONObject(i);
							CollegeCourse cc = new CollegeCourse();
							cc.setPeriod(jo.getString("period"));
							cc.setCredit(jo.getString("credit"));
							cc.setCoursename(jo.getString("coursename"));
							cc.setType(jo.getString("type"));
							ccs.add(cc);
						}
						return ccs;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ccs;
	}


	/**
	 * Takes no filter, so the request goes by GET and returns year, stuno and teano for each item.
	 */
	public static List<StuTeaScale> getStuTeaScale(Context context) {
		List<StuTeaScale> ccs = new ArrayList<StuTeaScale>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/teachinfo/getStuTeaScale");
			if (null != json) {
				Logger.info("-------" + json.toString());
				int flag = json.getInt("code");
				if (flag != 2) {
					JSONArray jsonA = json.getJSONArray("data");
					if (jsonA != null) {
						for (int i = 0; i < jsonA.length(); i++) {
							JSONObject jo = jsonA.getJSONObject(i);
							StuTeaScale ss = new StuTeaScale();
							ss.setYear(jo.getString("year"));
							ss.setStuno(jo.getString("stuno"));
							ss.setTeano(jo.getString("teano"));
							ccs.add(ss);
						}
						return ccs;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ccs;
	}
	public static List<Jszj> getJszj(Context context) {
		List<Jszj> ccs = new ArrayList<Jszj>();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/teachinfo/getJSZJ");
			if (null != json) {
				Logger.info("-------" + json.toString());
				int flag = json.getInt("code");
				if (flag != 2) {
					JSONArray jsonA = json.getJSONArray("data");
					if (jsonA != null) {
						for (int i = 0; i < jsonA.length(); i++) {
							JSONObject jo = jsonA.getJSONObject(i);
							Jszj ss = new Jszj();
							ss.setYear(jo.getString("year"));
							ss.setKcs(jo.getString("kcs"));
							ss.setGzl(jo.getString("gzl"));
							ss.setJszj(jo.getString("jszj"));
							ccs.add(ss);
						}
						return ccs;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ccs;
	}

	public static TeachInfo getTeaInfo(Context context) {
		TeachInfo ti = new TeachInfo();
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/teachinfo/getTeaInfo");
			if (null != json) {
				Logger.info("-------" + json.toString());
				int flag = json.getInt("code");
				if (flag != 2) {
					// Unlike the list methods, data is a single object here; fields are set in
					// order, so a missing "jsrs" leaves kcs and xs filled and jsrs, jszj and year
					// null.
					JSONObject jsonA = json.getJSONObject("data");
					if (jsonA != null) {
						ti.setKcs(jsonA.getString("kcs"));
						ti.setXs(jsonA.getString("xs"));
						ti.setJsrs(jsonA.getString("jsrs"));
						ti.setJszj(jsonA.getString("jszj"));
						ti.setYear(jsonA.getString("year"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ti;
	}
}
