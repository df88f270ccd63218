/*
 * A holder for one course: name, id and score, all strings. ValTeacherAdapter shows the name and
 * the score.
 */
package com.dk.mp.apps.queryevalteacher.entity;

/**
 * 教师本学期的一门课程及其评教分数
 */
public class ValTeacherCouse {
	private String courseName;
	/**
	 * The course id is stored but not shown by ValTeacherAdapter.
	 */
	private String couseId;
	private String fenshu;

	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getCouseId() {
		return couseId;
	}
	public void setCouseId(String couseId) {
		this.couseId = couseId;
	}
	public String getFenshu() {
		return fenshu;
	}
	public void setFenshu(String fenshu) {
		this.fenshu = fenshu;
	}
}
