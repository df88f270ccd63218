/*
 * The home tab: a ListView of cached news whose header holds a ViewPager of cached slide images,
 * with the current slide's title shown under it. Both lists come from MainManager and are read
 * once in onCreate. A tapped slide or news item opens NewsDetailActivity with its id and a from
 * value of slide or news. The back key asks before leaving the app instead of finishing this
 * screen.
 */
package com.dk.mp.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dk.mp.apps.news.NewsDetailActivity;
import com.dk.mp.apps.news.entity.News;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.framework.R;
import com.dk.mp.main.home.entity.SlideNews;
import com.dk.mp.main.home.manager.MainManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页：启动时获取的轮播图片和新闻，点击打开详细
 */
public class HomeActivity extends MyActivity {
	private List<SlideNews> slides;
	private List<News> newsList;
	private TextView slideTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_home);
		setTitle(R.string.home);
		// There is nothing to go back to from this tab; the back key is handled in onKeyDown.
		findViewById(R.id.back).setVisibility(View.GONE);

		// Both reads use cached data and return an empty list rather than null when nothing is
		// cached.
		slides = MainManager.getSlideList(this);
		newsList = MainManager.getNewsList(this);

		View header = LayoutInflater.from(this).inflate(R.layout.mp_home_header, null);
		ViewPager pager = (ViewPager) header.findViewById(R.id.ScrollLayout);
		slideTitle = (TextView) header.findViewById(R.id.name);
		pager.setAdapter(new SlideAdapter());
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				slideTitle.setText(slides.get(position).getTitle());
			}
		});
		// ViewPager does not call onPageSelected for its initial page, so slide 0's title is set
		// by hand. The guard covers an empty slide list.
		if (slides.size() > 0) {
			slideTitle.setText(slides.get(0).getTitle());
		}

		// The keys name and time feed text1 and text2 of the platform two-line item layout.
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (News news : newsList) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name", news.getName());
			map.put("time", news.getPublishTime());
			data.add(map);
		}
		ListView listView = (ListView) findViewById(R.id.listView);
		// The header is added before setAdapter and marked unselectable, so tapping it fires no
		// item click.
		listView.addHeaderView(header, null, false);
		listView.setAdapter(new SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
				new String[] { "name", "time" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// positions count the header
				News news = newsList.get(position - ((ListView) parent).getHeaderViewsCount());
				// With the single header, tapped position 1 maps to newsList index 0.
				openDetail(news.getId(), "news");
			}
		});
	}

	/**
	 * 新闻/轮播详细：from为"news"时是新闻，否则是轮播
	 */
	private void openDetail(String id, String from) {
		Intent intent = new Intent(this, NewsDetailActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("from", from);
		startActivity(intent);
	}

	/**
	 * Builds a fresh ImageView for each page and removes it in destroyItem. slides is assigned
	 * only once, in onCreate.
	 */
	private class SlideAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return slides.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final SlideNews slide = slides.get(position);
			ImageView image = new ImageView(HomeActivity.this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageUtil.setImageView(HomeActivity.this, image, slide.getImage(), R.drawable.banner01, R.drawable.banner01);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openDetail(slide.getId(), "slide");
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * 返回键提示退出程序，和其他选项卡一样
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the key, so the default back handling does not finish this
			// activity.
			new AlertDialog(this).exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
