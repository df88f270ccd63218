/*
 * Plain holder for three strings, result, errCode and url, each with a getter and a setter and no
 * checks; all stay null until set.
 */
package com.dk.mp.apps.office.applymeet.entity;

/**
 * 申请提交的返回：Result为"0"时失败，ErrCode为原因；url为提交后打开的页面
 */
public class RevertValue {
	private String result;
	private String errCode;
	private String url;
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getErrCode() {
		return errCode;
	}
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
