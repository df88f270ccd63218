/*
 * Every list call ends in toPage, which reads data.list into Notices through toNotice and takes
 * the page count from data.totalPages. getDetail adds content and attachments to the same fields.
 * toFjs is public so that the cache can parse its stored FJS string with the same rules.
 */
package com.dk.mp.apps.notice.http;

import android.content.Context;

import com.dk.mp.apps.notice.entity.Fujian;
import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通知公告的服务端接口。列表失败时返回空的分页对象，详情失败时返回null
 */
public class NoticeHttpUtil {

	/**
	 * 第page页的通知
	 */
	public static PageMsg getNoticeList(Context context, int page) {
		return toPage(HttpClientUtil.getJsonByGet(context, "apps/notice/list?pageNo=" + page));
	}

	/**
	 * 发布时间晚于last的通知，last为null时取最新一页
	 */
	public static PageMsg updateNoticeList(Context context, String last) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("last", last);
		return toPage(HttpClientUtil.getJsonByPost(context, "apps/notice/update", map));
	}

	public static Notice getDetail(Context context, String id) {
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/notice/detail?id=" + id);
			if (s != null) {
				JSONObject j = s.getJSONObject("data");
				Notice notice = toNotice(j);
				// content and fjs are required here: if either is missing, the exception makes the
				// method return null instead of a partial notice.
				notice.setContent(j.getString("content"));
				notice.setFjs(toFjs(j.getJSONArray("fjs")));
				return notice;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static PageMsg toPage(JSONObject s) {
		PageMsg p = new PageMsg();
		List<Notice> list = new ArrayList<Notice>();
		try {
			if (s != null) {
				// A bad item throws before totalPages is set, leaving the page with the items
				// parsed so far and no total.
				JSONArray array = s.getJSONObject("data").getJSONArray("list");
				for (int i = 0; i < array.length(); i++) {
					list.add(toNotice(array.getJSONObject(i)));
				}
				p.setTotalPages(s.getJSONObject("data").getInt("totalPages"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		p.setList(list);
		return p;
	}

	/**
	 * Throws on any missing field, so list callers lose that item and every item after it.
	 */
	private static Notice toNotice(JSONObject j) throws Exception {
		Notice n = new Notice();
		n.setId(j.getString("id"));
		n.setName(j.getString("name"));
		n.setPublishTime(j.getString("publishTime"));
		n.setAuthor(j.getString("author"));
		return n;
	}

	/**
	 * 附件数组 [{"fjName","fjUrl"}]，本地缓存也用这个格式
	 */
	public static List<Fujian> toFjs(JSONArray array) throws Exception {
		List<Fujian> fjs = new ArrayList<Fujian>();
		// An empty array gives an empty list, which is how a detail with no attachments differs
		// from the null of one never fetched.
		for (int i = 0; i < array.length(); i++) {
			JSONObject f = array.getJSONObject(i);
			Fujian fj = new Fujian();
			fj.setFjName(f.getString("fjName"));
			fj.setFjUrl(f.getString("fjUrl"));
			fjs.add(fj);
		}
		return fjs;
	}
}
