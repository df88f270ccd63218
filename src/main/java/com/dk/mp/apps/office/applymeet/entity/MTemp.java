/*
 * Plain id and name pair with getters and setters; both start null and carry no logic.
 */
package com.dk.mp.apps.office.applymeet.entity;

/**
 * 申请选项（地点、部门、设备）：id、名称
 */
public class MTemp {
	private String id;
	private String name;
	public String getId() {
		return id;
	}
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
