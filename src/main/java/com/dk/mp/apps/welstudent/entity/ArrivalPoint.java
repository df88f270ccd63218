/*
 * Holds one arrival point. id can only be set, and name is the only value that can be read back.
 */
package com.dk.mp.apps.welstudent.entity;

/**
 * 到达地点（接站点）
 */
public class ArrivalPoint {
	private String id;
	private String name;

	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
