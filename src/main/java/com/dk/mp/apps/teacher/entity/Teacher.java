/*
 * Serializable holder for one teacher's text fields. TeacherHttp.query fills it for search results
 * and TeacherHttp.getTeacher for a single record; each field has a plain getter and setter.
 */
package com.dk.mp.apps.teacher.entity;

import java.io.Serializable;

public class Teacher implements Serializable{

	private String gh;
	private String xm;
	private String zc;
	private String bm;
	/**
	 * TeacherHttp.query stores the server value here with "&w=100" appended.
	 */
	private String zp;
	private String info;

	
	public String getGh() {
		return gh;
	}
	public void setGh(String gh) {
		this.gh = gh;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getZc() {
		return zc;
	}
	public void setZc(String zc) {
		this.zc = zc;
	}
	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
	
	public String getZp() {
		return zp;
	}
	public void setZp(String zp) {
		this.zp = zp;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
}
