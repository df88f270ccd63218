/*
 * A two-string id and name pair with plain getters and setters, no checks.
 */
package com.dk.mp.apps.queryscore.entity;

/**
 * 学期（学生）或课程（教师）：id和名称
 */
public class Entity {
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
