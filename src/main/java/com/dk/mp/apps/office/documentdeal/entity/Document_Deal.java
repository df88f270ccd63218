/*
 * A plain holder for one document awaiting approval, filled through setters from the server's
 * data. Getters exist for toReadID and the fields a list row shows: author, time, title and level.
 * The opinions, attachments and body are stored alongside.
 */
package com.dk.mp.apps.office.documentdeal.entity;

import java.util.List;

/**
 * 待审批公文: a row of the pending and record lists (level names the drawable of its level icon),
 * and with body, attachments and opinions the detail.
 */
public class Document_Deal {
	/**
	 * toReadID and docID are two separate ids, and only toReadID can be read back here.
	 */
	private String toReadID;
	private String docID;
	private String author;
	private String time;
	private String title;
	private String level;
	private List<Opinion_Deal> opinionList;
	private List<File_Deal> fileList;
	/**
	 * The body uses the same File_Deal type as the attachments, so it is either inline text or a
	 * file at a url.
	 */
	private File_Deal content;

	public String getToReadID() {
		return toReadID;
	}

	public void setToReadID(String toReadID) {
		this.toReadID = toReadID;
	}

	public void setDocID(String docID) {
		this.docID = docID;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setOpinionList(List<Opinion_Deal> opinionList) {
		this.opinionList = opinionList;
	}

	public void setFileList(List<File_Deal> fileList) {
		this.fileList = fileList;
	}

	public void setContent(File_Deal content) {
		this.content = content;
	}
}
