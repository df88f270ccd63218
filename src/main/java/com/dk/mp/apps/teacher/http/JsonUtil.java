/*
 * Turns a list of TeacherMsg rows into chart and table data: either one JSON object for a
 * two-series chart, or a list of string rows for a table.
 */
package com.dk.mp.apps.teacher.http;

import com.dk.mp.apps.teacher.entity.TeacherMsg;
import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * Builds an object with data, labels, title and width keys. data holds two series, the first
	 * filled from bz and the second from wp, and each value sits at the same index as its year in
	 * labels.
	 */
	public static JSONObject getContactsByQuery(List<TeacherMsg> contacts,String title){
		JSONObject j = new JSONObject();
		try {
			JSONArray array = new JSONArray();
			JSONArray labels = new JSONArray();
			JSONObject map1 = new JSONObject();
			map1.put("name", "编制教师");
			map1.put("color", "#1f7e92");
			map1.put("linewidth", 1);
			
			JSONObject map2 = new JSONObject();
			map2.put("name", "外聘教师");
			map2.put("color", "#2b7f39");
			map2.put("linewidth", 1);
			
			JSONArray value1 = new JSONArray();
			JSONArray value2 = new JSONArray();
			for (int i = 0; i < contacts.size(); i++) {
				TeacherMsg contact = contacts.get(i);
				value1.put(contact.getBz());
				value2.put(contact.getWp());
				labels.put(contact.getYear());
			}
			map1.put("value", value1);
			map2.put("value", value2);
			
			array.put(map1);
			array.put(map2);

			j.put("data", array);
			j.put("labels", labels);
			j.put("title",title);
			// Width grows by 80 per row, with a floor of 320. For example, 3 rows give 240, so 320
			// is kept, while 6 rows give 480.
			int width=320;
            if(contacts.size()*80>width){
            	width=contacts.size()*80;
            }
            j.put("width",width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("getContacts:" + j.toString());
		return j;
	}

	
	/**
	 * Each row holds year, bz and wp as strings. A null year becomes the text "null" through
	 * string concatenation.
	 */
	public static List<List<String>> makeTableValue(List<TeacherMsg> list){
		List<List<String>> table=new ArrayList<>();
		
		for (int i = 0; i < list.size(); i++) {
			List<String> tds = new ArrayList<String>();
			tds.add("" + list.get(i).getYear());
			tds.add("" + list.get(i).getBz());
			tds.add("" + list.get(i).getWp());
			table.add(tds);
		}
		return table;
	}
}
