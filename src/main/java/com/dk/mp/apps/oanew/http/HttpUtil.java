/*
 * Turns xUtils string responses into OA objects. Each method parses the body with
 * HttpClientUtil.getJSONObject, reads data only when code is 200, and fills a list created before
 * parsing starts. Any exception is logged and parsing stops, and whatever was added before it is
 * returned. Callers therefore get an empty or partial result rather than an exception.
 */
package com.dk.mp.apps.oanew.http;

import com.dk.mp.apps.oanew.entity.Doc;
import com.dk.mp.apps.oanew.entity.Jbxx;
import com.dk.mp.apps.oanew.entity.Operation;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.entity.PageMsg;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析OA的返回结果。只有code为200时有数据，结果从不为null
 */
public class HttpUtil {

	/**
	 * 公文列表：data.list 和总页数 data.totalPages
	 */
	public static PageMsg getTodos(ResponseInfo<String> responseInfo) {
		// Created first, so a failed parse still returns a page with totalPages left unset.
		PageMsg pageMsg = new PageMsg();
		List<Doc> list = new ArrayList<Doc>();
		try {
			JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
			if (json != null && 200 == json.optInt("code")) {
				// getJSONObject throws when data is missing or is not an object, which ends the
				// parse with an empty list.
				JSONObject data = json.getJSONObject("data");
				// A missing totalPages reads as 0.
				pageMsg.setTotalPages(data.optLong("totalPages"));
				JSONArray array = data.optJSONArray("list");
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Doc doc = new Doc();
					doc.setTitle(obj.optString("title"));
					doc.setTime(obj.optString("time"));
					doc.setType(obj.optString("type"));
					JSONObject param = obj.optJSONObject("param");
					if (param != null) {
						Iterator<String> keys = param.keys();
						while (keys.hasNext()) {
							String key = keys.next();
							// optString turns non-string values into their text form, so a number
							// arrives as "12"; a missing param object leaves the map empty.
							doc.getParam().put(key, param.optString(key));
						}
					}
					list.add(doc);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set after the try, so the page carries the list even when parsing stopped partway.
		pageMsg.setList(list);
		return pageMsg;
	}

	/**
	 * 下一步环节：data 数组
	 */
	public static List<Operation> getOperations(ResponseInfo<String> responseInfo) {
		List<Operation> list = new ArrayList<Operation>();
		try {
			JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
			if (json != null && 200 == json.optInt("code")) {
				// A missing data field, or one that is not an array, gives an empty list.
				JSONArray array = json.optJSONArray("data");
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Operation operation = new Operation();
					operation.setNodeId(obj.optString("nodeId"));
					operation.setNodeName(obj.optString("nodeName"));
					operation.setChoose(obj.optString("choose"));
					list.add(operation);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 申请部门：data 数组，id为部门代码，name为名称
	 */
	public static List<Jbxx> getSqbm(ResponseInfo<String> responseInfo) {
		List<Jbxx> list = new ArrayList<Jbxx>();
		try {
			JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
			if (json != null && 200 == json.optInt("code")) {
				JSONArray array = json.optJSONArray("data");
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					Jbxx jbxx = new Jbxx();
					// id becomes the Jbxx key and name becomes its value.
					jbxx.setKey(obj.optString("id"));
					jbxx.setValue(obj.optString("name"));
					list.add(jbxx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
