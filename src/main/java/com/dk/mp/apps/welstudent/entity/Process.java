/*
 * One step of the arrival procedure, with its text, status, place and the place's coordinates. x
 * and y have setters but no getters, so the coordinates can be stored but not read back through
 * this class.
 */
package com.dk.mp.apps.welstudent.entity;

/**
 * 报到环节：名称、说明、办理状态、地点（及其坐标）、提示
 */
public class Process {
	private String content;
	/**
	 * Coordinates are kept as strings like every other field.
	 */
	private String x;
	private String y;
	private String name;
	private String status;
	private String point;
	private String tip;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setX(String x) {
		this.x = x;
	}
	public void setY(String y) {
		this.y = y;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPoint() {
		return point;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public String getTip() {
		return tip;
	}
	public void setTip(String tip) {
		this.tip = tip;
	}
}
