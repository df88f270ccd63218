/*
 * Synchronous form-encoded HTTP calls against the server root in R.string.rootUrl, all sharing one
 * process-wide cookie store. request builds the full URL, sends a GET or a fixed-length POST body,
 * and returns the UTF-8 response only for a 2xx status. toJson then parses it, so non-2xx
 * statuses, network errors and non-JSON bodies all end as null. httpPost wraps the same JSONObject
 * in a Result, and clearCookies empties the store for the next session.
 */
package com.dk.mp.core.util.http;

import android.content.Context;

import com.dk.mp.core.R;
import com.dk.mp.core.entity.Result;
import com.dk.mp.core.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同步http请求（须在子线程调用）。地址相对于 R.string.rootUrl。
 * 整个应用共用一个cookie会话（java.net.CookieHandler），xUtils请求也用它
 */
public class HttpClientUtil {
	/**
	 * Used for both the connect and the read timeout, in milliseconds.
	 */
	private static final int TIMEOUT = 60 * 1000;

	/**
	 * 没有cookie管理器时装上一个，保证登录后的会话在各请求间保持
	 */
	private static void initCookies() {
		// Locking on the class keeps two threads from each installing a manager; the first one
		// installed stays the default.
		synchronized (CookieHandler.class) {
			if (CookieHandler.getDefault() == null) {
				// A null store means an in-memory default store, and ACCEPT_ALL keeps cookies from
				// any host. HttpURLConnection consults the default handler, which carries the
				// session from one request to the next.
				CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
			}
		}
	}

	/**
	 * 清除cookie（注销后调用）
	 */
	public static void clearCookies() {
		// Installs the manager first so the check below finds one. A handler of another type is
		// left as it is.
		initCookies();
		CookieHandler handler = CookieHandler.getDefault();
		if (handler instanceof CookieManager) {
			((CookieManager) handler).getCookieStore().removeAll();
		}
	}

	private static String getUrl(Context context, String url) {
		// Strips one leading slash, because the path is joined directly to rootUrl, so
		// "/user/login" and "user/login" give the same address.
		if (url.startsWith("/")) {
			url = url.substring(1);
		}
		return context.getResources().getString(R.string.rootUrl) + url;
	}

	/**
	 * GET请求，返回json，失败返回null
	 */
	public static JSONObject getJsonByGet(Context context, String url) {
		return toJson(request(context, url, null, false));
	}

	/**
	 * POST请求（表单），返回json，失败返回null
	 */
	public static JSONObject getJsonByPost(Context context, String url, Map<String, String> params) {
		return toJson(request(context, url, params, true));
	}

	/**
	 * POST请求（表单），返回结果对象，失败时其json为null
	 */
	public static Result httpPost(Context context, String url, Map<String, String> params) {
		Result result = new Result();
		result.setJson(getJsonByPost(context, url, params));
		return result;
	}

	private static JSONObject toJson(String body) {
		if (body == null) {
			return null;
		}
		try {
			return new JSONObject(body);
		} catch (Exception e) {
			// Logs the raw body so that a server error page can be seen.
			Logger.info("not json: " + body);
			return null;
		}
	}

	private static String request(Context context, String path, Map<String, String> params, boolean post) {
		HttpURLConnection conn = null;
		try {
			initCookies();
			String url = getUrl(context, path);
			Logger.info((post ? "POST " : "GET ") + url);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (post) {
				StringBuilder sb = new StringBuilder();
				if (params != null) {
					// Keys and values are URL-encoded as UTF-8 and joined with "&", and a null
					// value sends just "key=". For example, a="x y" and b=null give "a=x+y&b=".
					for (Map.Entry<String, String> e : params.entrySet()) {
						if (sb.length() > 0) {
							sb.append('&');
						}
						sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
						if (e.getValue() != null) {
							sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
						}
					}
				}
				// The body is encoded before connecting so its byte length is known for the
				// fixed-length mode.
				byte[] body = sb.toString().getBytes("UTF-8");
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				// Fixed-length mode sends a Content-Length header and streams the body without
				// buffering it again.
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream os = conn.getOutputStream();
				try {
					os.write(body);
				} finally {
					os.close();
				}
			}
			// getResponseCode sends the request if it has not gone out yet, and reads the status.
			int code = conn.getResponseCode();
			// Any 2xx passes, since code / 100 is 2. Other codes are logged and return null
			// without reading the body.
			if (code / 100 != 2) {
				Logger.info("http " + code + " " + url);
				return null;
			}
			InputStream is = conn.getInputStream();
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					bos.write(buf, 0, n);
				}
				// The response is decoded as UTF-8 whatever charset the response declares.
				return new String(bos.toByteArray(), "UTF-8");
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Releases the connection on every path, on success or failure.
				conn.disconnect();
			}
		}
	}
}
