/*
 * Three parallel lists. Index i of income and of outplay belongs to months.get(i), and nothing
 * here checks that the lengths match.
 */
package com.dk.mp.apps.schoolcard.entity;

import java.util.List;

/**
 * 一年的收入支出统计, 三个列表按月份一一对应
 */
public class Stats {
	private List<String> months;
	private List<Integer> income;
	private List<Integer> outplay;

	public List<String> getMonths() {
		return months;
	}

	public void setMonths(List<String> months) {
		this.months = months;
	}

	public List<Integer> getIncome() {
		return income;
	}

	public void setIncome(List<Integer> income) {
		this.income = income;
	}

	public List<Integer> getOutplay() {
		return outplay;
	}

	public void setOutplay(List<Integer> outplay) {
		this.outplay = outplay;
	}
}
