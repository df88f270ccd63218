/*
 * Builds JSON settings for charts from the statistics lists. getContacts returns two line series
 * of student and teacher totals. getJszj returns one flow series, with a fixed scale, as a string.
 */
package com.dk.mp.apps.teachinfo.manager;

import com.dk.mp.apps.teachinfo.entity.Jszj;
import com.dk.mp.apps.teachinfo.entity.StuTeaScale;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	public static JSONObject getContacts(List<StuTeaScale> contacts, String title) {
		JSONObject j = new JSONObject();
		JSONObject map1;
		JSONObject map2;
		try {
			JSONArray array = new JSONArray();
			JSONArray labels = new JSONArray();
			map1 = new JSONObject();
			map1.put("name", "学生总数");
			map1.put("color", "#7da8ff");
			map1.put("linewidth", 1);
			map2 = new JSONObject();
			map2.put("name", "教师总数");
			map2.put("color", "#ffc41b");
			map2.put("linewidth", 1);
			JSONArray value1 = new JSONArray();
			JSONArray value2 = new JSONArray();
			StuTeaScale contact;
			// Walking the list from the end puts its last element first in the labels and in both
			// series.
			for (int i = contacts.size() - 1; i >= 0; i--) {
				contact = contacts.get(i);
				// Counts are stored as doubles; a non-numeric string throws NumberFormatException,
				// which the JSONException catch does not handle.
				value1.put(Double.parseDouble(contact.getStuno()));
				value2.put(Double.parseDouble(contact.getTeano()));
				labels.put(contact.getYear());
			}
			map1.put("value", value1);
			map2.put("value", value2);
			array.put(map1);
			array.put(map2);
			j.put("data", array);
			j.put("title", title);
			j.put("labels", labels);
			
			// The chart gets 80 units of width per point, with a floor of 320: 3 points give 240,
			// so 320 stays, while 6 points give 480.
			int width=320;
			if (contacts.size() * 80 > width) {
				width = contacts.size() * 80;
			}
			j.put("width", width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return j;
	}
	public static String getJszj(List<Jszj> list,String title) {
		JSONObject j = new JSONObject();
		try {
			JSONArray flow = new JSONArray();
			JSONArray labels = new JSONArray();
			for (int i = list.size() - 1; i >= 0; i--) {
				flow.put(list.get(i).getJszj());
				labels.put(list.get(i).getYear());
			}
			j.put("flow", flow);
			j.put("labels", labels);
			j.put("title", title);
			// The y axis runs to 60 in steps of 10, whatever values flow holds.
			j.put("end_scale", 60);
			j.put("scale_space", 10);
			j.put("xlabel", "年");
			j.put("ylabel", "学时");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return j.toString();
	}

}
