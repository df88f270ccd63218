package com.dk.mp.core.entity;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobFile;

/**
 * Stored through Bmob, where the field names act as column names, so renaming a field changes
 * which column is read or written. An unset ROW_CODE is 0, and the other fields are null until
 * set.
 */
public class T_VERSION extends BmobObject {

	private int ROW_CODE;
	private String ROW_NAME;// 版本名
	private String ROW_INFO;// 说明
	private BmobFile ROW_FILE_URL;

	/**
	 * @return the rOW_CODE
	 */
	public int getROW_CODE() {
		return ROW_CODE;
	}

	/**
	 * @param rOW_CODE the rOW_CODE to set
	 */
	public void setROW_CODE(int rOW_CODE) {
		ROW_CODE = rOW_CODE;
	}

	/**
	 * @return the rOW_NAME
	 */
	public String getROW_NAME() {
		return ROW_NAME;
	}

	/**
	 * @param rOW_NAME the rOW_NAME to set
	 */
	public void setROW_NAME(String rOW_NAME) {
		ROW_NAME = rOW_NAME;
	}

	/**
	 * @return the rOW_INFO
	 */
	public String getROW_INFO() {
		return ROW_INFO;
	}

	/**
	 * @param rOW_INFO the rOW_INFO to set
	 */
	public void setROW_INFO(String rOW_INFO) {
		ROW_INFO = rOW_INFO;
	}

	/**
	 * @return the rOW_FILE_URL
	 */
	public BmobFile getROW_FILE_URL() {
		return ROW_FILE_URL;
	}

	/**
	 * @param rOW_FILE_URL the rOW_FILE_URL to set
	 */
	public void setROW_FILE_URL(BmobFile rOW_FILE_URL) {
		ROW_FILE_URL = rOW_FILE_URL;
	}

}
