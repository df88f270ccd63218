package com.dk.mp.apps.contacts.entity;

/**
 * 联系人: a member of a department, group or personal group; idMyGroup is the id of the row's
 * department, group or personal group.
 */
public class Person {
	private String idUser;
	private String name;
	private String tel;
	private String photo;
	private String idMyGroup;
	public String getIdUser() {
		return idUser;
	}
	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public String getIdMyGroup() {
		return idMyGroup;
	}
	public void setIdMyGroup(String idMyGroup) {
		this.idMyGroup = idMyGroup;
	}
}
