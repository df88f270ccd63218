/*
 * Holds one year's integer counts in five categories. StudentHttp.getMsg and getCollegeById fill
 * it, with 0 for empty or missing values, and JsonUtil.getContactsByQuery plots the counts as
 * series in the order zhuanke, tz, dz, wnz, qt.
 */
package com.dk.mp.apps.student.entity;

public class Year {
	
	private String year;
	private int zhuanke;
	private int tz;
	private int dz;
	private int wnz;
	private int qt;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public int getZhuanke() {
		return zhuanke;
	}
	public void setZhuanke(int zhuanke) {
		this.zhuanke = zhuanke;
	}
	public int getTz() {
		return tz;
	}
	public void setTz(int tz) {
		this.tz = tz;
	}
	public int getDz() {
		return dz;
	}
	public void setDz(int dz) {
		this.dz = dz;
	}
	public int getWnz() {
		return wnz;
	}
	public void setWnz(int wnz) {
		this.wnz = wnz;
	}
	public int getQt() {
		return qt;
	}
	public void setQt(int qt) {
		this.qt = qt;
	}
	
	

}
