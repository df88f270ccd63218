/*
 * Calls two leave-school REST endpoints through HttpClientUtil.getJsonByGet and turns the JSON
 * into entities. getStuInfo builds a LeaveStudent from data.user and a list of LeaveLinkd steps
 * from data.list. listNotices builds LeaveSchNotices from the data array. On a parse error the two
 * methods behave differently: getStuInfo returns null, while listNotices keeps whatever it had
 * parsed.
 */
package com.dk.mp.apps.leavesch.http;

import android.content.Context;

import com.dk.mp.apps.leavesch.entity.LeaveLinkd;
import com.dk.mp.apps.leavesch.entity.LeaveSchNotices;
import com.dk.mp.apps.leavesch.entity.LeaveStudent;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @className: LeaveSchHttpUtil.java
 * @classDescription: 毕业生离校
 */
public class LeaveSchHttpUtil {

	public static LeaveStudent getStuInfo(Context context) {
		LeaveStudent stu = new LeaveStudent();
		List<LeaveLinkd> lists = new ArrayList<LeaveLinkd>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/leaveStuRest/getMessage");
			// A null response or a code other than 200 still returns a student, with null user
			// fields and an empty step list.
			if (s != null) {
				if (s.getInt("code") == 200) {
					JSONObject su = s.getJSONObject("data").getJSONObject("user");
					if (su != null) {
						stu.setUser(su.getString("user"));
						stu.setGlass(su.getString("glass"));
						stu.setDepartment(su.getString("department"));
						stu.setNo(su.getString("no"));
						stu.setImg(su.getString("img"));
					}
					// Every step needs all seven keys; any missing key throws, and the catch block
					// turns the whole result into null.
					JSONArray array = s.getJSONObject("data").getJSONArray("list");
					for (int i = 0; i < array.length(); i++) {
						LeaveLinkd leaveLinkd = new LeaveLinkd();
						JSONObject js = array.getJSONObject(i);
						leaveLinkd.setContent(js.getString("content"));
						leaveLinkd.setX(js.getString("x"));
						leaveLinkd.setY(js.getString("y"));
						leaveLinkd.setName(js.getString("name"));
						leaveLinkd.setStatus(js.getString("status"));
						leaveLinkd.setAddress(js.getString("address"));
						leaveLinkd.setTip(js.getString("tip"));
						lists.add(leaveLinkd);
					}
				} 
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The caller treats null the same as a non-graduate and closes its screen.
			return null;
		}
		stu.setList(lists);
		return stu;

	}

	public static List<LeaveSchNotices> listNotices(Context context) {
		List<LeaveSchNotices> lists = new ArrayList<LeaveSchNotices>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/leaveStuRest/listNotices");
			if (s != null) {
				// A notice missing title or content stops the loop; the entries parsed before it
				// are still returned.
				JSONArray array = s.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					LeaveSchNotices leaveSchNotices = new LeaveSchNotices();
					JSONObject js = array.getJSONObject(i);
					leaveSchNotices.setContent(js.getString("content"));
					leaveSchNotices.setTitle(js.getString("title"));
					lists.add(leaveSchNotices);
				}
			} else {
				// A null response gives an empty list, never null.
				return lists;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lists;
	}
}
