/*
 * AsyncTask that loads the bitmap for the URL stored in an ImageView's tag. It checks a
 * process-wide LruCache before downloading, then sets the bitmap on the view on the main thread.
 */
package com.dk.mp.core.util;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * 异步加载网络图片，图片地址放在ImageView的tag里
 */
public class CanvasImageTask extends AsyncTask<ImageView, Void, Bitmap> {
	/**
	 * The cache is bounded by bitmap bytes, not entry count: 4 MB in total, which exactly fits one
	 * 1024x1024 ARGB_8888 image.
	 */
	private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private ImageView imageView;
	private String url;

	@Override
	protected Bitmap doInBackground(ImageView... views) {
		imageView = views[0];
		url = (String) imageView.getTag();
		if (url == null) {
			return null;
		}
		Bitmap bitmap = CACHE.get(url);
		if (bitmap == null) {
			bitmap = ImageUtil.getImage(url);
			if (bitmap != null) {
				CACHE.put(url, bitmap);
			}
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// 列表项复用后tag会变，只有tag还是这个地址时才显示
		if (bitmap != null && url != null && url.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
