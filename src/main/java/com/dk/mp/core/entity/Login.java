/*
 * Pairs a login error message with the logged-in User; it has no logic of its own.
 */
package com.dk.mp.core.entity;

/**
 * 登录结果。error 为 null 表示登录成功
 */
public class Login {
	private String error;
	private User user;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
