/*
 * Holds one teaching summary as five strings, filled in order by getTeaInfo; fields not reached
 * before a parse failure stay null.
 */
package com.dk.mp.apps.teachinfo.entity;

public class TeachInfo {
	private String kcs;
	private String xs;
	private String jsrs;
	private String jszj;
	private String year;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getKcs() {
		return kcs;
	}
	public void setKcs(String kcs) {
		this.kcs = kcs;
	}
	public String getXs() {
		return xs;
	}
	public void setXs(String xs) {
		this.xs = xs;
	}
	public String getJsrs() {
		return jsrs;
	}
	public void setJsrs(String jsrs) {
		this.jsrs = jsrs;
	}
	public String getJszj() {
		return jszj;
	}
	public void setJszj(String jszj) {
		this.jszj = jszj;
	}
}
