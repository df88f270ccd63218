/*
 * Holds two WeekMeet lists, currlist and overlist. Each starts empty, so the getters return an
 * empty list rather than null until a setter replaces it.
 */
package com.dk.mp.apps.office.weekplan.entity;

import java.util.ArrayList;
import java.util.List;

public class Manager {
	private List<WeekMeet> currlist = new ArrayList<>();
	private List<WeekMeet> overlist = new ArrayList<>();

	public List<WeekMeet> getCurrlist() {
		return currlist;
	}

	public void setCurrlist(List<WeekMeet> currlist) {
		this.currlist = currlist;
	}

	public List<WeekMeet> getOverlist() {
		return overlist;
	}

	public void setOverlist(List<WeekMeet> overlist) {
		this.overlist = overlist;
	}
}
