package com.dk.mp.core.view.table;

import java.util.List;

/**
 * Builds the table that the chart pages in assets (www/stats) show under their chart: callers
 * pass the string as the second argument of the page's draws(json, table).
 */
public class TableUtil {

	/**
	 * An HTML table: a title row of th cells, then one tr per row, e.g.
	 * &lt;table&gt;&lt;tr&gt;&lt;th&gt;学期&lt;/th&gt;...&lt;/tr&gt;&lt;tr&gt;&lt;td&gt;...&lt;/td&gt;&lt;/tr&gt;&lt;/table&gt;
	 */
	public static String getValue(String[] titles, List<List<String>> values) {
		StringBuilder sb = new StringBuilder();
		sb.append("<table>");
		sb.append("<tr>");
		for (String title : titles) {
			sb.append("<th>").append(title).append("</th>");
		}
		sb.append("</tr>");
		for (List<String> row : values) {
			sb.append("<tr>");
			for (String value : row) {
				sb.append("<td>").append(value).append("</td>");
			}
			sb.append("</tr>");
		}
		sb.append("</table>");
		return sb.toString();
	}
}
