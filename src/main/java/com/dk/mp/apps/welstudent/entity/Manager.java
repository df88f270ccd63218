/*
 * Holds one registration record beside a list of arrival points; the list starts empty rather than
 * null, and each setter replaces its field whole.
 */
package com.dk.mp.apps.welstudent.entity;

import java.util.ArrayList;
import java.util.List;

public class Manager {
	private BRegisiter br;
	private List<ArrivalPoint> list=new ArrayList<>();

	public List<ArrivalPoint> getList() {
		return list;
	}

	public void setList(List<ArrivalPoint> list) {
		this.list = list;
	}

	public BRegisiter getBr() {
		return br;
	}

	public void setBr(BRegisiter br) {
		this.br = br;
	}
}
