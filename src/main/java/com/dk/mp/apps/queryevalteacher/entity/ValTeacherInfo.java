/*
 * A holder for the teacher's name, the semester's name and the list of courses. The list is what
 * ValTeacherAdapter shows.
 */
package com.dk.mp.apps.queryevalteacher.entity;

import java.util.List;

/**
 * 评教查询首页：教师、学期和课程列表
 */
public class ValTeacherInfo {
	private String teacherName;
	private String semesterName;
	/**
	 * Null until set, and ValTeacherAdapter needs a non-null list for getCount.
	 */
	private List<ValTeacherCouse> teacherCouses;

	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getSemesterName() {
		return semesterName;
	}
	public void setSemesterName(String semesterName) {
		this.semesterName = semesterName;
	}
	public List<ValTeacherCouse> getTeacherCouses() {
		return teacherCouses;
	}
	public void setTeacherCouses(List<ValTeacherCouse> teacherCouses) {
		this.teacherCouses = teacherCouses;
	}
}
