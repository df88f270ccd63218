/*
 * A string-only holder with getters and setters, so totalling amounts needs the caller to parse
 * them.
 */
package com.dk.mp.apps.querysalary.entity;

/**
 * 工资项目：名称和金额（服务器给的字符串）
 */
public class SalaryType {
	private String type;//工资项目
	private String salary;//金额

	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getSalary() {
		return salary;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
}
