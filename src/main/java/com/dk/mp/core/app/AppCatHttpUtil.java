/*
 * Fetches the app category list with an HTTP GET and maps each element of jsonp.data to an AppCat,
 * returning whatever was collected.
 */
package com.dk.mp.core.app;

import android.content.Context;

import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppCatHttpUtil {

	/**
	 * 获取应用分类列表，失败时返回空列表
	 */
	public static List<AppCat> getAppCatList(Context context) {
		List<AppCat> list = new ArrayList<AppCat>();
		try {
			JSONObject js = HttpClientUtil.getJsonByGet(context, "home/homeService/getAppCatList");
			// A null response leaves the list empty. Because the catch sits outside the loop, a
			// JSON error partway through keeps the categories parsed before it.
			if (js != null) {
				JSONArray data = js.getJSONObject("jsonp").getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject catjs = data.getJSONObject(i);
					AppCat cat = new AppCat();
					cat.setId(catjs.getString("id"));
					cat.setName(catjs.getString("name"));
					list.add(cat);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.info("getAppCatList:" + list.size());
		return list;
	}
}
