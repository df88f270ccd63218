/*
 * Holds one department's id, name and five count fields, all as strings. StudentHttp.getCollegeMsg
 * fills it from the getColleges response, reading id from "id" and name from "depart", and stores
 * "0" in any count that is empty or, except zhuanke, absent.
 */
package com.dk.mp.apps.student.entity;

public class College {

	private String name;
	private String id;
	private String zhuanke;
	private String tz;
	private String dz;
	private String wnz;
	private String qt;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getZhuanke() {
		return zhuanke;
	}
	public void setZhuanke(String zhuanke) {
		this.zhuanke = zhuanke;
	}
	public String getTz() {
		return tz;
	}
	public void setTz(String tz) {
		this.tz = tz;
	}
	public String getDz() {
		return dz;
	}
	public void setDz(String dz) {
		this.dz = dz;
	}
	public String getWnz() {
		return wnz;
	}
	public void setWnz(String wnz) {
		this.wnz = wnz;
	}
	public String getQt() {
		return qt;
	}
	public void setQt(String qt) {
		this.qt = qt;
	}
	
	

}
