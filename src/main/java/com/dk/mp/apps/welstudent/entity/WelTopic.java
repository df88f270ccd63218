/*
 * One consultation question. Because it implements Serializable, any field added later must also
 * be serializable, which holds while all fields stay Strings.
 */
package com.dk.mp.apps.welstudent.entity;

import java.io.Serializable;

/**
 * 新生咨询的问题：提问人（及其头像）、内容、发布时间、回复数。作为 extra 在界面间传递，故可序列化
 */
public class WelTopic implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies readable across builds while the fields
	 * stay compatible. Change it only when a field change breaks that.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String photo;
	private String creator;
	private String idCreator;
	private String content;
	private String pubTime;
	/**
	 * title can be set but has no getter, so nothing reads it through this class.
	 */
	private String title;
	private String showTime;
	/**
	 * num is the reply count, kept as text.
	 */
	private String num;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		this.creator = creator;
	}
	public String getIdCreator() {
		return idCreator;
	}
	public void setIdCreator(String idCreator) {
		this.idCreator = idCreator;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getPubTime() {
		return pubTime;
	}
	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getShowTime() {
		return showTime;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
}
