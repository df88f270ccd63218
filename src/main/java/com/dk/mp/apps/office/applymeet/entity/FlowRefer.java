/*
 * Serializable holder for one flow step, stored as four strings with getters and setters.
 * serialVersionUID is fixed, so streams stay readable after compatible field changes, and fields
 * missing from a stream read as null.
 */
package com.dk.mp.apps.office.applymeet.entity;

import java.io.Serializable;

/**
 * 流程步骤：时间、经办人、办理、结果。随WeekMeet的steps一起序列化传递
 */
public class FlowRefer implements Serializable {
	private static final long serialVersionUID = 1L;
	private String time;
	private String jsr;
	private String execute;
	private String result;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getJsr() {
		return jsr;
	}
	public void setJsr(String jsr) {
		this.jsr = jsr;
	}
	public String getExecute() {
		return execute;
	}
	public void setExecute(String execute) {
		this.execute = execute;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
}
