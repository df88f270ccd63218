/*
 * Maps a tab index to the statistics type string sent to the server, fetches the list through
 * LevaeStatsHttpUtil, and flattens LeaveMessage lists into string rows for table display. The two
 * table builders differ only in their columns.
 */
package com.dk.mp.apps.leaveschstats.manager;

import android.content.Context;

import com.dk.mp.apps.leaveschstats.entity.LeaveMessage;
import com.dk.mp.apps.leaveschstats.http.LevaeStatsHttpUtil;
import com.dk.mp.core.util.Manager;

import java.util.ArrayList;
import java.util.List;

public class LevaeManager extends Manager {
	/**
	 * 根据index获取统计对应数据
	 * 全校、院系、民族、行政区划、学生异动
	 *@param index
	 *@return
	 */
	public List<LeaveMessage> getstatsList(Context context, int index){
		// Any index outside 0 to 4 matches no case and keeps this default of "school".
		String type="school";
		switch (index) {
		case 0:
			type="school";//全校
			break;
		case 1:
			type="department";//院系
			break;
		case 2:
			type="nation";//民族
			break;
		case 3:
			type="xzqh";//行政区划
			break;
		case 4:
			type="flow";//学生异动	
			break;
		}
		List<LeaveMessage> list=LevaeStatsHttpUtil.getStatsList(context,type);
		return list;
	}
	
	/**
	 * Each row holds total, left, not-left and ratio, in that order, with no name column; an empty
	 * list gives an empty table.
	 */
	public static List<List<String>> makeTableValue(List<LeaveMessage> list){
		List<List<String>> table = new ArrayList<List<String>>();
		for (int i=0;i<list.size();i++) {
			List<String> tds = new ArrayList<String>();
			tds.add(list.get(i).getTotal()+"");
			tds.add(list.get(i).getLeave()+"");
			tds.add(list.get(i).getNoLeave()+"");
			tds.add(list.get(i).getRatio());
			table.add(tds);
		}
		return table;
	}
	
	  /**
	   * Each row holds name, total, left and ratio; unlike makeTableValue, the not-left count is
	   * left out and the name leads.
	   */
	  public static List<List<String>> makeTableValue2(List<LeaveMessage> list){
		List<List<String>> table = new ArrayList<List<String>>();
		for (int i=0;i<list.size();i++) {
			List<String> tds = new ArrayList<String>();
			tds.add(list.get(i).getName()+"");
			tds.add(list.get(i).getTotal()+"");
			tds.add(list.get(i).getLeave()+"");
			tds.add(list.get(i).getRatio());
			table.add(tds);
		}
		return table;
	}
}
