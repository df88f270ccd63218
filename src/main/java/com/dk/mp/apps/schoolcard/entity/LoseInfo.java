/*
 * A holder for one lost-and-found notice. CardFindActivity's rows show loseNo, loseUser and
 * createTime, plus getNum for tag find or loseNum for tag lost.
 */
package com.dk.mp.apps.schoolcard.entity;

/**
 * 一条挂失/招领信息: lose* 为丢卡人, get* 为拾卡人
 */
public class LoseInfo {
	private String createTime;
	private String getNum;
	/**
	 * getUser has only a setter, and the list rows do not show it.
	 */
	private String getUser;
	private String loseNo;
	private String loseNum;
	private String loseUser;

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * The getter is named getGetNum because the field itself is named getNum.
	 */
	public String getGetNum() {
		return getNum;
	}

	public void setGetNum(String getNum) {
		this.getNum = getNum;
	}

	public void setGetUser(String getUser) {
		this.getUser = getUser;
	}

	public String getLoseNo() {
		return loseNo;
	}

	public void setLoseNo(String loseNo) {
		this.loseNo = loseNo;
	}

	public String getLoseNum() {
		return loseNum;
	}

	public void setLoseNum(String loseNum) {
		this.loseNum = loseNum;
	}

	public String getLoseUser() {
		return loseUser;
	}

	public void setLoseUser(String loseUser) {
		this.loseUser = loseUser;
	}
}
