/*
 * Passes the month straight to QuerySalaryHttpUtil, without checking its format or the network.
 */
package com.dk.mp.apps.querysalary.manager;

import android.content.Context;

import com.dk.mp.apps.querysalary.entity.Manager;
import com.dk.mp.apps.querysalary.http.QuerySalaryHttpUtil;

/**
 * 工资查询管理器
 */
public class QuerySalaryManager {

	/**
	 * 指定月份（yyyy-MM）的工资账单，须在子线程调用
	 */
	public static Manager getSalaryList(Context context, String month) {
		return QuerySalaryHttpUtil.getSalaryList(context, month);
	}
}
