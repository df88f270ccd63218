// Small working replacement for xUtils 2 HTTP (com.lidroid.xutils, not served by any registry):
// real HTTP with java.net.HttpURLConnection on a shared worker pool, callbacks on the main thread.
// Cookies: one session for the whole app through the JVM-wide java.net.CookieHandler.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HttpUtils {

	private static final int DEFAULT_TIMEOUT = 15 * 1000;

	/** Shared by every HttpUtils, as in xUtils. */
	private static final ThreadPoolExecutor POOL = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "HttpUtils");
					t.setDaemon(true);
					return t;
				}
			});

	static {
		POOL.allowCoreThreadTimeOut(true);
	}

	private int connectTimeout = DEFAULT_TIMEOUT;

	private int soTimeout = DEFAULT_TIMEOUT;

	public HttpUtils() {
	}

	public HttpUtils configTimeout(int timeout) {
		connectTimeout = timeout;
		return this;
	}

	public HttpUtils configSoTimeout(int timeout) {
		soTimeout = timeout;
		return this;
	}

	public HttpUtils configRequestThreadPoolSize(int threadPoolSize) {
		synchronized (POOL) {
			if (threadPoolSize > POOL.getMaximumPoolSize()) {
				POOL.setMaximumPoolSize(threadPoolSize);
				POOL.setCorePoolSize(threadPoolSize);
			} else {
				POOL.setCorePoolSize(threadPoolSize);
				POOL.setMaximumPoolSize(threadPoolSize);
			}
		}
		return this;
	}

	/** The result handed to callBack is the response body as a String. params may be null. */
	public <T> void send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		submit(new HttpHandler<T>(method, url, params, callBack, connectTimeout, soTimeout));
	}

	/** Saves the body of a GET of url to target; the result handed to callback is the File. */
	public void download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callback) {
		submit(new HttpHandler<File>(url, new File(target), autoResume, autoRename, callback, connectTimeout,
				soTimeout));
	}

	private static void submit(HttpHandler<?> handler) {
		synchronized (CookieHandler.class) {
			if (CookieHandler.getDefault() == null) {
				CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
			}
		}
		handler.start();
		POOL.execute(handler);
	}
}
