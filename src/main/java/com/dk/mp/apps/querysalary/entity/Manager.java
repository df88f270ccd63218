/*
 * A holder for a month's bill: user id, user name and the salary items.
 * QuerySalaryManager.getSalaryList returns this.
 */
package com.dk.mp.apps.querysalary.entity;

import java.util.List;

/**
 * 一个月的工资账单：用户和工资项目列表
 */
public class Manager {
	private String userid;
	private String username;
	/**
	 * The salary items are null until set.
	 */
	private List<SalaryType> list;

	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public List<SalaryType> getList() {
		return list;
	}
	public void setList(List<SalaryType> list) {
		this.list = list;
	}
}
