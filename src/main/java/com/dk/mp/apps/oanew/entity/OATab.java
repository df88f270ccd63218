/*
 * Immutable pair of a tab's display name and its type code, both set only in the constructor.
 */
package com.dk.mp.apps.oanew.entity;

/**
 * 选项卡：名称和代码（db、yb...）
 */
public class OATab {
	private String name;
	private String type;

	public OATab(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
