/*
 * Holds one department's id, name, source and member list as plain fields. Setters store
 * references as given, so getList returns null for a department whose members were never set.
 */
package com.dk.mp.apps.contacts.entity;

import java.util.List;

/**
 * 部门 and its members; source tells which application the department belongs to (e.g. "oa").
 */
public class DepartMent {
	private String idDepart;
	private String nameDepart;
	private String source;
	private List<Person> list;
	public String getIdDepart() {
		return idDepart;
	}
	public void setIdDepart(String idDepart) {
		this.idDepart = idDepart;
	}
	public String getNameDepart() {
		return nameDepart;
	}
	public void setNameDepart(String nameDepart) {
		this.nameDepart = nameDepart;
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
