/*
 * Holds an account id and password. CoreSharedPreferencesHelper builds one from stored values, and
 * the empty constructor allows filling it through setters.
 */
package com.dk.mp.core.entity;

/**
 * 登录账号和密码
 */
public class LoginMsg {
	private String uid;
	private String psw;

	public LoginMsg() {
	}

	public LoginMsg(String uid, String psw) {
		this.uid = uid;
		this.psw = psw;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPsw() {
		return psw;
	}

	public void setPsw(String psw) {
		this.psw = psw;
	}
}
