/*
 * Wraps the welcome-statistics HTTP calls: each instance method passes the Context straight to
 * WelcomeStatsHttpUtil and returns its list unchanged. The static helper turns MyData rows into
 * string rows for a table.
 */
package com.dk.mp.apps.welstats.manager;

import android.content.Context;

import com.dk.mp.apps.welstats.entity.MyData;
import com.dk.mp.apps.welstats.http.WelcomeStatsHttpUtil;
import com.dk.mp.core.util.Manager;

import java.util.ArrayList;
import java.util.List;

public class WelcomeStatsManager extends Manager {

	/**
	 * 获取迎新当前信息
	 */
	public List<Integer> welcome(Context context) {
		return WelcomeStatsHttpUtil.welcome(context);
	}
	
	
	/**
	 * 获取未报到列表
	 */
	public List<MyData> getNoRegisteList(Context context ,String type){
		List<MyData> list = WelcomeStatsHttpUtil.getNoRegisteList(context, type);
		return list;
	}
	
	/**
	 * 获取客流
	 */
	public List<MyData> getFlow(Context context){
		return WelcomeStatsHttpUtil.getFlow(context);
	}
	
	/**
	 * 获取院系统计
	 */
	public List<MyData> statsByColleges(Context context){
		return WelcomeStatsHttpUtil.statsByColleges(context);
	}
	
	
	/**
	 * Produces one four-column row per item: item1, item2, item3 and then item4. The exception is
	 * a row whose item2 and item3 are both exactly "0", which gets "100.00%" in the last column
	 * instead. An empty list gives an empty result.
	 */
	public static List<List<String>> makeTableValue(List<MyData> list) {
		List<List<String>> it = new ArrayList<List<String>>();

		for (int i = 0; i < list.size(); i++) {
			List<String> temp = new ArrayList<String>();
			temp.add(list.get(i).getItem1());
			temp.add(list.get(i).getItem2());
			temp.add(list.get(i).getItem3());
			if ("0".equals(list.get(i).getItem2())
					&& "0".equals(list.get(i).getItem3())) {
				temp.add("100.00%");
			} else {
				temp.add(list.get(i).getItem4());
			}

			it.add(temp);

		}

		return it;

	}
}
