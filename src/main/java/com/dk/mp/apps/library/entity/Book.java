/*
 * Holds one book's fields as strings, exactly as received. BookAdapter shows tsm, then cbs with
 * zz, and loads the cover from tp only when tp is not empty; sy is a count but is still kept as
 * text.
 */
package com.dk.mp.apps.library.entity;

/**
 * 图书: id, tsm 书名, zz 作者, cbs 出版社, tp 封面地址, bc 版次, jj 简介, sy 可借本数
 */
public class Book {
	private String id;
	private String tsm;
	private String zz;
	private String cbs;
	private String tp;
	private String bc;
	private String jj;
	private String sy;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTsm() {
		return tsm;
	}

	public void setTsm(String tsm) {
		this.tsm = tsm;
	}

	public String getZz() {
		return zz;
	}

	public void setZz(String zz) {
		this.zz = zz;
	}

	public String getCbs() {
		return cbs;
	}

	public void setCbs(String cbs) {
		this.cbs = cbs;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getBc() {
		return bc;
	}

	public void setBc(String bc) {
		this.bc = bc;
	}

	public String getJj() {
		return jj;
	}

	public void setJj(String jj) {
		this.jj = jj;
	}

	public String getSy() {
		return sy;
	}

	public void setSy(String sy) {
		this.sy = sy;
	}
}
