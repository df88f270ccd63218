/*
 * Value holder for one picture in the image browser: image source, name, description, and latitude
 * and longitude kept as text. Because it is Serializable it can be carried in an Intent extra or a
 * Bundle.
 */
package com.dk.mp.core.activity.image.browse;

import java.io.Serializable;

/**
 * 图片浏览中的一张图片（经纬度非空时可在地图上查看）
 */
public class Photo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String image;
	private String name;
	private String desc;
	private String lats;
	private String lons;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getLats() {
		return lats;
	}

	public void setLats(String lats) {
		this.lats = lats;
	}

	public String getLons() {
		return lons;
	}

	public void setLons(String lons) {
		this.lons = lons;
	}
}
