/*
 * Thin facade the screens call for job-authorization data: each data method forwards to
 * JobAuthoreHttpUtil unchanged apart from fixing the page size, and the rest wrap TimeUtils or
 * compare two date-time strings.
 */
package com.dk.mp.apps.office.jobauthore.manager;

import android.content.Context;

import com.dk.mp.apps.office.jobauthore.entity.Manager;
import com.dk.mp.apps.office.jobauthore.entity.Scope;
import com.dk.mp.apps.office.jobauthore.http.JobAuthoreHttpUtil;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JobAuthoreManager {
	/**
	 * Always requests pages of 20 rows.
	 */
	public static PageMsg getManager(Context context,int start){
		return JobAuthoreHttpUtil.getManager(context, start, 20);
	}
	public static Manager getDetail(Context context,String id){
		return JobAuthoreHttpUtil.getDetail(context, id);
	}
	public static String delete(Context context,String id){
		return JobAuthoreHttpUtil.delete(context, id);
	}
	public static String add(Context context,Manager m){
		return JobAuthoreHttpUtil.add(context, m);
	}
	public static String update(Context context,Manager m ){
		return JobAuthoreHttpUtil.update(context, m);
	}
	public static List<Scope> getScopeList(Context context){
		return JobAuthoreHttpUtil.getScopeList(context);
	}
	
	/**
	 * 获取今天的时间
	 */
	public static String getToday() {
		return TimeUtils.getToday();
	}
	
	/**
	 * 获取明天的时间
	 */
	public static String getTomorrow() {
		// Passes today's string to TimeUtils.getDayNext, so the result uses whatever format
		// getToday returns.
		return TimeUtils.getDayNext(TimeUtils.getToday());
	}
	
	/**
	 * 判断日期的大小
	 */
	public static boolean comparedTime(String startTime ,String endTime) {
		// Starts true so equal times and unparseable input both count as in order; only a start
		// strictly after the end returns false.
		boolean type = true;
		// Both strings must start with year-month-day, a space, then hours and minutes; a missing
		// part makes parse throw.
		SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date date1 = formatYMD.parse(startTime);
			Date date2 = formatYMD.parse(endTime);
			if (date1.before(date2)) {
				type = true;
			} else if (date1.after(date2)) {
				type = false;
			}
		} catch (ParseException e) {
			Logger.error("判断时间先后精确到秒",e);
		}
		return type;
	}
}
