/*
 * Holds one campus scenery picture as SchSceneryManager.getImages fills it from a JSON item: its
 * address, name, coordinates and publish time, all kept as strings.
 */
package com.dk.mp.apps.schoolscenery.entity;

/**
 * 校园风景图片
 */
public class Image {
	private String image;//图片地址
	private String name;
	private String latitude;
	private String longitude;
	/**
	 * Callers pass this value back as firstTime or lastTime to page through the list.
	 */
	private String time;//发布时间，分页用

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
