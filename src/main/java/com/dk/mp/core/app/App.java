/*
 * Plain data holder for one app entry, mostly string fields plus the single int px. It has no
 * logic, so all interpretation of its fields happens in callers.
 */
package com.dk.mp.core.app;

/**
 * 应用。packageName 不为空时是第三方应用，url 不为空时是网页应用；open 为 "true"/"false"
 */
public class App {
	private String id;
	private String name;
	private String icon;
	private String url;
	private String codeApp;
	private String idCat;
	private String packageName;
	private String guest;
	private String open;
	/**
	 * The only numeric field; it stays 0 until set.
	 */
	private int px;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCodeApp() {
		return codeApp;
	}

	public void setCodeApp(String codeApp) {
		this.codeApp = codeApp;
	}

	public String getIdCat() {
		return idCat;
	}

	public void setIdCat(String idCat) {
		this.idCat = idCat;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getGuest() {
		return guest;
	}

	public void setGuest(String guest) {
		this.guest = guest;
	}

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public int getPx() {
		return px;
	}

	public void setPx(int px) {
		this.px = px;
	}
}
