/*
 * Fetches one month's salary breakdown from the server and packs it into a Manager. The month is
 * normalised and posted as the "month" parameter. The response's data object supplies a list of
 * type/salary pairs plus the user's id and name. Any exception is printed and swallowed, and the
 * list is attached after the try block, so callers always get a Manager with a non-null list,
 * possibly empty.
 */
package com.dk.mp.apps.querysalary.http;

import android.content.Context;

import com.dk.mp.apps.querysalary.entity.Manager;
import com.dk.mp.apps.querysalary.entity.SalaryType;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 共用的方法
 */
public class QuerySalaryHttpUtil {
	
	/**
	 * 获取指定月份的工资类型列表
	 * @param context
	 * @param riqi 月份（yyyy-MM）
	 * @return
	 */
	public static Manager getSalaryList(Context context ,String riqi ) {
		List<SalaryType> list = new ArrayList<SalaryType>();
		Manager manager = new Manager();
		Map<String,String> params = new HashMap<String,String>();
		// Parses riqi and writes it back in the same yyyy-MM pattern before it is sent.
		String months = TimeUtils.format(riqi, "yyyy-MM", "yyyy-MM");
		params.put("month", months);
		try {
			JSONObject json = HttpClientUtil.getJsonByPost(context,"apps/salaryquery/getSalaryTypeList", params);
			if (json!=null) {
				Logger.info("-------------"+json.toString());
				int code = json.getInt("code");
				// A code of 2 is treated as "no data": the list stays empty and the user id and
				// name are never set.
				if (code!=2) {
					JSONObject data = json.getJSONObject("data");
					JSONArray array = data.getJSONArray("list");
					if (array!=null) {
						for(int i = 0 ;i< array.length(); i++){
							JSONObject itemObject = array.getJSONObject(i);
							SalaryType st = new SalaryType();
							st.setType(itemObject.getString("type"));
							st.setSalary(itemObject.getString("salary"));
							list.add(st);
						}
					}
					// These fields are read after the loop, so if userid or username is missing,
					// the exception comes after the items were added, and the returned list still
					// holds them.
					manager.setUserid(data.getString("userid"));
					manager.setUsername(data.getString("username"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		manager.setList(list);
		return manager;
	}
}
