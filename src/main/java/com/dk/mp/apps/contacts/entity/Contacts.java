/*
 * Holds the three lists that make up the address book. Each setter stores the given reference as
 * is and each getter returns it, so nothing here copies a list or fills in a default.
 */
package com.dk.mp.apps.contacts.entity;

import java.util.List;

/**
 * 通讯录: departments, groups and personal groups; a list not loaded stays null.
 */
public class Contacts {
	private List<DepartMent> departMentList;
	private List<Group> groupList;
	private List<MyGroup> myGroupList;
	public List<DepartMent> getDepartMentList() {
		return departMentList;
	}
	public void setDepartMentList(List<DepartMent> departMentList) {
		this.departMentList = departMentList;
	}
	public List<Group> getGroupList() {
		return groupList;
	}
	public void setGroupList(List<Group> groupList) {
		this.groupList = groupList;
	}
	public List<MyGroup> getMyGroupList() {
		return myGroupList;
	}
	public void setMyGroupList(List<MyGroup> myGroupList) {
		this.myGroupList = myGroupList;
	}
}
