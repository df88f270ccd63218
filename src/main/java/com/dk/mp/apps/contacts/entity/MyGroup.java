/*
 * Holds one custom contact group as read from the server: its id, its display name and the people
 * in it, with plain accessors and no checks or copying.
 */
package com.dk.mp.apps.contacts.entity;

import java.util.List;

public class MyGroup {
	private String idMyGroup;
	private String nameMyGroup;
	private List<Person> list;
	public String getIdMyGroup() {
		return idMyGroup;
	}
	public void setIdMyGroup(String idMyGroup) {
		this.idMyGroup = idMyGroup;
	}
	public String getNameMyGroup() {
		return nameMyGroup;
	}
	public void setNameMyGroup(String nameMyGroup) {
		this.nameMyGroup = nameMyGroup;
	}
	public List<Person> getList() {
		return list;
	}
	public void setList(List<Person> list) {
		this.list = list;
	}
}
