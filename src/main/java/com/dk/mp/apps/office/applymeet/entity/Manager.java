/*
 * Holds three MTemp lists, dds, bms and sbs, which ApplyMeetHttp.getWant fills; each starts as an
 * empty ArrayList, so a failed fetch still leaves three empty, non-null lists.
 */
package com.dk.mp.apps.office.applymeet.entity;

import java.util.ArrayList;
import java.util.List;

public class Manager {
	List<MTemp> dds = new ArrayList<MTemp>();
	List<MTemp> bms = new ArrayList<MTemp>();
	List<MTemp> sbs = new ArrayList<MTemp>();
	
	public List<MTemp> getDds() {
		return dds;
	}
	public void setDds(List<MTemp> dds) {
		this.dds = dds;
	}
	public List<MTemp> getBms() {
		return bms;
	}
	public void setBms(List<MTemp> bms) {
		this.bms = bms;
	}
	public List<MTemp> getSbs() {
		return sbs;
	}
	public void setSbs(List<MTemp> sbs) {
		this.sbs = sbs;
	}
	
}
