/*
 * Turns xUtils HTTP responses into entity lists. Both methods act only on JSON whose "code" is
 * 200, making one object per element of its "data" array. Fields are read with optString, so a
 * missing key becomes an empty string. Any exception is printed, and the rows built before it are
 * returned; the result is never null, and is empty when the code is not 200.
 */
package com.dk.mp.http;

import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.entity.Jfxq;
import com.dk.mp.entity.Jfxx;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtil {
	
	/**
	 * 获取缴费信息列表
	 */
	public static List<Jfxx> getJfxxList(ResponseInfo<String> responseInfo){
		List<Jfxx> list = new ArrayList<Jfxx>();
		try {
			JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
			// A null parse result or any other code leaves the list empty.
			if(json!=null&&200==json.optInt("code")){
				JSONArray array = json.optJSONArray("data");
				// The null check sits in the loop condition, so a missing or non-array "data"
				// simply skips the loop.
				for (int i = 0; array!=null&&i < array.length(); i++) {
					// A non-object element gives null here, and the NullPointerException from the
					// next reads is caught below, ending the parse with the rows already added.
					JSONObject obj = array.optJSONObject(i);
					Jfxx jfxx = new Jfxx();
					jfxx.setXn(obj.optString("xn"));
					jfxx.setXq(obj.optString("xq"));
					jfxx.setName(obj.optString("name"));
					jfxx.setYjze(obj.optString("yjze"));
					jfxx.setSjze(obj.optString("sjze"));
					jfxx.setQjze(obj.optString("qjze"));
					list.add(jfxx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 缴费信息项目列表
	 */
	public static List<Jfxq> getJfxqList(ResponseInfo<String> responseInfo){
		List<Jfxq> list = new ArrayList<Jfxq>();
		try {
			JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
			// Same acceptance rule as getJfxxList: a non-null object with code 200.
			if(json!=null&&200==json.optInt("code")){
				JSONArray array = json.optJSONArray("data");
				for (int i = 0; array!=null&&i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					Jfxq jfxq = new Jfxq();
					jfxq.setJfxmmc(obj.optString("jfxmmc"));
					jfxq.setYjje(obj.optString("yjje"));
					jfxq.setSjje(obj.optString("sjje"));
					jfxq.setQjje(obj.optString("qjje"));
					list.add(jfxq);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
