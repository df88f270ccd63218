package com.dk.mp.apps.office.documentread.entity;

/**
 * 公文附件, or the body of a document: inline text in content, or, when content is null, a file
 * to download from url, shown by its title.
 */
public class File {
	private String title;
	private String url;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
