/*
 * Fetches a teacher's course-evaluation data over HTTP GET through HttpClientUtil and maps the
 * JSON replies into entity objects or a string table. Each method works on its own and keeps no
 * state: it requests one endpoint under apps/valTeacherRest, reads the "data" member and converts
 * it. Score strings are reformatted to one decimal place with a US-locale DecimalFormat, so the
 * decimal separator is a dot whatever the device locale. Errors are printed and swallowed, so
 * callers get an empty object, null or a partial list instead of an exception, except where noted
 * below.
 */
package com.dk.mp.apps.queryevalteacher.http;

import android.content.Context;

import com.dk.mp.apps.queryevalteacher.entity.ValTeacherCouse;
import com.dk.mp.apps.queryevalteacher.entity.ValTeacherInfo;
import com.dk.mp.apps.queryevalteacher.entity.ValTeacherStatis;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValTeacherHttpUtil {
	
	/**
	 * Never returns null: a null reply, or any exception while parsing, yields a fresh empty
	 * ValTeacherInfo, and courses parsed before the failure are dropped.
	 */
	public ValTeacherInfo getValInfo(Context context){
		ValTeacherInfo valInfo = null;
		JSONObject json;
		JSONObject wel;
		ValTeacherCouse teacherCouse;
		List<ValTeacherCouse> teacherCouses = new ArrayList<ValTeacherCouse>();
		try {
			json = HttpClientUtil
					.getJsonByGet(context, "apps/valTeacherRest/welcome");
			if (json != null) {
				valInfo = new ValTeacherInfo();
				wel = json.getJSONObject("data");
				valInfo.setTeacherName(wel.getString("teacherName"));
				valInfo.setSemesterName(wel.getString("semesterName"));
				for(int i = 0;i<wel.getJSONArray("teacherCouses").length();i++){
					JSONObject couse = (JSONObject) wel.getJSONArray("teacherCouses").get(i);
					teacherCouse = new ValTeacherCouse();
					teacherCouse.setCourseName(couse.getString("courseName"));
					teacherCouse.setCouseId(couse.getString("couseId"));
					// An empty fenshu leaves the score unset; otherwise "####.0" keeps one
					// fraction digit and forces no integer digit, so 87 becomes "87.0" and 0.5
					// becomes ".5".
					if(StringUtils.isNotEmpty(couse.getString("fenshu"))){
						DecimalFormat df = new DecimalFormat("####.0", DecimalFormatSymbols.getInstance(Locale.US));
						teacherCouse.setFenshu(df.format(Double.parseDouble(couse.getString("fenshu"))));
					}
					teacherCouses.add(teacherCouse);
				}
				valInfo.setTeacherCouses(teacherCouses);
				Logger.info("ValTeacherHttpUtil================");
			}
		} catch (Exception e) {
			e.printStackTrace();
			valInfo = new ValTeacherInfo();
		}
		if (valInfo == null) {
			valInfo = new ValTeacherInfo();
		}
		return valInfo;
	}
	
	/**
	 * Returns a rows-by-columns table of cell strings passed through operateHtmlStr, or null when
	 * the reply is null or parsing fails.
	 */
	public String[][] getDetail(Context context,String courseId){
		JSONObject json;
		String[][] details = null;
		try{
			json = HttpClientUtil.getJsonByGet(context, "apps/valTeacherRest/getDetail?courseId="+courseId);
			if (json != null) {
				JSONArray data = json.getJSONArray("data");
				// The column count comes from the first row only. An empty data array makes
				// getJSONArray(0) throw, and the catch turns that into a null result. Later rows
				// that are shorter leave their trailing cells null.
				details = new String[data.length()][data.getJSONArray(0).length()];
				for (int i = 0; i < data.length(); i++) {
					String[] row = details[i];
					JSONArray jr = data.getJSONArray(i);
					for(int j =0;j<jr.length();j++){
						row[j] = StringUtils.operateHtmlStr(jr.getString(j));
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		Logger.info("getDetail===================="+(details == null ? 0 : details.length));
		return details;
	}
	
	/**
	 * The request runs outside the try and only JSONException is caught, so other exceptions reach
	 * the caller; on a JSONException the records parsed so far are returned.
	 */
	public List<ValTeacherStatis> listStatiss(Context context,String courseId){
		List<ValTeacherStatis> statiss = new ArrayList<ValTeacherStatis>();
		JSONObject json;
		ValTeacherStatis statis;
		json = HttpClientUtil.getJsonByGet(context, "apps/valTeacherRest/statis?courseId="+courseId);
		try {
			if (json != null) {
				JSONArray data = json.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject statisJson = data.getJSONObject(i);
					statis = new ValTeacherStatis();
					if(StringUtils.isNotEmpty(statisJson.getString("avg"))){
						DecimalFormat df = new DecimalFormat("####.0", DecimalFormatSymbols.getInstance(Locale.US));
						statis.setAvg(df.format(Double.parseDouble(statisJson.getString("avg"))));
					}
					statis.setMax(statisJson.getString("max"));
					statis.setMin(statisJson.getString("min"));
					statis.setSemester(statisJson.getString("semester"));
					statiss.add(statis);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return statiss;
	}
}
