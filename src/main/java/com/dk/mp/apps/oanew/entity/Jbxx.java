/*
 * Plain pair of strings, where key is the code and value is the display name; DepartMentAdapter
 * matches "value&&key" against its operP map.
 */
package com.dk.mp.apps.oanew.entity;

/**
 * 基本信息：代码和名称（部门、机关代字）
 */
public class Jbxx {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
