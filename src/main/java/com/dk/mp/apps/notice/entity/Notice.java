/*
 * Holder shared by the notice adapter, the local cache and the server parser. A new Notice starts
 * with status 1, so anything the cache has not marked read shows as new.
 */
package com.dk.mp.apps.notice.entity;

import java.util.List;

/**
 * 通知公告。status 为 0 表示已读
 */
public class Notice {
	private String id;
	private String name;
	private String content;
	private String publishTime;
	private String author;
	/**
	 * Server-parsed notices carry this default into insertNotice, which keeps it only for rows it
	 * inserts.
	 */
	private int status = 1;
	private List<Fujian> fjs;//附件，null表示还没有取过详情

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

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public List<Fujian> getFjs() {
		return fjs;
	}

	public void setFjs(List<Fujian> fjs) {
		this.fjs = fjs;
	}
}
