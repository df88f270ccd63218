/*
 * Pager adapter for an image browser. Each page inflates one image item and asks the shared
 * ImageLoader singleton to fetch list[position] with the given options and listener, then attaches
 * the page to the pager container. The page object is the view itself, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.dk.mp.core.activity.image.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import android.support.v4.view.PagerAdapter;

import com.dk.mp.core.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 图片浏览的分页：每页一张图片
 */
public class MyImageAdapter extends PagerAdapter {
	private Context context;
	private List<String> list;
	private DisplayImageOptions options;
	private ImageLoadingListener listener;

	public MyImageAdapter(Context context, List<String> list, DisplayImageOptions options, ImageLoadingListener listener) {
		this.context = context;
		this.list = list;
		this.options = options;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.core_imageitem, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// The same options and listener are shared by all pages, and the image arrives
		// asynchronously after the page view has been returned.
		ImageLoader.getInstance().displayImage(list.get(position), image, options, listener);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
