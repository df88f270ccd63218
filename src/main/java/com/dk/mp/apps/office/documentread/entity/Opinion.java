package com.dk.mp.apps.office.documentread.entity;

/**
 * 公文意见: one opinion row of a document, who wrote it, what and when.
 */
public class Opinion {
	private String author;
	private String content;
	private String time;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
