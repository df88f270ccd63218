/*
 * One transaction, with amount, time and type as strings. CardManager.queryByMonth and queryTrans
 * return lists of these.
 */
package com.dk.mp.apps.schoolcard.entity;

/**
 * 一条消费记录
 */
public class CardTransInfo {
	private String amount;
	private String time;
	private String type;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
