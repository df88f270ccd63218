/*
 * Simple id and name pair for an app category, filled by AppCatHttpUtil from the category list
 * response.
 */
package com.dk.mp.core.app;

/**
 * 应用分类
 */
public class AppCat {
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
