/*
 * Turns row data into chart JSON of the form {data:[{name,color,linewidth,value:[ints]}],
 * labels:[...], title, width:320}. The three getContactsByQueryN methods read a Msg whose
 * getType() entries 1..N name the series and whose getValues() rows hold a label at index 0 and
 * integer strings at 1..N; getContactsByQuery does the same for a list of Year objects with five
 * fixed series. makeTableValue copies Msg rows into a plain list of lists. A JSONException is
 * printed and the object built so far is returned, while NumberFormatException or
 * IndexOutOfBoundsException from short or non-numeric rows is not caught.
 */
package com.dk.mp.apps.student.http;

import com.dk.mp.apps.student.entity.Msg;
import com.dk.mp.apps.student.entity.Year;
import com.dk.mp.core.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * Builds two series from columns 1 and 2. For rows [2019,10,5] and [2020,12,7] the labels are
	 * [2019,2020], series one gets [10,12] and series two gets [5,7].
	 */
	public static String getContactsByQuery2(Msg contacts,String title) {
		JSONObject j = new JSONObject();

		try {

			JSONArray array = new JSONArray();
			JSONArray labels = new JSONArray();

			JSONObject map1 = new JSONObject();
			map1.put("name",  contacts.getType().get(1));
			map1.put("color", "#1f7e92");
			map1.put("linewidth", 1);

			JSONObject map2 = new JSONObject();
			map2.put("name", contacts.getType().get(2));
			map2.put("color", "#2b7f39");
			map2.put("linewidth", 1);

			JSONArray value1 = new JSONArray();
			JSONArray value2 = new JSONArray();
			
			for (int i = 0; i < contacts.getValues().size(); i++) {
				value1.put(Integer.parseInt(contacts.getValues().get(i).get(1)));
				value2.put(Integer.parseInt(contacts.getValues().get(i).get(2)));
				labels.put(contacts.getValues().get(i).get(0));
			}
			
			map1.put("value", value1);
			map2.put("value", value2);

			array.put(map1);
			array.put(map2);

			j.put("data", array);

			j.put("labels", labels);
			j.put("title", title);
			int width = 320;
			j.put("width", width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Logger.info("getContacts:" + j.toString());
		return j.toString();

	}

	/**
	 * Builds a single series from column 1. A row holding only a label still adds to labels but
	 * adds no value, so after such a row the value and labels arrays differ in length and later
	 * values no longer sit at their label's index.
	 */
	public static String getContactsByQuery1(Msg contacts,String title) {
		JSONObject j = new JSONObject();

		try {

			JSONArray array = new JSONArray();
			JSONArray labels = new JSONArray();

			JSONObject map1 = new JSONObject();
			map1.put("name", contacts.getType().get(1));
			map1.put("color", "#1f7e92");
			map1.put("linewidth", 1);

	
			JSONArray value1 = new JSONArray();

			for (int i = 0; i < contacts.getValues().size(); i++) {
				if(contacts.getValues().get(i).size()>1){
				value1.put(Integer.parseInt(contacts.getValues().get(i).get(1)));
				}
				labels.put(contacts.getValues().get(i).get(0));
			}
			map1.put("value", value1);

			array.put(map1);

			j.put("data", array);

			j.put("labels", labels);
			j.put("title", title);

			int width = 320;
			j.put("width", width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("getContacts:" + j.toString());
		return j.toString();

	}

	/**
	 * Builds three series from columns 1 to 3; every row must have at least four entries.
	 */
	public static String getContactsByQuery3(Msg contacts,String title) {
		JSONObject j = new JSONObject();

		try {

			JSONArray array = new JSONArray();
			JSONArray labels = new JSONArray();

			JSONObject map1 = new JSONObject();
			map1.put("name",  contacts.getType().get(1));
			map1.put("color", "#1f7e92");
			map1.put("linewidth", 1);

			JSONObject map2 = new JSONObject();
			map2.put("name",  contacts.getType().get(2));
			map2.put("color", "#2b7f39");
			map2.put("linewidth", 1);

			JSONObject map3 = new JSONObject();
			map3.put("name",  contacts.getType().get(3));
			map3.put("color", "#9933CC");
			map3.put("linewidth", 1);

			JSONArray value1 = new JSONArray();
			JSONArray value2 = new JSONArray();
			JSONArray value3 = new JSONArray();

			for (int i = 0; i < contacts.getValues().size(); i++) {
				value1.put(Integer.parseInt(contacts.getValues().get(i).get(1)));
				value2.put(Integer.parseInt(contacts.getValues().get(i).get(2)));
				value3.put(Integer.parseInt(contacts.getValues().get(i).get(3)));
				labels.put(contacts.getValues().get(i).get(0));
			}

			map1.put("value", value1);
			map2.put("value", value2);
			map3.put("value", value3);

			array.put(map1);
			array.put(map2);
			array.put(map3);

			j.put("data", array);

			j.put("labels", labels);
			j.put("title", title);

			int width = 320;
			j.put("width", width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("getContacts:" + j.toString());
		return j.toString();

	}
	
	/**
	 * Copies each row element by element into a new ArrayList, logging every cell, so the returned
	 * lists are separate from the Msg's own lists.
	 */
	public static List<List<String>> makeTableValue(Msg list){
		
		List<List<String>> table = new ArrayList<List<String>>();
		for (int i = 0 ; i < list.getValues().size(); i ++){
			List<String> tds = new ArrayList<String>();
			for(int j = 0; j <  list.getValues().get(i).size() ; j ++){
				tds.add(list.getValues().get(i).get(j)  );
				Logger.info("list.getValues().get(i).get(j):"+ list.getValues().get(i).get(j));
			}
			table.add(tds);
		}
		return table;
	}
	
	/**
	 * Returns the JSONObject itself rather than its string form, unlike the other builders.
	 */
	public static JSONObject getContactsByQuery(List<Year> list,String title) {
		JSONObject j = new JSONObject();

		try {
			JSONArray array = new JSONArray();
			JSONArray labels = new JSONArray();
			

			List<JSONObject> maps = new ArrayList<JSONObject>();
			
			// Series are built in index order 0 to 4 so that maps.get(k) lines up with counts[k]
			// below: 0 专科生, 1 统招, 2 单招, 3 五年制, 4 其他.
			for (int i = 0; i < 5; i++) {
				JSONObject map1 = new JSONObject();
				if(i==2){
					map1.put("name","单招");
				    map1.put("color", "#1f7e92");
				}else if(i==3){
					map1.put("name","五年制");
				    map1.put("color", "#2b7f39");
				}else if(i==4){
					map1.put("name","其他");
				    map1.put("color", "#9a6dbb");
				}else if(i==0){
					map1.put("name","专科生");
				    map1.put("color", "#e6ab2a");
				}else if(i==1){
					map1.put("name","统招");
					map1.put("color", "#26ab2a");
				}
				map1.put("linewidth", 1);
			    maps.add(map1);
			}
			
			List<JSONArray> values = new ArrayList<JSONArray>();
			for (int i = 0; i < maps.size(); i++) {
				JSONArray value = new JSONArray();
				Logger.info("value   " + i);
				values.add(value);
			}
			
			for (int i = 0; i < list.size(); i++) {
				Year y = list.get(i);
				// counts has five entries and values has maps.size(), which is five, so adding a
				// sixth series above without extending counts would throw
				// ArrayIndexOutOfBoundsException.
				int[] counts = { y.getZhuanke(), y.getTz(), y.getDz(), y.getWnz(), y.getQt() };
				for(int j1=0; j1<values.size(); j1++){
					values.get(j1).put(counts[j1]);
				}
				labels.put(y.getYear());
			}
			
			// Attaches each value array to its series only after all years are read, so each
			// series holds one number per label.
			for(int k=0; k< values.size(); k ++){
				maps.get(k).put("value", values.get(k));
				array.put(maps.get(k));
			}
			j.put("data", array);
			j.put("labels", labels);
			j.put("title", title);
			int width = 320;
			j.put("width", width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("getContacts:" + j.toString());
		return j;

	}
	
}
