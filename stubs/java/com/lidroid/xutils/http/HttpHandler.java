// Small working replacement for xUtils 2 HTTP (com.lidroid.xutils, not served by any registry):
// runs one request with java.net.HttpURLConnection on a worker thread and reports start,
// progress, success (2xx) or failure to the callback on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike the xUtils class, which is its own async task type and can be cancelled, this stub is a
 * plain Runnable with no cancel method, so once submitted a request runs until it succeeds or
 * fails. Callbacks are posted through a main-looper Handler in the order onStart, any onLoading
 * calls, then exactly one of onSuccess or onFailure.
 */
public class HttpHandler<T> implements Runnable {

	private static final String CHARSET = "UTF-8";

	/** At most one onLoading per this many ms (the last one always comes). */
	private static final long RATE = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final HttpMethod method;
	private final String url;
	private final RequestParams params;
	private final RequestCallBack<T> callBack;
	private final int connectTimeout;
	private final int soTimeout;
	private File target;
	private boolean autoResume;
	private boolean autoRename;
	private long lastUpdate;
	private long lastCurrent = -1;

	/** A request whose body is returned as a String. */
	public HttpHandler(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack,
			int connectTimeout, int soTimeout) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.callBack = callBack;
		this.connectTimeout = connectTimeout;
		this.soTimeout = soTimeout;
	}

	/** A GET whose body is written to target; the result is the File. */
	public HttpHandler(String url, File target, boolean autoResume, boolean autoRename, RequestCallBack<T> callBack,
			int connectTimeout, int soTimeout) {
		this(HttpMethod.GET, url, null, callBack, connectTimeout, soTimeout);
		this.target = target;
		this.autoResume = autoResume;
		this.autoRename = autoRename;
	}

	/** Posts onStart to the main thread; call before handing the handler to a worker. */
	public void start() {
		handler.post(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(fullUrl()).openConnection();
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(soTimeout);
			conn.setRequestMethod(method.name());
			long existing = 0;
			if (target != null && autoResume && target.exists()) {
				existing = target.length();
				if (existing > 0) {
					conn.setRequestProperty("Range", "bytes=" + existing + "-");
				}
			}
			if (method == HttpMethod.POST) {
				writeBody(conn);
			}
			final int code = conn.getResponseCode();
			if (code >= 300) {
				String reason = conn.getResponseMessage();
				fail(new HttpException(code, reason), reason);
				return;
			}
			long length = conn.getContentLengthLong();
			Object result;
			InputStream in = conn.getInputStream();
			try {
				if (target != null) {
					File parent = target.getAbsoluteFile().getParentFile();
					if (parent != null) {
						parent.mkdirs();
					}
					boolean append = code == HttpURLConnection.HTTP_PARTIAL;
					long start = append ? existing : 0;
					OutputStream out = new FileOutputStream(target, append);
					try {
						copy(in, out, length < 0 ? -1 : start + length, start, false);
					} finally {
						out.close();
					}
					result = autoRename ? rename(conn.getHeaderField("Content-Disposition")) : target;
				} else {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					copy(in, out, length, 0, false);
					result = new String(out.toByteArray(), charsetOf(conn.getContentType()));
				}
			} finally {
				in.close();
			}
			final ResponseInfo<T> info = new ResponseInfo<T>(code, (T) result);
			handler.post(new Runnable() {
				public void run() {
					callBack.onSuccess(info);
				}
			});
		} catch (Throwable e) {
			fail(new HttpException(e), e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private String fullUrl() throws Exception {
		if (params == null || params.queryParams.isEmpty()) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url);
		if (url.indexOf('?') < 0) {
			sb.append('?');
		} else if (!url.endsWith("?") && !url.endsWith("&")) {
			sb.append('&');
		}
		appendPairs(sb, params.queryParams);
		return sb.toString();
	}

	private static void appendPairs(StringBuilder sb, List<String[]> pairs) throws Exception {
		for (int i = 0; i < pairs.size(); i++) {
			if (i > 0) {
				sb.append('&');
			}
			String[] p = pairs.get(i);
			sb.append(URLEncoder.encode(p[0], CHARSET)).append('=');
			if (p[1] != null) {
				sb.append(URLEncoder.encode(p[1], CHARSET));
			}
		}
	}

	private void writeBody(HttpURLConnection conn) throws Exception {
		conn.setDoOutput(true);
		if (params != null && params.hasFile()) {
			writeMultipart(conn);
			return;
		}
		List<String[]> pairs = new ArrayList<String[]>();
		if (params != null) {
			for (Object[] p : params.bodyParams) {
				pairs.add(new String[] { (String) p[0], (String) p[1] });
			}
		}
		StringBuilder sb = new StringBuilder();
		appendPairs(sb, pairs);
		byte[] body = sb.toString().getBytes(CHARSET);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
	}

	private void writeMultipart(HttpURLConnection conn) throws Exception {
		String boundary = "----xUtilsBoundary" + Long.toHexString(System.nanoTime());
		// Each part is its head (bytes) followed by the file, if any.
		List<byte[]> heads = new ArrayList<byte[]>();
		List<File> files = new ArrayList<File>();
		long total = 0;
		for (Object[] p : params.bodyParams) {
			StringBuilder head = new StringBuilder();
			head.append("--").append(boundary).append("\r\n");
			head.append("Content-Disposition: form-data; name=\"").append(p[0]).append('"');
			if (p[1] instanceof File) {
				File file = (File) p[1];
				String mime = URLConnection.guessContentTypeFromName(file.getName());
				head.append("; filename=\"").append(file.getName()).append("\"\r\n");
				head.append("Content-Type: ").append(mime == null ? "application/octet-stream" : mime).append("\r\n\r\n");
				files.add(file);
				total += file.length();
			} else {
				head.append("\r\nContent-Type: text/plain; charset=").append(CHARSET).append("\r\n\r\n");
				if (p[1] != null) {
					head.append((String) p[1]);
				}
				files.add(null);
			}
			byte[] bytes = head.toString().getBytes(CHARSET);
			heads.add(bytes);
			total += bytes.length + 2;
		}
		byte[] end = ("--" + boundary + "--\r\n").getBytes(CHARSET);
		total += end.length;
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setFixedLengthStreamingMode(total);
		OutputStream out = conn.getOutputStream();
		long current = 0;
		for (int i = 0; i < heads.size(); i++) {
			out.write(heads.get(i));
			current += heads.get(i).length;
			if (files.get(i) != null) {
				InputStream in = new FileInputStream(files.get(i));
				try {
					current = copy(in, out, total, current, true);
				} finally {
					in.close();
				}
			}
			out.write('\r');
			out.write('\n');
			current += 2;
		}
		out.write(end);
		out.close();
		progress(total, total, true, true);
	}

	/** Copies in to out, reporting progress; returns the new current count. */
	private long copy(InputStream in, OutputStream out, long total, long current, boolean uploading) throws Exception {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
			current += n;
			progress(total, current, uploading, false);
		}
		if (!uploading) {
			progress(total < 0 ? current : total, current, false, true);
		}
		return current;
	}

	private void progress(final long total, final long current, final boolean uploading, boolean force) {
		long now = System.currentTimeMillis();
		if ((!force && now - lastUpdate < RATE) || current == lastCurrent) {
			return;
		}
		lastUpdate = now;
		lastCurrent = current;
		handler.post(new Runnable() {
			public void run() {
				callBack.onLoading(total, current, uploading);
			}
		});
	}

	/** Renames the download to the file name the server gives, unless that name is taken. */
	private File rename(String disposition) {
		if (disposition == null) {
			return target;
		}
		Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(disposition);
		if (!m.find()) {
			return target;
		}
		File named = new File(target.getAbsoluteFile().getParentFile(), new File(m.group(1).trim()).getName());
		if (!named.exists() && target.renameTo(named)) {
			return named;
		}
		return target;
	}

	private static String charsetOf(String contentType) {
		if (contentType != null) {
			Matcher m = Pattern.compile("charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType);
			if (m.find()) {
				return m.group(1);
			}
		}
		return CHARSET;
	}

	private void fail(final HttpException error, final String msg) {
		handler.post(new Runnable() {
			public void run() {
				callBack.onFailure(error, msg);
			}
		});
	}
}
