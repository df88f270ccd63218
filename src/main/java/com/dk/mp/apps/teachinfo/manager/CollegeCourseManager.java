/*
 * Turns entity lists into rows of strings for a table, one row per entity with four cells in a
 * fixed column order. The StuTeaScale rows add a percentage computed by getSacle, and the Jszj
 * rows pass each cell through StringUtils.checkEmpty.
 */
package com.dk.mp.apps.teachinfo.manager;

import com.dk.mp.apps.teachinfo.entity.CollegeCourse;
import com.dk.mp.apps.teachinfo.entity.Jszj;
import com.dk.mp.apps.teachinfo.entity.StuTeaScale;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CollegeCourseManager {
	public static List<List<String>> makeCollegeCourseTable(List<CollegeCourse> list) {

		List<List<String>> table = new ArrayList<List<String>>();
		for (int i = 0; i < list.size(); i++) {
			List<String> tds = new ArrayList<String>();
			// Column order is name, credit, period, type; cells are copied as they are, nulls
			// included.
			tds.add(list.get(i).getCoursename());
			tds.add(list.get(i).getCredit());
			tds.add(list.get(i).getPeriod());
			tds.add(list.get(i).getType());
			table.add(tds);
		}
		return table;
	}
	public static List<List<String>> makeTableValue(List<StuTeaScale> list) {

		List<List<String>> table = new ArrayList<List<String>>();
		for (int i = 0; i < list.size(); i++) {
			List<String> tds = new ArrayList<String>();
			tds.add(list.get(i).getYear());
			tds.add(list.get(i).getTeano());
			tds.add(list.get(i).getStuno());
			tds.add(getSacle(list.get(i).getTeano(),list.get(i).getStuno()));
			table.add(tds);
		}
		return table;
	}
	/**
	 * Divides the first argument by the second and rounds to two decimals. The US locale keeps a
	 * dot so the text parses back, and the result is then scaled by 100: "30" and "120" give 0.25,
	 * then "0.25", then "25.0%". Non-numeric input throws NumberFormatException.
	 */
	public static String getSacle(String t, String s) {
		String a = String.format(Locale.US, "%.2f", (Double.parseDouble(t)/Double.parseDouble(s)));
		return (Double.parseDouble(a)*100)+"%";
	}
	public static List<List<String>> makeTeaZjTable(List<Jszj> list) {

		List<List<String>> table = new ArrayList<List<String>>();
		for (int i = 0; i < list.size(); i++) {
			List<String> tds = new ArrayList<String>();
			tds.add(StringUtils.checkEmpty(list.get(i).getYear()));
			tds.add(StringUtils.checkEmpty(list.get(i).getKcs()));
			tds.add(StringUtils.checkEmpty(list.get(i).getGzl()));
			tds.add(StringUtils.checkEmpty(list.get(i).getJszj()));
			table.add(tds);
		}
		return table;
	}
}
