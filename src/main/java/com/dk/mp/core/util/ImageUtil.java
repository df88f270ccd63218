/*
 * Image helpers around Universal Image Loader's singleton. getLoader initialises it lazily with
 * the default configuration, setImageView displays images asynchronously with placeholder
 * resources, and getImagePath and getImageSdcardPath look up or fill the loader's disk cache.
 * getImage, saveImage and compressImageToFile work directly with HTTP, files and BitmapFactory;
 * saveImage copies the cached image when there is one and downloads it otherwise.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片工具类（异步显示和缓存用 Universal Image Loader）
 */
public class ImageUtil {
	/**
	 * 文件下载目录，以"/"结尾
	 */
	public static final String DOWNLOADPATH = CoreConstants.DOWNLOADPATH;

	/**
	 * Options for synchronous loads: results are kept in memory and on disk, and EXIF rotation is
	 * applied. No placeholders are set, since nothing is displayed.
	 */
	private static DisplayImageOptions cacheOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
	}

	/**
	 * Initialises the shared loader on first use with the application context, so later calls
	 * reuse its caches. getImagePath does not call this, and returns null until some caller has.
	 */
	private static ImageLoader getLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}

	/**
	 * 异步加载图片到ImageView
	 */
	public static void setImageView(Context context, ImageView imageView, String url, int loadingRes, int failRes) {
		// failRes serves both an empty or null url and a failed load; loadingRes shows while the
		// image is fetched.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes).showImageForEmptyUri(failRes)
				.showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
		getLoader(context).displayImage(url, imageView, options);
	}

	/**
	 * 同步下载图片，失败返回null。不能在主线程调用
	 */
	public static Bitmap getImage(String url) {
		// isNotEmpty also rejects blank and "null" strings, so those never reach the network.
		if (!StringUtils.isNotEmpty(url)) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// A non-2xx response returns null without reading the body.
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream is = conn.getInputStream();
			try {
				// decodeStream itself returns null when the bytes are not a decodable image.
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 已缓存图片的本地路径，没有缓存时返回null
	 */
	public static String getImagePath(Context context, String url) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited() || url == null) {
			return null;
		}
		// Looks up the url's entry in the disk cache. The exists() check covers an entry that is
		// no longer on disk.
		File file = DiskCacheUtils.findInCache(url, loader.getDiskCache());
		if (file != null && file.exists()) {
			return file.getAbsolutePath();
		}
		return null;
	}

	/**
	 * 图片在存储卡上的路径，没有缓存时先下载到缓存。不能在主线程调用
	 */
	public static String getImageSdcardPath(Context context, String url) {
		String path = getImagePath(context, url);
		if (path == null && url != null) {
			// A synchronous load with cacheOnDisk writes the image into the disk cache, so the
			// second lookup can find its file. If the load fails, the path stays null.
			getLoader(context).loadImageSync(url, cacheOptions());
			path = getImagePath(context, url);
		}
		return path;
	}

	/**
	 * 保存图片到 DOWNLOADPATH，文件名为 fileName.jpg。失败时抛出异常
	 */
	public static void saveImage(String url, String fileName) throws Exception {
		if (!StringUtils.isNotEmpty(fileName)) {
			// An empty name is replaced with the current time in milliseconds, so separate saves
			// get different names unless two happen in the same millisecond.
			fileName = String.valueOf(System.currentTimeMillis());
		}
		File dir = new File(DOWNLOADPATH);
		dir.mkdirs();
		// filterPath replaces characters that cannot appear in file names. ".jpg" is appended
		// whatever the source format, and any existing file with that name is overwritten.
		File out = new File(dir, StringUtils.filterPath(fileName) + ".jpg");
		InputStream is = null;
		HttpURLConnection conn = null;
		// A disk-cached copy is read without a network request; otherwise the url is fetched.
		String cached = getImagePath(null, url);
		if (cached != null) {
			is = new FileInputStream(cached);
		} else {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() / 100 != 2) {
				conn.disconnect();
				throw new Exception("download fail: " + conn.getResponseCode());
			}
			is = conn.getInputStream();
		}
		OutputStream os = null;
		// The streams and the connection are released in finally even when the copy fails, and the
		// exception still reaches the caller.
		try {
			os = new FileOutputStream(out);
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				os.write(buf, 0, n);
			}
		} finally {
			if (os != null) {
				os.close();
			}
			is.close();
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 根据名称取drawable资源id，没有时返回0
	 */
	public static int getResource(Context context, String name) {
		if (name == null) {
			return 0;
		}
		// getIdentifier returns 0 when this package has no drawable with that name.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * 压缩图片（最长边不超过1280，JPEG质量80），返回压缩后文件的路径；失败时返回原路径
	 */
	public static String compressImageToFile(String path) {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass reads only the dimensions, without allocating pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			int max = Math.max(opts.outWidth, opts.outHeight);
			int sample = 1;
			// Doubles the sample size until the longest side fits within 1280. For example, a
			// 4000-pixel side gives 4000, then 2000, then 1000, so sample is 4.
			while (max / sample > 1280) {
				sample *= 2;
			}
			// Fresh Options turn inJustDecodeBounds off, so this second decode returns pixels.
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
			if (bitmap == null) {
				return path;
			}
			File src = new File(path);
			// The output sits beside the source with a "compress_" prefix and replaces any earlier
			// output of that name. The source file is left unchanged.
			File out = new File(src.getParentFile(), "compress_" + src.getName());
			FileOutputStream fos = new FileOutputStream(out);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
			} finally {
				fos.close();
				// Frees the bitmap's pixel memory as soon as it has been written.
				bitmap.recycle();
			}
			return out.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return path;
		}
	}
}
