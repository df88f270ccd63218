/*
 * Groups the exams of one day: time holds the date and infos holds that day's list, which stays
 * null until set.
 */
package com.dk.mp.apps.exam.entity;

import java.util.List;

/**
 * 一天的考试（监考）安排
 */
public class ExamInfos {
	private String time;//日期
	private List<ExamInfo> infos;//当天的考试

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public List<ExamInfo> getInfos() {
		return infos;
	}
	public void setInfos(List<ExamInfo> infos) {
		this.infos = infos;
	}
}
