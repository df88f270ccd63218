/*
 * Plain holder for one push message as MessageDBHelper stores it. Every field is a String except
 * status. publishTime and loadTime are strings too, so any ordering on them is textual. No field
 * is checked or converted here.
 */
package com.dk.mp.main.message.entity;

/**
 * 推送消息。status 1 为未读，0 为已读
 */
public class Message {
	private String id;
	private String name;
	private String content;
	private String publishTime;
	private String loadTime;
	private String author;
	/**
	 * An int field that is never set stays 0, which the table treats as read.
	 */
	private int status;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getLoadTime() {
		return loadTime;
	}

	public void setLoadTime(String loadTime) {
		this.loadTime = loadTime;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
