/*
 * Holds one row of the leaving statistics. The counts are ints and ratio is text; nothing here
 * derives ratio from the counts or checks that leave plus noLeave equals total.
 */
package com.dk.mp.apps.leaveschstats.entity;

/**
 * 离校统计的一行：名称、总人数、已离校、未离校、离校率
 */
public class LeaveMessage {
	private String name;
	private int total;
	private int leave;
	private int noLeave;
	private String ratio;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public int getLeave() {
		return leave;
	}
	public void setLeave(int leave) {
		this.leave = leave;
	}
	public int getNoLeave() {
		return noLeave;
	}
	public void setNoLeave(int noLeave) {
		this.noLeave = noLeave;
	}
	public String getRatio() {
		return ratio;
	}
	public void setRatio(String ratio) {
		this.ratio = ratio;
	}
}
