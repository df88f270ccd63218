/*
 * Parcelable that holds one string and is passed from the detail screen to the submit screen. Only
 * the exact string "hide" hides the opinion row; a new OASubmit has a null suggestion, which keeps
 * the row shown.
 */
package com.dk.mp.apps.oanew.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提交页的设置：suggestion 为"hide"时不填意见
 */
public class OASubmit implements Parcelable {
	private String suggestion;

	public OASubmit() {
	}

	protected OASubmit(Parcel in) {
		// Reads back the single string written by writeToParcel.
		suggestion = in.readString();
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(suggestion);
	}

	public static final Creator<OASubmit> CREATOR = new Creator<OASubmit>() {
		@Override
		public OASubmit createFromParcel(Parcel in) {
			return new OASubmit(in);
		}

		@Override
		public OASubmit[] newArray(int size) {
			return new OASubmit[size];
		}
	};
}
