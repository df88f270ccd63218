/*
 * Serializable description of one map marker: id, name, description, time, coordinates as text,
 * and a list of image addresses. MpMapActivity reads the name, the coordinates and the first
 * image.
 */
package com.dk.mp.core.activity.map;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图上的一个点（经纬度为文本，十进制度）
 */
public class MapPoint implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String desc;
	private String lats;//纬度
	private String lons;//经度
	private String time;
	/**
	 * Starts as an empty list rather than null, so callers can check size() without a null test
	 * unless setImgList has stored null.
	 */
	private ArrayList<String> imgList = new ArrayList<String>();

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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<String> getImgList() {
		return imgList;
	}

	public void setImgList(ArrayList<String> imgList) {
		this.imgList = imgList;
	}
}
