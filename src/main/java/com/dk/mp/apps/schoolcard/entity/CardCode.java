/*
 * A holder for a transaction type: id, name and time. CardManager.getType returns a list of these.
 * time can be set but has no getter.
 */
package com.dk.mp.apps.schoolcard.entity;

/**
 * 消费类型
 */
public class CardCode {
	private String id;
	private String name;
	private String time;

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

	public void setTime(String time) {
		this.time = time;
	}
}
