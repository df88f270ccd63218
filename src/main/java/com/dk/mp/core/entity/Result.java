/*
 * Wraps the JSONObject from an HTTP call in a single mutable field.
 */
package com.dk.mp.core.entity;

import org.json.JSONObject;

/**
 * http请求结果。请求失败时 json 为 null
 */
public class Result {
	private JSONObject json;

	public JSONObject getJson() {
		return json;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}
}
