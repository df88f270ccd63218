package com.dk.mp.apps.student.entity;

/**
 * A student as StudentHttp reads it: gh is the student number (xh), bm the class (bj).
 */
public class Student {

	private String gh;
	private String xm;
	private String bm;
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
