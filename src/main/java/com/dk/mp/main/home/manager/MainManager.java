/*
 * Turns the home screen's JSON into entities. The slide and news lists are read from strings
 * cached in CoreSharedPreferencesHelper under slideList and newsList, each shaped jsonp.data as an
 * array. One slide's detail comes from an HTTP GET. Errors are printed and swallowed: the list
 * methods return what was parsed so far, and the detail returns null.
 */
package com.dk.mp.main.home.manager;

import android.content.Context;

import com.dk.mp.apps.news.entity.News;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.main.home.entity.SlideNews;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页数据：启动时缓存的轮播图片和新闻，轮播详细
 */
public class MainManager {

	/**
	 * 缓存的轮播图片
	 */
	public static List<SlideNews> getSlideList(Context context) {
		List<SlideNews> list = new ArrayList<SlideNews>();
		try {
			JSONArray data = getCache(context, "slideList");
			// A null array, meaning nothing is cached, ends the loop at once and yields an empty
			// list.
			for (int i = 0; data != null && i < data.length(); i++) {
				list.add(getSlideNews(data.getJSONObject(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 缓存的新闻
	 */
	public static List<News> getNewsList(Context context) {
		List<News> list = new ArrayList<News>();
		try {
			JSONArray data = getCache(context, "newsList");
			for (int i = 0; data != null && i < data.length(); i++) {
				JSONObject js = data.getJSONObject(i);
				News news = new News();
				// getString throws when id or name is missing, which ends the loop but keeps the
				// items parsed before it. optString gives an empty string instead.
				news.setId(js.getString("id"));
				news.setName(js.getString("name"));
				news.setPublishTime(js.optString("publishTime"));
				list.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 轮播详细（须在子线程调用），失败返回null
	 */
	public static SlideNews getSlideDetail(Context context, String id) {
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(context, "home/homeService/getSlideDetail?id=" + id);
			// Success is judged by the code inside jsonp, not by the HTTP call alone; a null
			// response falls through to return null.
			if (json != null && json.getJSONObject("jsonp").getInt("code") == 200) {
				return getSlideNews(json.getJSONObject("jsonp").getJSONObject("data"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static JSONArray getCache(Context context, String key) throws Exception {
		String cache = new CoreSharedPreferencesHelper(context).getValue(key);
		return cache == null ? null : new JSONObject(cache).getJSONObject("jsonp").getJSONArray("data");
	}

	private static SlideNews getSlideNews(JSONObject js) throws Exception {
		SlideNews slide = new SlideNews();
		slide.setId(js.getString("id"));
		slide.setTitle(js.getString("title"));
		slide.setImage(js.optString("image"));
		slide.setContent(js.optString("content"));
		slide.setPublishtime(js.optString("publishtime"));
		slide.setAuthor(js.optString("author"));
		return slide;
	}
}
