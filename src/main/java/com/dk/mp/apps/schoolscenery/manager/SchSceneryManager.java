/*
 * Fetches campus scenery pictures of one type from the server and turns them into comma-joined
 * strings. updateList and getList differ only in the endpoint they call and in whether they send
 * firstTime or lastTime. Both go through getImages, which posts the map and copies each item of
 * the response's data array into an Image. A failure returns the images parsed before it, often an
 * empty list, and never null.
 */
package com.dk.mp.apps.schoolscenery.manager;

import android.content.Context;

import com.dk.mp.apps.schoolscenery.entity.Image;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校园风景：按类型分页取图片，失败时返回空列表
 */
public class SchSceneryManager {

	/**
	 * 比firstTime新的图片（firstTime为null时服务器给最新的）
	 */
	public static List<Image> updateList(Context context, String type, String firstTime) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("firstTime", firstTime);
		return getImages(context, "apps/schscenery/update", map);
	}

	/**
	 * 比lastTime早的一页图片，lastTime为null时取第一页
	 */
	public static List<Image> getList(Context context, String type, String lastTime) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("lastTime", lastTime);
		return getImages(context, "apps/schscenery/list", map);
	}

	private static List<Image> getImages(Context context, String url, Map<String, String> map) {
		List<Image> list = new ArrayList<Image>();
		try {
			// A null response leaves the list empty. A missing data key, or a missing field in any
			// item, throws a JSONException that is caught below, so the list keeps only the items
			// read before it.
			JSONObject s = HttpClientUtil.getJsonByPost(context, url, map);
			if (s != null) {
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject j = array.getJSONObject(i);
					Image img = new Image();
					img.setImage(j.getString("image"));
					img.setName(j.getString("name"));
					img.setLatitude(j.getString("latitude"));
					img.setLongitude(j.getString("longitude"));
					img.setTime(j.getString("time"));
					list.add(img);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 图片地址，以","分隔，交给页面的fillDiv
	 */
	public static String formatImage(List<Image> list) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			// The separator goes before every item except the first, so three images give a,b,c
			// and an empty list gives an empty string.
			sb.append(i > 0 ? "," : "").append(list.get(i).getImage());
		}
		return sb.toString();
	}

	/**
	 * 图片名称，以","分隔，与formatImage一一对应
	 */
	public static String formatName(List<Image> list) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			// Uses the same order as formatImage, so the n-th name belongs to the n-th address.
			sb.append(i > 0 ? "," : "").append(list.get(i).getName());
		}
		return sb.toString();
	}
}
