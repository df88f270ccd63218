/*
 * Holds one invigilated exam as strings received from the server: course, campus, place, semester,
 * teacher and time. It also holds a boolean reminder flag that stays false until setAlerm is
 * called.
 */
package com.dk.mp.apps.exam.entity;

/**
 * 一场考试（监考）
 */
public class ExamInfo {
	private String courseId;//课程id
	private String area;//校区
	/**
	 * Kept as a string, not a boolean, so its value is whatever text was set.
	 */
	private String clickAble;//可否设置提醒
	private String courseName;//课程名称
	private String place;//地点
	private String semester;//学期
	private String teacher;//监考教师
	private String time;//时间
	private boolean alerm;//是否已设置提醒

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setClickAble(String clickAble) {
		this.clickAble = clickAble;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public void setSemester(String semester) {
		this.semester = semester;
	}
	public String getTeacher() {
		return teacher;
	}
	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setAlerm(boolean alerm) {
		this.alerm = alerm;
	}
}
