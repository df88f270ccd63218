/*
 * Parcelable descriptor for an OA module: icon resource id, name, type and tab string.
 * writeToParcel and the Parcel constructor must handle the fields in the same order (int icon,
 * then name, type, tabs), or rebuilt objects get mismatched fields.
 */
package com.dk.mp.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * OA模块：图标、名称、模块类型和选项卡（逗号分隔，如"db,yb"）。
 * AppUtil 和 OA 首页都用它，经 "oaMoudel" 传给 OATabActivity
 */
public class OAMoudel implements Parcelable {
	private int icon;
	private String name;
	private String type;
	private String tabs;

	/**
	 * Leaves icon as 0 for modules created without an icon resource.
	 */
	public OAMoudel(String name, String type, String tabs) {
		this(0, name, type, tabs);
	}

	public OAMoudel(int icon, String name, String type, String tabs) {
		this.icon = icon;
		this.name = name;
		this.type = type;
		this.tabs = tabs;
	}

	protected OAMoudel(Parcel in) {
		icon = in.readInt();
		name = in.readString();
		type = in.readString();
		tabs = in.readString();
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTabs() {
		return tabs;
	}

	public void setTabs(String tabs) {
		this.tabs = tabs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(icon);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(tabs);
	}

	/**
	 * Android looks up this static field by name to rebuild instances, and arrays of them, from a
	 * Parcel.
	 */
	public static final Creator<OAMoudel> CREATOR = new Creator<OAMoudel>() {
		@Override
		public OAMoudel createFromParcel(Parcel in) {
			return new OAMoudel(in);
		}

		@Override
		public OAMoudel[] newArray(int size) {
			return new OAMoudel[size];
		}
	};
}
