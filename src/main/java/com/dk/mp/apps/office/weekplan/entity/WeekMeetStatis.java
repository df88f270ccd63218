/*
 * A holder for one week's plan: the week number as text, start and end dates as strings, and the
 * week's WeekMeet entries.
 */
package com.dk.mp.apps.office.weekplan.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一周安排：第几周、起止日期及本周的安排
 */
public class WeekMeetStatis {
	private String startDate;
	private String endDate;
	private String weekTimes;
	/**
	 * Starts as an empty list, so the getter gives null only after setWeekMeetList(null). The
	 * getter returns this same list, so adding to it changes this object.
	 */
	private List<WeekMeet> weekMeetList = new ArrayList<WeekMeet>();
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getWeekTimes() {
		return weekTimes;
	}
	public void setWeekTimes(String weekTimes) {
		this.weekTimes = weekTimes;
	}
	public List<WeekMeet> getWeekMeetList() {
		return weekMeetList;
	}
	public void setWeekMeetList(List<WeekMeet> weekMeetList) {
		this.weekMeetList = weekMeetList;
	}
}
