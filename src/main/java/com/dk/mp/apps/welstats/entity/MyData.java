/*
 * A generic row for the welcome statistics with four positional cells, item1 to item4, plus a
 * chart label and ratio, all strings.
 */
package com.dk.mp.apps.welstats.entity;

/**
 * 迎新统计的一行：名称、应到（应办）、实到（未到、已办）、比率；图表名称和比率
 */
public class MyData {
	/**
	 * The meaning of item2 and item3 changes with the statistic shown, which is why the cells keep
	 * positional names.
	 */
	private String item1;
	private String item2;
	private String item3;
	private String item4;
	private String char_name;
	/**
	 * char_radio is stored as text, so any numeric use must parse it first.
	 */
	private String char_radio;

	public String getItem1() {
		return item1;
	}
	public void setItem1(String item1) {
		this.item1 = item1;
	}
	public String getItem2() {
		return item2;
	}
	public void setItem2(String item2) {
		this.item2 = item2;
	}
	public String getItem3() {
		return item3;
	}
	public void setItem3(String item3) {
		this.item3 = item3;
	}
	public String getItem4() {
		return item4;
	}
	public void setItem4(String item4) {
		this.item4 = item4;
	}
	public String getChar_name() {
		return char_name;
	}
	public void setChar_name(String char_name) {
		this.char_name = char_name;
	}
	public String getChar_radio() {
		return char_radio;
	}
	public void setChar_radio(String char_radio) {
		this.char_radio = char_radio;
	}
}
