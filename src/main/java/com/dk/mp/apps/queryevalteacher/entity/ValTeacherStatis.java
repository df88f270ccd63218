/*
 * Holds a course's average, highest and lowest score plus the semester, all as strings. Nothing
 * here parses them or checks that min is no more than max.
 */
package com.dk.mp.apps.queryevalteacher.entity;

/**
 * 一门课程某学期的分数：平均分、最高分、最低分
 */
public class ValTeacherStatis {
	private String avg;
	private String max;
	private String min;
	private String semester;

	public String getAvg() {
		return avg;
	}
	public void setAvg(String avg) {
		this.avg = avg;
	}
	public String getMax() {
		return max;
	}
	public void setMax(String max) {
		this.max = max;
	}
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getSemester() {
		return semester;
	}
	public void setSemester(String semester) {
		this.semester = semester;
	}
}
