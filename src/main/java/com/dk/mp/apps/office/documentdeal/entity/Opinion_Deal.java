package com.dk.mp.apps.office.documentdeal.entity;

/**
 * 审批意见: one opinion row of a document under approval.
 */
public class Opinion_Deal {
	private String author;
	private String content;
	private String time;

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
