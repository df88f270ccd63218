/*
 * Holds one department name, which EvaluateActivity passes on as the "name" extra.
 */
package com.dk.mp.apps.evaluate.entity;

/**
 * 评估的部门
 */
public class PartmentEntity {
	private String name;//部门名称

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
