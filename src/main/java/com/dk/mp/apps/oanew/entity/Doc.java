/*
 * Carries one document between screens as a Parcelable. Title, time and type are written as
 * strings and param as a serialized HashMap, and the Parcel constructor reads them back in the
 * same order.
 */
package com.dk.mp.apps.oanew.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 公文（待办、已办）：列表里显示标题、时间和所属模块，param 是办理这份公文时要提交的参数
 */
public class Doc implements Parcelable {
	private String title;
	private String time;
	private String type;
	/**
	 * Starts empty and is filled through getParam; it is only replaced when the object is read
	 * from a Parcel.
	 */
	private HashMap<String, String> param = new HashMap<String, String>();

	public Doc() {
	}

	@SuppressWarnings("unchecked")
	protected Doc(Parcel in) {
		title = in.readString();
		time = in.readString();
		type = in.readString();
		// The cast is unchecked; the map holds whatever writeToParcel wrote.
		param = (HashMap<String, String>) in.readSerializable();
	}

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Map<String, String> getParam() {
		// Returns the live map, so HttpUtil.getTodos puts entries straight into it.
		return param;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(time);
		dest.writeString(type);
		// The order must match the Parcel constructor: three strings, then the map.
		dest.writeSerializable(param);
	}

	public static final Creator<Doc> CREATOR = new Creator<Doc>() {
		@Override
		public Doc createFromParcel(Parcel in) {
			return new Doc(in);
		}

		@Override
		public Doc[] newArray(int size) {
			return new Doc[size];
		}
	};
}
