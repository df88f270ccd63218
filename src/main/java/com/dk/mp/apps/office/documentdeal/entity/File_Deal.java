package com.dk.mp.apps.office.documentdeal.entity;

/**
 * An attachment of a document under approval, or its body: inline text in content, else a file at
 * url shown by its title.
 */
public class File_Deal {
	private String title;
	private String url;
	private String content;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
