/*
 * File helpers built on the app's external-storage folder. They provide age-based cleanup that
 * also covers Universal Image Loader's disk cache, a streaming HTTP download into
 * CoreConstants.DOWNLOADPATH, whole-file reads into a string, and an ACTION_VIEW intent that opens
 * a file in another app. downFile and openFile are used together, for example in the update flow,
 * which opens the downloaded path.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件工具类
 */
public class FileUtil {
	/**
	 * 应用文件根目录，以"/"结尾
	 */
	public static final String BASEFILEPATH = Environment.getExternalStorageDirectory() + "/mobileschool/";

	/**
	 * 清理缓存：删除应用目录和图片缓存中超过days天的文件，days为0时全部删除
	 */
	public static void delete(int days) {
		// Cutoff in milliseconds. The 24L keeps the product in long, so large day counts cannot
		// overflow int. For example, days=7 gives now minus 604800000, and days=0 gives now, so
		// every existing file qualifies.
		long time = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
		deleteFiles(new File(BASEFILEPATH), time);
		ImageLoader loader = ImageLoader.getInstance();
		// The image cache is only touched once the loader has been initialised.
		if (loader.isInited()) {
			deleteFiles(loader.getDiskCache().getDirectory(), time);
			loader.clearMemoryCache();
		}
	}

	/**
	 * Recurses into directories and deletes each file whose last-modified time is at or before
	 * time. Directories themselves are left in place.
	 */
	private static void deleteFiles(File file, long time) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			// listFiles returns null on an I/O error or when the folder cannot be read.
			if (files != null) {
				for (File f : files) {
					deleteFiles(f, time);
				}
			}
		} else if (file.lastModified() <= time) {
			file.delete();
		}
	}

	/**
	 * 下载文件到 CoreConstants.DOWNLOADPATH + fileName
	 */
	public static void downFile(String url, String fileName) throws IOException {
		File dir = new File(CoreConstants.DOWNLOADPATH);
		// The mkdirs result is ignored; if the folder cannot be made, the FileOutputStream below
		// throws.
		dir.mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);
			// Integer division groups status codes by hundreds, so any 2xx passes. For example,
			// 206/100 is 2, while 304 gives 3 and throws.
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("download fail: " + conn.getResponseCode() + " " + url);
			}
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(new File(dir, fileName));
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					os.write(buf, 0, n);
				}
			} finally {
				os.close();
				is.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 读取文件内容，失败返回null
	 */
	public static String readFile(String path, String charset) {
		try {
			InputStream is = new FileInputStream(path);
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					bos.write(buf, 0, n);
				}
				// The whole file is buffered in memory before decoding with charset. A missing
				// file or an unknown charset name returns null.
				return new String(bos.toByteArray(), charset);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 用其他应用打开文件，类型按扩展名判断
	 */
	public static Intent openFile(Context context, String path) {
		File file = new File(path);
		String type = null;
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		if (dot >= 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
		}
		if (type == null) {
			type = "*/*";
		}
		Uri uri;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, type);
		return intent;
	}
}
