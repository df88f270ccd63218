/*
 * Static helpers that each send a GET to one relative REST path through
 * HttpClientUtil.getJsonByGet and map the "data" member of the reply into plain values. welcome
 * returns three integers, or null when there is no reply or any exception occurs. The three list
 * methods turn each element of the "data" array into a MyData row, print any exception and return
 * whatever rows were built, which may be none.
 */
package com.dk.mp.apps.welstats.http;

import android.content.Context;

import com.dk.mp.apps.welstats.entity.MyData;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新生的http连接
 */
public class WelcomeStatsHttpUtil {

	/**
	 * 首页数据：总人数，报到人数，绿色通道人数
	 */
	public static List<Integer> welcome(Context context) {
		// When filled, the entries are in the order count, registe, prerogative.
		List<Integer> list = new ArrayList<Integer>();
		try {
			JSONObject ret = HttpClientUtil.getJsonByGet(context, "apps/welStatsRest/welcome");
			if (ret != null) {
				JSONObject data = ret.getJSONObject("data");
				if (data != null) {
					list.add(data.getInt("count"));
					list.add(data.getInt("registe"));
					list.add(data.getInt("prerogative"));
				}
			} else {
				list = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	/**
	 * Each row holds name, count, noregiste and a noregiste/count ratio from StringUtils.getDouble
	 * with a "%" suffix. The name and the same ratio (scale argument 2) are also stored as chart
	 * fields. An exception partway through keeps the rows already added.
	 */
	public static List<MyData> getNoRegisteList(Context context,String type) {
		List<MyData> list = new ArrayList<MyData>();
		try {
			Logger.info("getNoRegisteList:  type "+type);
			JSONObject ret = HttpClientUtil.getJsonByGet(context,
					"apps/welStatsRest/statsByNoRegiste?type="+type);
			if (ret != null) {
				Logger.info("getNoRegisteList: "+ret.toString());
				JSONArray jsonArray = ret.getJSONArray("data");
				MyData myData;
				for (int i = 0; i < jsonArray.length(); i++) {
					myData = new MyData();
					JSONObject newsObject = jsonArray.getJSONObject(i);
					myData.setItem1(newsObject.getString("name"));
					myData.setItem2(newsObject.getInt("count") + "");
					myData.setItem3(newsObject.getInt("noregiste") + "");
					myData.setItem4(
							StringUtils.getDouble(newsObject.getInt("noregiste"), newsObject.getInt("count"), 2) + "%");
					myData.setChar_name(newsObject.getString("name"));
					myData.setChar_radio(StringUtils.getDouble(newsObject.getInt("noregiste"), newsObject.getInt("count"), 2));
					list.add(myData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 流程统计
	 */
	public static List<MyData> getFlow(Context context) {
		List<MyData> list = new ArrayList<MyData>();
		try {
			// This reply uses upper-case NAME and REGISTE keys next to a lower-case count key.
			JSONObject ret = HttpClientUtil.getJsonByGet(context, "apps/welStatsRest/statsByFlow");
			if (ret != null) {
				JSONArray jsonArray = ret.getJSONArray("data");
				MyData myData;
				for (int i = 0; i < jsonArray.length(); i++) {
					myData = new MyData();
					JSONObject newsObject = jsonArray.getJSONObject(i);
					myData.setItem1(newsObject.getString("NAME"));
					myData.setItem2(newsObject.getInt("count") + "");
					myData.setItem3(newsObject.getInt("REGISTE") + "");
					myData.setItem4(
							StringUtils.getDouble(newsObject.getInt("REGISTE"), newsObject.getInt("count"), 2) + "%");
					myData.setChar_name(newsObject.getString("NAME"));
					// The chart ratio is computed with scale argument 0, while item4 above uses 2.
					myData.setChar_radio(StringUtils.getDouble(newsObject.getInt("REGISTE"), newsObject.getInt("count"), 0));
					list.add(myData);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 学院统计
	 */
	public static List<MyData> statsByColleges(Context context) {
		List<MyData> list = new ArrayList<MyData>();
		try {
			JSONObject ret = HttpClientUtil.getJsonByGet(context, "apps/welStatsRest/statsByColleges");
			if (ret != null) {
				JSONArray jsonArray = ret.getJSONArray("data");
				MyData myData;
				for (int i = 0; i < jsonArray.length(); i++) {
					myData = new MyData();
					JSONObject newsObject = jsonArray.getJSONObject(i);
					myData.setItem1(newsObject.getString("name"));
					myData.setItem2(newsObject.getInt("count") + "");
					myData.setItem3(newsObject.getInt("registe") + "");
					myData.setItem4(
							StringUtils.getDouble(newsObject.getInt("registe"), newsObject.getInt("count"), 2) + "%");
					list.add(myData);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
