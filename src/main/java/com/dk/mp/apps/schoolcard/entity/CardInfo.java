/*
 * A holder for one campus card: holder name, card number, status, balance and the num field, all
 * strings, so the balance is never computed on here. CardManager.getCardInfo returns it, or null
 * when there is none.
 */
package com.dk.mp.apps.schoolcard.entity;

/**
 * 一卡通信息: 持卡人、卡号、状态、余额, num 为挂失电话
 */
public class CardInfo {
	private String balance;
	private String cardName;
	/**
	 * CardManager.getstats takes a card number string as its argument.
	 */
	private String cardNo;
	private String num;
	private String status;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
