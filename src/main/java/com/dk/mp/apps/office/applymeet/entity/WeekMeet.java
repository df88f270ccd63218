/*
 * Serializable bean for one meeting application whose fields are all strings plus a raw steps
 * list, filled by ApplyMeetHttp from JSON responses and read back by it to build the addApply
 * request. getAllApply fills only id, zt, zhnr and sqsj, while getMeetInfoById adds yhr, endsj,
 * zhsj, zhdd, zhbm, zhxq and steps, so which getters return null depends on where the instance
 * came from.
 */
package com.dk.mp.apps.office.applymeet.entity;

import java.io.Serializable;
import java.util.List;

public class WeekMeet implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable across builds as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String userId;
	private String zc;
	private String sqr;
	private String zhrq;
	private String zhsj;
	private String endrq;
	private String endsj;
	private String zhdd;
	private String zhbm;
	private String zhnr;
	private String yhr;
	private String sqsj;
	
	public String getSqsj() {
		return sqsj;
	}
	public void setSqsj(String sqsj) {
		this.sqsj = sqsj;
	}
	public String getYhr() {
		return yhr;
	}
	public void setYhr(String yhr) {
		this.yhr = yhr;
	}
	public String getEndsj() {
		return endsj;
	}
	public void setEndsj(String endsj) {
		this.endsj = endsj;
	}
	public String getEndrq() {
		return endrq;
	}
	public void setEndrq(String endrq) {
		this.endrq = endrq;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	/**
	 * These fields are declared after some accessors but behave like the others, with no default
	 * value, so they are null until a setter runs.
	 */
	private String zhxq;
	private String zhbz;
	private String zt;
	private String notif;
	/**
	 * Raw List; getMeetInfoById stores FlowRefer objects here, so readers must cast each element,
	 * and it stays null when the detail request fails.
	 */
	private List steps;
	public String getSqr() {
		return sqr;
	}
	public void setSqr(String sqr) {
		this.sqr = sqr;
	}
	public String getZc() {
		return zc;
	}
	public void setZc(String zc) {
		this.zc = zc;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getZhrq() {
		return zhrq;
	}
	public void setZhrq(String zhrq) {
		this.zhrq = zhrq;
	}
	public String getZhsj() {
		return zhsj;
	}
	public void setZhsj(String zhsj) {
		this.zhsj = zhsj;
	}
	public String getZhdd() {
		return zhdd;
	}
	public void setZhdd(String zhdd) {
		this.zhdd = zhdd;
	}
	public String getZhnr() {
		return zhnr;
	}
	public void setZhnr(String zhnr) {
		this.zhnr = zhnr;
	}
	public String getZhbm() {
		return zhbm;
	}
	public void setZhbm(String zhbm) {
		this.zhbm = zhbm;
	}
	public String getZhxq() {
		return zhxq;
	}
	public void setZhxq(String zhxq) {
		this.zhxq = zhxq;
	}
	public String getZhbz() {
		return zhbz;
	}
	public void setZhbz(String zhbz) {
		this.zhbz = zhbz;
	}	
	public String getNotif() {
		// Returns an empty string instead of null so callers can display or concatenate the value
		// without a null check.
		return notif==null?"":notif;
	}
	public void setNotif(String notif) {
		this.notif = notif;
	}
	public List getSteps() {
		return steps;
	}
	public void setSteps(List steps) {
		this.steps = steps;
	}
}
