/*
 * A table of strings exposed only through getters, where each inner list in values is one row.
 */
package com.dk.mp.apps.student.entity;

import java.util.List;

/**
 * 统计表:列名(type)和各行的单元格(values, 第0列为标签)
 */
public class Msg {
	private List<String> type;
	private List<List<String>> values;

	public List<String> getType() {
		return type;
	}

	public List<List<String>> getValues() {
		return values;
	}
}
