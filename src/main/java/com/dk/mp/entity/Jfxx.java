/*
 * Holds one fee record as parsed by HttpUtil.getJfxxList: school year, term, item name, and total
 * due, paid and owed. Every value stays a string as received, so nothing here checks or calculates
 * the amounts.
 */
package com.dk.mp.entity;

public class Jfxx {
	private String xn;//学年
	private String xq;//学期
	private String name;//资产项目名称
	private String yjze;//应缴总额
	private String sjze;//实缴总额
	private String qjze;//欠缴总额
	
	public String getXn() {
		return xn;
	}
	public void setXn(String xn) {
		this.xn = xn;
	}
	public String getXq() {
		return xq;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getYjze() {
		return yjze;
	}
	public void setYjze(String yjze) {
		this.yjze = yjze;
	}
	public String getSjze() {
		return sjze;
	}
	public void setSjze(String sjze) {
		this.sjze = sjze;
	}
	public String getQjze() {
		return qjze;
	}
	public void setQjze(String qjze) {
		this.qjze = qjze;
	}
	
}
