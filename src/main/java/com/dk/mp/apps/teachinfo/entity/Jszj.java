/*
 * Plain holder for one year's row of the history. The year, course count, workload and average are
 * all kept as strings, so callers parse them before any calculation.
 */
package com.dk.mp.apps.teachinfo.entity;

/**
 * One year of the weekly-average workload history (getJSZJ).
 */
public class Jszj {
	private String year;
	private String kcs;
	private String gzl;
	private String jszj;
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
	public String getGzl() {
		return gzl;
	}
	public void setGzl(String gzl) {
		this.gzl = gzl;
	}
	public String getJszj() {
		return jszj;
	}
	public void setJszj(String jszj) {
		this.jszj = jszj;
	}
}
