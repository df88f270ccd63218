/*
 * Holds one notice's title and content; AttationAdapter lists it by title only.
 */
package com.dk.mp.apps.leavesch.entity;

/**
 * 须知：标题和内容
 */
public class LeaveSchNotices {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
