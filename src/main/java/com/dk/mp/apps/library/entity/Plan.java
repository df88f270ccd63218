/*
 * Plain holder for one borrowing-plan entry. Every field, including the count in num, is kept as a
 * String and passes through the accessors with no checks or conversion.
 */
package com.dk.mp.apps.library.entity;

/**
 * 借书计划: idBook 图书id, name 书名, time, status, tp 封面地址, num 可借本数
 */
public class Plan {
	private String idBook;
	private String name;
	private String time;
	private String status;
	private String tp;
	/**
	 * num stays text, so a caller that needs a number must parse it itself.
	 */
	private String num;

	public String getIdBook() {
		return idBook;
	}

	public void setIdBook(String idBook) {
		this.idBook = idBook;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
