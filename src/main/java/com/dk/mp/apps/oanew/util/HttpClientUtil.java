/*
 * Thin wrappers over the shared MpApplication.httpUtils instance. Each sending method builds the
 * full URL with getUrl, logs it and sends the request asynchronously. getJSONObject is the common
 * first step for reading any reply.
 */
package com.dk.mp.apps.oanew.util;

import android.content.Context;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.util.Logger;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

/**
 * 异步http请求（xUtils），回调在主线程执行。
 * post/get 的地址相对于 R.string.rootUrl，upload 的地址相对于 R.string.uploadUrl
 */
public class HttpClientUtil {

	private static String getUrl(Context context, int base, String url) {
		// Strips one leading slash, so "/apps/office/detail" and "apps/office/detail" give the
		// same URL; the base string is prepended unchanged.
		if (url.startsWith("/")) {
			url = url.substring(1);
		}
		return context.getResources().getString(base) + url;
	}

	/**
	 * POST请求（表单）
	 */
	public static void post(String url, Map<String, String> map, RequestCallBack<String> callBack) {
		RequestParams params = new RequestParams();
		// A null map sends a POST with no body parameters.
		if (map != null) {
			for (Map.Entry<String, String> e : map.entrySet()) {
				params.addBodyParameter(e.getKey(), e.getValue());
			}
		}
		String u = getUrl(MpApplication.instance, R.string.rootUrl, url);
		Logger.info("POST " + u);
		MpApplication.httpUtils.send(HttpRequest.HttpMethod.POST, u, params, callBack);
	}

	/**
	 * GET请求，参数已拼在地址里
	 */
	public static void get(String url, RequestCallBack<String> callBack) {
		String u = getUrl(MpApplication.instance, R.string.rootUrl, url);
		Logger.info("GET " + u);
		// Params are null, so any query string must already be in the URL.
		MpApplication.httpUtils.send(HttpRequest.HttpMethod.GET, u, null, callBack);
	}

	/**
	 * 上传一个文件（multipart，字段名file）
	 */
	public static void upload(Context context, String url, String filePath, RequestCallBack<String> callBack) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", new File(filePath));
		// Uses the caller's context to read the resource, unlike post and get, which use
		// MpApplication.instance.
		String u = getUrl(context, R.string.uploadUrl, url);
		Logger.info("UPLOAD " + filePath);
		MpApplication.httpUtils.send(HttpRequest.HttpMethod.POST, u, params, callBack);
	}

	/**
	 * 把返回结果转为json，失败返回null
	 */
	public static JSONObject getJSONObject(ResponseInfo<String> responseInfo) {
		try {
			// Any failure, including a null body or a reply that is a JSON array, returns null, so
			// callers must check for null.
			return new JSONObject(responseInfo.result);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
