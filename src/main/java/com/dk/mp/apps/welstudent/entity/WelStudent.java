/*
 * Holds one new student's profile as plain strings. Every field starts as the empty string, so a
 * field that is never set reads back "" rather than null.
 */
package com.dk.mp.apps.welstudent.entity;

/**
 * 新生学生信息
 */
public class WelStudent {

	/**
	 * id
	 */
	private String id = "";
	
	/**
	 * 姓名
	 */
	private String name = "";
	
	/**
	 * 	图片
	 */
	private String photo = "";
	
	/**
	 * 	院系
	 */
	private String department = "";
	
	/**
	 * 班级
	 */
	private String msClass = "";
	/**
	 * 辅导员
	 */
	private String instructor = ""; 
	/**
	 * 所在城市 
	 */
	private String citydm = "";
	/**
	 * 是否发布
	 */
	private String publish = "";
	
	/**
	 * 学号
	 */
	private String num = "";
	
	/**
	 * 专业
	 */
	private String specialty = "";

	/**
	 * Leaves every field at ""; getStuInfo in WelStuHttpUtil starts from this constructor and then
	 * fills the fields one by one through setters.
	 */
	public WelStudent(){}
									
	/**
	 * Sets nine of the ten fields. specialty is not a parameter and stays "" until setSpecialty is
	 * called. Passing null for any argument stores null and replaces that field's empty-string
	 * default.
	 */
	public WelStudent(String id,String name,String photo,String department,String msClass,String instructor
			,String citydm,String publish,String num){
		this.id = id;
		this.name = name;
		this.photo = photo;
		this.department = department;
		this.msClass = msClass;
		this.instructor = instructor;
		this.citydm = citydm;
		this.publish = publish;
		this.num = num;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getMsClass() {
		return msClass;
	}

	public void setMsClass(String msClass) {
		this.msClass = msClass;
	}

	public String getInstructor() {
		return instructor;
	}

	public void setInstructor(String instructor) {
		this.instructor = instructor;
	}

	public String getCitydm() {
		return citydm;
	}

	public void setCitydm(String citydm) {
		this.citydm = citydm;
	}

	public String getPublish() {
		return publish;
	}

	public void setPublish(String publish) {
		this.publish = publish;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
	
	
	
}
