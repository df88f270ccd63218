/*
 * Holds one loan as strings from the server. yhsj is kept as text and is not parsed as a date
 * here, and alert is a boolean that stays false until setAlert is called.
 */
package com.dk.mp.apps.library.entity;

/**
 * 借阅记录: id 图书id, book 书名, yhsj 应还时间, state 状态, tp 封面地址; alert 是否设了还书提醒
 */
public class BookRecord {
	private String id;
	private String book;
	private String yhsj;
	private String state;
	private String tp;
	private boolean alert;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBook() {
		return book;
	}

	public void setBook(String book) {
		this.book = book;
	}

	public String getYhsj() {
		return yhsj;
	}

	public void setYhsj(String yhsj) {
		this.yhsj = yhsj;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTp() {
		return tp;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}

	public boolean isAlert() {
		return alert;
	}

	public void setAlert(boolean alert) {
		this.alert = alert;
	}
}
