package com.dk.mp.apps.teachinfo.entity;

/**
 * Student and teacher counts of one year (getStuTeaScale), as numeric strings.
 */
public class StuTeaScale {
	private String year;
	private String stuno;
	private String teano;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getStuno() {
		return stuno;
	}
	public void setStuno(String stuno) {
		this.stuno = stuno;
	}
	public String getTeano() {
		return teano;
	}
	public void setTeano(String teano) {
		this.teano = teano;
	}
}
