/*
 * Holds one sheet row as the strings parsed from the detail reply. When submitting,
 * EvaluateActivity sends the defen values back in list order with 分 removed.
 */
package com.dk.mp.apps.evaluate.entity;

/**
 * 评分表的一项
 */
public class TypeEntity {
	private String name;//所属类别名称，同类的后续项为""
	private String title;//评分项
	private String maxFenshu;//最高分
	private String defen;//得分，如"85分"

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMaxFenshu() {
		return maxFenshu;
	}
	public void setMaxFenshu(String maxFenshu) {
		this.maxFenshu = maxFenshu;
	}
	public String getDefen() {
		return defen;
	}
	public void setDefen(String defen) {
		this.defen = defen;
	}
}
