/*
 * getNewsDetail fetches one item, accepts it only when code is 200, and fills a News. id, name and
 * content are required, while publishTime, author and imageList are optional.
 */
package com.dk.mp.apps.news.manager;

import android.content.Context;

import com.dk.mp.apps.news.entity.News;
import com.dk.mp.core.util.http.HttpClientUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新闻
 */
public class NewsManager {

	/**
	 * 新闻详细（须在子线程调用），失败返回null
	 */
	public static News getNewsDetail(Context context, String id) {
		try {
			JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/newsRest/getDetail?id=" + id);
			if (json != null && json.getInt("code") == 200) {
				JSONObject js = json.getJSONObject("data");
				News news = new News();
				news.setId(js.getString("id"));
				news.setName(js.getString("name"));
				news.setContent(js.getString("content"));
				// optString gives an empty string when the field is absent, instead of throwing.
				news.setPublishTime(js.optString("publishTime"));
				news.setAuthor(js.optString("author"));
				JSONArray images = js.optJSONArray("imageList");
				// The null check in the loop condition skips the loop when imageList is missing.
				for (int i = 0; images != null && i < images.length(); i++) {
					news.getImageList().add(images.getString(i));
				}
				return news;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
