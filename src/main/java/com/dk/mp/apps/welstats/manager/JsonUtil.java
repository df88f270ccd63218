/*
 * Turns lists of MyData rows, or a list of three counts, into JSONObject chart payloads, each
 * holding a "data" array of named entries plus a "title" and, depending on the method, "max",
 * "labels", "width" or "bili". getContacts gives each entry a color from randomBgColor, which
 * builds it through decToHex, while the two-series builders shorten their labels with subString. A
 * JSONException is printed and the partly filled result is still returned. A non-numeric value or
 * a too-short list throws out of the method unchecked.
 */
package com.dk.mp.apps.welstats.manager;

import com.dk.mp.apps.welstats.entity.MyData;
import com.dk.mp.core.util.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	
	/**
	 * Each row becomes an entry of name, value and random color. "max" is the largest char_radio
	 * parsed as a double, starting from 0, so a list of only negative values reports 0. An empty
	 * list gives max 0 and width 0. Width is 80 per row, so 5 rows give 400.
	 */
	public static JSONObject getContacts(List<MyData> list,String title) {
		
		JSONObject result = new JSONObject();
		try {
		    double Max=0;
			JSONArray JsonDataArray = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				MyData item = list.get(i);
				JSONObject json = new JSONObject();
				json.put("name", item.getChar_name());
				json.put("value",item.getChar_radio());
				json.put("color", randomBgColor());
				JsonDataArray.put(json);
				String radio=item.getChar_radio();
				// parseDouble throws NumberFormatException for a non-numeric radio, and the
				// JSONException catch does not handle it.
				double value=Double.parseDouble(radio);
				if(value>Max){
					Max=value;
				}
			}
			// 整个数据
			result.put("data", JsonDataArray);
			result.put("max", Max);
			result.put("title", title);
			result.put("width", list.size() * 80);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	
	
	/**
	 * Builds two series of equal length: the first takes item3 as integers, the second takes
	 * item2, and the labels come from item1 in the same order. Width is 80 per row with a floor of
	 * 320, so 3 rows give 320 and 6 rows give 480.
	 */
	public static JSONObject getContactsByQuery(List<MyData> list,String title) {
		JSONObject result = new JSONObject();
		try {
			JSONArray JsonDataArray = new JSONArray();
			JSONArray Labels = new JSONArray();

			JSONObject json1 = new JSONObject();
			json1.put("name", "已办");
			json1.put("color", "#1f7e92");
			json1.put("linewidth", 1);

			JSONObject json2 = new JSONObject();
			json2.put("name", "应办");
			json2.put("color", "#2b7f39");
			json2.put("linewidth", 1);

			JSONArray JsonDataArray1 = new JSONArray();
			JSONArray JsonDataArray2 = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				MyData item = list.get(i);
				JsonDataArray1.put(Integer.parseInt(item.getItem3()));
				JsonDataArray2.put(Integer.parseInt(item.getItem2()));
				Labels.put(subString(item.getItem1()));
			}

			json1.put("value", JsonDataArray1);

			json2.put("value", JsonDataArray2);

			JsonDataArray.put(json1);
			JsonDataArray.put(json2);
			// 整个数据
			result.put("data", JsonDataArray);
			result.put("labels", Labels);
			result.put("title", title);
			int width = 320;
			if (list.size() * 80 > 320) {
				width = list.size() * 80;
			}
			result.put("width", width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("getContacts:" + result.toString());
		return result;
	}
	
	
	/**
	 * Same layout, series order and width rule as getContactsByQuery; only the first series' name
	 * and color differ.
	 */
	public static JSONObject getContactsByNoRegiste(List<MyData> list,String title) {
		JSONObject result = new JSONObject();
		try {
			JSONArray JsonDataArray = new JSONArray();
			JSONArray Labels = new JSONArray();

			JSONObject json1 = new JSONObject();
			json1.put("name", "未到");
			json1.put("color", "#FF0000");
			json1.put("linewidth", 1);

			JSONObject json2 = new JSONObject();
			json2.put("name", "应到");
			json2.put("color", "#2b7f39");
			json2.put("linewidth", 1);

			JSONArray JsonDataArray1 = new JSONArray();
			JSONArray JsonDataArray2 = new JSONArray();
			for (int i = 0; i < list.size(); i++) {
				MyData item = list.get(i);
				JsonDataArray1.put(Integer.parseInt(item.getItem3()));
				JsonDataArray2.put(Integer.parseInt(item.getItem2()));
				Labels.put(subString(item.getItem1()));
			}

			json1.put("value", JsonDataArray1);

			json2.put("value", JsonDataArray2);

			JsonDataArray.put(json1);
			JsonDataArray.put(json2);
			// 整个数据
			result.put("data", JsonDataArray);
			result.put("labels", Labels);
			result.put("title", title);
			int width = 320;
			if (list.size() * 80 > 320) {
				width = list.size() * 80;
			}
			result.put("width", width);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.info("getContacts:" + result.toString());
		return result;
	}
	
	
	/**
	 * Expects list positions 0, 1 and 2 to hold the total, arrived and green-channel counts, and a
	 * shorter list throws IndexOutOfBoundsException. The first entry is the remainder, so 100, 60
	 * and 10 give 30.
	 */
	public static JSONObject getContactsByMessage(List<Integer> list,String title) {
		JSONObject result = new JSONObject();
		try {
			int total = list.get(0);
			int arrived = list.get(1);
			int greenChannel = list.get(2);
			int weidao = total - (arrived+greenChannel);
			JSONArray JsonDataArray = new JSONArray();

			JSONObject json1 = new JSONObject();
			json1.put("name", "未到  ");
			json1.put("color", "#ffc41b");
			json1.put("value", weidao);

			JSONObject json2 = new JSONObject();
			json2.put("name", "已到  ");
			json2.put("color", "#7da8ff");
			json2.put("value", list.get(1));

			JSONObject json3 = new JSONObject();
			json3.put("name", "绿色通道  ");
			json3.put("color", "#76a871");
			json3.put("value", list.get(2));

			
			JsonDataArray.put(json1);
			JsonDataArray.put(json2);
			JsonDataArray.put(json3);

			// 整个数据
			result.put("data", JsonDataArray);
			result.put("title", title);
			result.put("bili", "单位：人");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	/****
	 * 10进制颜色值转换成16进制
	 * 
	 * @param dec
	 */
	private static String decToHex(int dec) {
		String hexStr = "0123456789ABCDEF";
		// Splits the value into two hex digits, with Math.abs keeping negative input in range. For
		// example, -1 gives low 1 and high 0, so "01", and 254 gives low 14 and high 15, so "FE".
		int low = Math.abs(dec % 16);
		int high = Math.abs((dec - low) / 16);
		String rt = "";
		rt += ((hexStr.length() > high) ? hexStr.charAt(high) : hexStr.charAt(0));
		rt += ((hexStr.length() > low) ? hexStr.charAt(low) : hexStr.charAt(10));
		return rt;
	}

	/***************************************************************************
	 * 随机生成RGB颜色值
	 */
	public static String randomBgColor() {
		String r, g, b;
		// Each component is drawn from -1 to 254 before conversion, and the three two-digit
		// strings join into a "#RRGGBB" value.
		r = decToHex((int) Math.floor(Math.random() * 256) - 1);
		g = decToHex((int) Math.floor(Math.random() * 256) - 1);
		b = decToHex((int) Math.floor(Math.random() * 256) - 1);
		String color = "#" + r + g + b;
		return color;
	}

	private static String subString(String str) {
		// Strings longer than four characters are cut to their first four plus "..", so a
		// six-character label becomes four characters and "..". A null label throws
		// NullPointerException.
		return str.length() > 4 ? str.substring(0, 4) + ".." : str;
	}
}
