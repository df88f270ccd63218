/*
 * Holds one contact's id and display name, plus the phone number used to find it, as filled by
 * AddressDBHelper.getAddress.
 */
package com.dk.mp.core.sqlite.address;

/**
 * 手机通讯录中的联系人
 */
public class Address {
	private String id;
	private String name;
	private String tel;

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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
