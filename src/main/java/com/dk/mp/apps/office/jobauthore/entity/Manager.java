/*
 * A plain holder for one work authorization: the authorization id, a scope id and name, a name, a
 * user id, the start and end split into separate date and time strings, and a list of Person
 * objects. Every field is a raw string or a list with a getter and setter, with no parsing or
 * checks.
 */
package com.dk.mp.apps.office.jobauthore.entity;

import com.dk.mp.apps.contacts.entity.Person;

import java.util.List;

/**
 * 工作授权：授权id、数值范围、被授权人及起止日期时间
 */
public class Manager {
	private String id_authore;
	private String id_scope;
	/**
	 * name_scope is kept beside id_scope, one holding the scope's id and the other its name.
	 */
	private String name_scope;
	private String name;
	/**
	 * Start and end times are stored apart from start and end dates. Nothing here checks that the
	 * start comes before the end, so combining and comparing them is left to the caller.
	 */
	private String time_start;
	private String time_end;
	private String id_user;
	private String date_start;
	private String date_end;
	/**
	 * The contacts Person type, the same one ConstactsAdapter lists. It is null until set.
	 */
	private List<Person> persons;
	public String getId_authore() {
		return id_authore;
	}
	public void setId_authore(String id_authore) {
		this.id_authore = id_authore;
	}
	public String getId_scope() {
		return id_scope;
	}
	public void setId_scope(String id_scope) {
		this.id_scope = id_scope;
	}
	public String getName_scope() {
		return name_scope;
	}
	public void setName_scope(String name_scope) {
		this.name_scope = name_scope;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime_start() {
		return time_start;
	}
	public void setTime_start(String time_start) {
		this.time_start = time_start;
	}
	public String getTime_end() {
		return time_end;
	}
	public void setTime_end(String time_end) {
		this.time_end = time_end;
	}
	public String getId_user() {
		return id_user;
	}
	public void setId_user(String id_user) {
		this.id_user = id_user;
	}
	public String getDate_start() {
		return date_start;
	}
	public void setDate_start(String date_start) {
		this.date_start = date_start;
	}
	public String getDate_end() {
		return date_end;
	}
	public void setDate_end(String date_end) {
		this.date_end = date_end;
	}
	public List<Person> getPersons() {
		return persons;
	}
	public void setPersons(List<Person> persons) {
		this.persons = persons;
	}
}
