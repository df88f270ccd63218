/*
 * Shows a swipeable gallery of photos passed in the intent, with a caption, a save button, a share
 * button and a map button for the photo on screen. onCreate runs findView first so that the
 * display width is set before getData rewrites each image URL's "w=" size parameter. Two lists
 * kept in step by position drive the screens: ps holds the Photo objects and list holds the URLs
 * given to the pager adapter. The page listener and the three click handlers all read the pager's
 * current item to pick the photo they act on.
 */
package com.dk.mp.core.activity.image.browse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.map.MapPoint;
import com.dk.mp.core.activity.map.MpMapActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.viewpager.ImageViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * 查看多张图片activity
 */
public class PhotoExpolorActivity extends MyActivity {

	private ImageViewPager pager;
	private ImageView save, map, share;
	private TextView tip;
	/**
	 * One URL per entry of ps, at the same position, possibly with its "w=" parameter replaced by
	 * the screen-based width.
	 */
	private List<String> list = new ArrayList<String>();//需要显示的图片列表
	private List<Photo> ps = new ArrayList<Photo>();//需要显示的photo列表
	private int index = 0;//当前图片位置
	/**
	 * Screen width halved with a floor of 320, set in findView and read by getData.
	 */
	private int width;//图片大小

	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_showimage);
		findView();
		getData();
		animateFirstListener = new AnimateFirstDisplayListener();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.application_bg_welcome)
				.showImageForEmptyUri(R.drawable.application_bg_welcome)
				.showImageOnFail(R.drawable.application_bg_welcome)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		// The adapter loads list rather than the raw Photo images, so the pages show the
		// width-adjusted URLs.
		pager.setAdapter(new MyImageAdapter(this, list,options, animateFirstListener));
		pager.setOnPageChangeListener(new GuidePageChangeListener());
		// With no photos the title and map button are left untouched; otherwise the page given by
		// the intent's index is selected and its caption and map button are set up.
		if (ps.size() > 0) {
			pager.setCurrentItem(index);
			setTitleImg(index);
			// The map button is shown only when the photo has latitude text; onPageSelected
			// repeats this check on every swipe.
			if(StringUtils.isNotEmpty(ps.get(index).getLats())){
				map.setVisibility(View.VISIBLE);
			}else{
				map.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取数据并置入列表中
	 */
	private void getData() {
		// The "photos" extra is read as an Object[] and each element is cast to Photo.
		Object[] objs = (Object[]) getIntent().getSerializableExtra("photos");
		Logger.info("objs.length:" + objs.length);
		for (int i = 0; i < objs.length; i++) {
			ps.add((Photo) objs[i]);
		}
		index = getIntent().getIntExtra("index", 0);// 图片位置
		for (int i = 0; i < ps.size(); i++) {
			// Everything from "w=" to the end of the URL is replaced, so any later parameters are
			// lost: with width 540, "img?w=100&h=50" becomes "img?w=540". URLs without "w=" are
			// kept as they are.
			int pos = ps.get(i).getImage().indexOf("w=");
			if (pos != -1) {
				String img = ps.get(i).getImage().substring(0, pos) + "w="+ width;
				list.add(img);
			} else {
				list.add(ps.get(i).getImage());
			}
		}
	}

	/**
	 * find组件
	 */
	private void findView() {
		pager = (ImageViewPager) findViewById(R.id.pager);
		share = (ImageView) findViewById(R.id.share);
		tip = (TextView) findViewById(R.id.title_image);
		save = (ImageView) findViewById(R.id.save);
		map = (ImageView) findViewById(R.id.map);
		
		save.setOnClickListener(saveClick);
		map.setOnClickListener(toMap);
		share.setOnClickListener(shareClick);
		
		// For example, a 1080-pixel screen gives 540, while a 480-pixel screen gives 240, which is
		// raised to 320.
		width = DeviceUtil.getScreenWidth(this) / 2;
		if (width < 320) {
			width = 320;
		}
	}

	/**
	 * 页面切换监听
	 */
	private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			setTitleImg(position);
			if(StringUtils.isNotEmpty(ps.get(position).getLats())){
				map.setVisibility(View.VISIBLE);
			}else{
				map.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置标题
	 * @param index
	 */
	private void setTitleImg(int index) {
		// Skips the caption when index is past the end of list. Otherwise it shows a one-based
		// position and the photo name, for example "2/5   name" for index 1 of five photos.
		if(list.size() > index){
			tip.setText(Html.fromHtml((index + 1) + "/" + list.size()+ "   " + ps.get(index).getName()));
		}
	}
	
	/**
	 * 分享当前图片
	 */
	private View.OnClickListener shareClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = pager.getCurrentItem();
			// The share text is the description, or the photo name when the description is empty.
			// The original image URL is shared, not the resized one.
			String content = ps.get(i).getDesc();
			if(!StringUtils.isNotEmpty(content))
				content = ps.get(i).getName();
			 share(ps.get(i).getName(),content,ps.get(i).getImage());
		}
	};

	/**
	 * 跳转地图
	 */
	private View.OnClickListener toMap = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// Only the photo on screen is sent to the map, as a one-element MapPoint array under
			// the "ps" extra.
			ArrayList<MapPoint> points = new ArrayList<MapPoint>();
			int i = pager.getCurrentItem();
			MapPoint p = new MapPoint();
			p.setLons(ps.get(i).getLons());
			p.setLats(ps.get(i).getLats());
			p.setName(ps.get(i).getName());
			p.setDesc(ps.get(i).getDesc());
			ArrayList<String> imgs = new ArrayList<String>();
			imgs.add(ps.get(i).getImage());
			p.setImgList(imgs);
			points.add(p);
			intent.putExtra("ps", points.toArray());
			intent.setClass(PhotoExpolorActivity.this, MpMapActivity.class);
			startActivity(intent);
		}
	};

	/**
	 * 保存图片
	 */
	private View.OnClickListener saveClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = pager.getCurrentItem();
			try {
				String dirName = UUID.randomUUID().toString();
				String fileName = ps.get(i).getName();
				// Saves the resized URL from list, not the original image, using the photo's name
				// as the file name. Any exception is reported as a failed save.
				ImageUtil.saveImage(list.get(i),fileName);
				showMessage(R.string.save_ok);
			} catch (Exception e) {
				e.printStackTrace();
				showMessage(R.string.save_fail);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The set of faded-in URIs is static and so outlives the activity; clearing it here makes
		// images fade in again the next time the gallery opens.
		AnimateFirstDisplayListener.displayedImages.clear();
	}

	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. It records each
	 * such URI in a shared synchronized list, so later loads of the same URI appear without the
	 * animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
