/*
 * Holder for one news item as filled by NewsManager.getNewsDetail. imageList starts as an empty
 * list, so image addresses can be added through getImageList without setting a list first.
 */
package com.dk.mp.apps.news.entity;

import java.util.ArrayList;

/**
 * 新闻
 */
public class News {
	private String id;
	private String name;
	private String content;
	private String publishTime;
	private String author;
	/**
	 * getImageList returns this same list, so adding to it changes the news object; setImageList
	 * replaces it, and passing null would make those add calls fail.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();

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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public ArrayList<String> getImageList() {
		return imageList;
	}

	public void setImageList(ArrayList<String> imageList) {
		this.imageList = imageList;
	}
}
