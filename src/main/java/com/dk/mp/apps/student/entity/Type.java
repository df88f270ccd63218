package com.dk.mp.apps.student.entity;

/**
 * A region as getProvince returns it: id is its dm, name its mc. open is "1" when the region is
 * open.
 */
public class Type {
	private String id;
	private String name;
	private String open;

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
	public String getOpen() {
		return open;
	}
}
