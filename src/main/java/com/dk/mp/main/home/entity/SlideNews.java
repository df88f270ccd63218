/*
 * A plain holder for one home slide. MainManager fills it from JSON, where id and title are
 * required. image, content, publishtime and author come through optString, so they are empty
 * strings rather than null when absent.
 */
package com.dk.mp.main.home.entity;

/**
 * 首页轮播图片（活动）
 */
public class SlideNews {
	private String id;
	private String title;
	private String image;
	private String content;
	private String publishtime;
	private String author;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPublishtime() {
		return publishtime;
	}

	public void setPublishtime(String publishtime) {
		this.publishtime = publishtime;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
