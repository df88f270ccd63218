package com.dk.mp.apps.contacts.entity;

import java.util.List;

/**
 * 群组 and its members; source tells which application the group belongs to (e.g. "oa").
 */
public class Group {
	private String idGroup;
	private String nameGroup;
	private String source;
	private List<Person> list;
	public String getIdGroup() {
		return idGroup;
	}
	public void setIdGroup(String idGroup) {
		this.idGroup = idGroup;
	}
	public String getNameGroup() {
		return nameGroup;
	}
	public void setNameGroup(String nameGroup) {
		this.nameGroup = nameGroup;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public List<Person> getList() {
		return list;
	}
	public void setList(List<Person> list) {
		this.list = list;
	}
}
