/*
 * Holds one graduate's name, grade, college, number and photo as strings, together with the list
 * of their leaving steps. list stays null until setList is called.
 */
package com.dk.mp.apps.leavesch.entity;

import java.util.List;

/**
 * 毕业生：姓名、年级、学院、学号、照片，及其离校环节
 */
public class LeaveStudent {
	private String user;
	private String glass;
	private String department;
	private String no;
	private String img;
	private List<LeaveLinkd> list;

	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public String getGlass() {
		return glass;
	}
	public void setGlass(String glass) {
		this.glass = glass;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public List<LeaveLinkd> getList() {
		return list;
	}
	public void setList(List<LeaveLinkd> list) {
		this.list = list;
	}
}
