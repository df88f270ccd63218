package com.dk.mp.entity;

/**
 * One fee item as filled by HttpUtil.getJfxqList. Amounts stay as the strings the server sent.
 */
public class Jfxq {
	private String jfxmmc;//缴费项目名称
	private String yjje;//应缴金额
	private String sjje;//实缴金额
	private String qjje;//欠缴金额
	
	public String getJfxmmc() {
		return jfxmmc;
	}
	public void setJfxmmc(String jfxmmc) {
		this.jfxmmc = jfxmmc;
	}
	public String getYjje() {
		return yjje;
	}
	public void setYjje(String yjje) {
		this.yjje = yjje;
	}
	public String getSjje() {
		return sjje;
	}
	public void setSjje(String sjje) {
		this.sjje = sjje;
	}
	public String getQjje() {
		return qjje;
	}
	public void setQjje(String qjje) {
		this.qjje = qjje;
	}
	
}
