/*
 * One attachment: its display name and its url, read from and written to JSON under the keys
 * fjName and fjUrl by the notice code.
 */
package com.dk.mp.apps.notice.entity;

/**
 * 通知附件
 */
public class Fujian {
	private String fjName;
	private String fjUrl;

	public String getFjName() {
		return fjName;
	}

	public void setFjName(String fjName) {
		this.fjName = fjName;
	}

	public String getFjUrl() {
		return fjUrl;
	}

	public void setFjUrl(String fjUrl) {
		this.fjUrl = fjUrl;
	}
}
