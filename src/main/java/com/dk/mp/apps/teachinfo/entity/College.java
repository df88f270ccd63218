/*
 * Plain holder of one college's id, name and three figures. All of them are kept as strings, so
 * any arithmetic or formatting happens where they are read.
 */
package com.dk.mp.apps.teachinfo.entity;

/**
 * One college's teaching figures (getXyjwInfo): course count, workload and weekly average per teacher.
 */
public class College {
	/**
	 * id is kept apart from the display name held in college.
	 */
	private String id;
	private String college;
	private String gzl;
	private String kcs;
	private String jszj;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCollege() {
		return college;
	}
	public void setCollege(String college) {
		this.college = college;
	}
	public String getGzl() {
		return gzl;
	}
	public void setGzl(String gzl) {
		this.gzl = gzl;
	}
	public String getKcs() {
		return kcs;
	}
	public void setKcs(String kcs) {
		this.kcs = kcs;
	}
	public String getJszj() {
		return jszj;
	}
	public void setJszj(String jszj) {
		this.jszj = jszj;
	}
}
