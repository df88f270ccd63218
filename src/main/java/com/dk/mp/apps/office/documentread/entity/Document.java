/*
 * A plain holder for a circulated document. The list rows use title, time, author and level, and
 * the detail screen also reads the opinions, attachments and body. Every field has a getter and a
 * setter except docID, which has only a setter.
 */
package com.dk.mp.apps.office.documentread.entity;

import java.util.List;

/**
 * 公文: a row of the circulation lists, and with its body, attachments and opinions the detail.
 * level names the drawable of its level icon (mlevel0 once read).
 */
public class Document {
	private String title;
	private String time;
	private String toReadID;
	/**
	 * docID can only be set; toReadID is the id that callers can read back.
	 */
	private String docID;
	/**
	 * DocumentReadAdapter reads this as a drawable resource name. A null or empty value shows no
	 * icon.
	 */
	private String level;
	private String author;
	private List<Opinion> opinionList;
	private List<File> fileList;
	/**
	 * The body is a File: inline text in its content, or, when content is null, a file at its url.
	 */
	private File content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getToReadID() {
		return toReadID;
	}

	public void setToReadID(String toReadID) {
		this.toReadID = toReadID;
	}

	public void setDocID(String docID) {
		this.docID = docID;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public List<Opinion> getOpinionList() {
		return opinionList;
	}

	public void setOpinionList(List<Opinion> opinionList) {
		this.opinionList = opinionList;
	}

	public List<File> getFileList() {
		return fileList;
	}

	public void setFileList(List<File> fileList) {
		this.fileList = fileList;
	}

	public File getContent() {
		return content;
	}

	public void setContent(File content) {
		this.content = content;
	}
}
