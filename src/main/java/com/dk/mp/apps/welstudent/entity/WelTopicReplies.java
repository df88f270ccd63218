/*
 * One reply to a question: who wrote it, their photo, the text and the time. id and client have
 * setters but no getters.
 */
package com.dk.mp.apps.welstudent.entity;

/**
 * 问题的回复：回复人（及其头像）、内容、回复时间、显示用的时间（到小时）
 */
public class WelTopicReplies {
	private String id;
	private String reply;
	private String photo;
	private String replyUser;
	private String replyIdUser;
	/**
	 * replyTime keeps the full reply time, while showTime holds the text shortened for display.
	 * Set both when building a reply.
	 */
	private String replyTime;
	private String client;
	private String showTime;

	public void setId(String id) {
		this.id = id;
	}
	public String getReply() {
		return reply;
	}
	public void setReply(String reply) {
		this.reply = reply;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getReplyUser() {
		return replyUser;
	}
	public void setReplyUser(String replyUser) {
		this.replyUser = replyUser;
	}
	public String getReplyIdUser() {
		return replyIdUser;
	}
	public void setReplyIdUser(String replyIdUser) {
		this.replyIdUser = replyIdUser;
	}
	public String getReplyTime() {
		return replyTime;
	}
	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
	public void setClient(String client) {
		this.client = client;
	}
	public String getShowTime() {
		return showTime;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
}
