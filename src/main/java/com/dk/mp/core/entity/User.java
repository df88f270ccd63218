/*
 * Plain data holder for a user profile. CoreSharedPreferencesHelper.getUserInfo fills it from the
 * stored login JSON, mapping userId, userName, photo, city, email, mobileNum, departMent,
 * className, specialtyName and role. psw is not filled there and stays null unless a caller sets
 * it.
 */
package com.dk.mp.core.entity;

/**
 * 用户信息。role 为 "teacher" 时是教师
 */
public class User {
	private String idUser;
	private String nameUser;
	private String psw;
	private String photo;
	private String city;
	private String email;
	private String mobile;
	private String xueyuan;
	private String banji;
	private String zhuanye;
	/**
	 * Copied unchanged from the JSON role field, so checks on it compare text.
	 */
	private String role;

	public String getIdUser() {
		return idUser;
	}

	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}

	public String getNameUser() {
		return nameUser;
	}

	public void setNameUser(String nameUser) {
		this.nameUser = nameUser;
	}

	public String getPsw() {
		return psw;
	}

	public void setPsw(String psw) {
		this.psw = psw;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getXueyuan() {
		return xueyuan;
	}

	public void setXueyuan(String xueyuan) {
		this.xueyuan = xueyuan;
	}

	public String getBanji() {
		return banji;
	}

	public void setBanji(String banji) {
		this.banji = banji;
	}

	public String getZhuanye() {
		return zhuanye;
	}

	public void setZhuanye(String zhuanye) {
		this.zhuanye = zhuanye;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
}
