/*
 * Plain holder for one course row. All four values are strings, so credit and period stay unparsed
 * text.
 */
package com.dk.mp.apps.teachinfo.entity;

/**
 * A course one college gives (getCollegeCourse): name, credit, class hours (period) and kind.
 */
public class CollegeCourse {
	private String period;
	private String credit;
	private String coursename;
	/**
	 * type holds the course kind as free text, not as a fixed set of values.
	 */
	private String type;
	public String getPeriod() {
		return period;
	}
	public void setPeriod(String period) {
		this.period = period;
	}
	public String getCredit() {
		return credit;
	}
	public void setCredit(String credit) {
		this.credit = credit;
	}
	public String getCoursename() {
		return coursename;
	}
	public void setCoursename(String coursename) {
		this.coursename = coursename;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
}
