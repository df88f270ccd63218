/*
 * Holds a library card's number, reader and status as plain strings, with no checks on their
 * values.
 */
package com.dk.mp.apps.library.entity;

/**
 * 借书证: card 证号, user 读者, status 状态
 */
public class BookCard {
	private String card;
	private String user;
	private String status;

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
