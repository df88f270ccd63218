/*
 * Static calls to the apps/applymeet endpoints: each builds a parameter map, sends it through
 * HttpClientUtil, and copies fields from the JSON response into entity objects. A response whose
 * code is 2 is skipped, and every exception is caught and logged, so each method still returns a
 * non-null object that may be empty or only partly filled. The methods share no state and need no
 * call order.
 */
package com.dk.mp.apps.office.applymeet.http;

import android.content.Context;

import com.dk.mp.apps.office.applymeet.entity.FlowRefer;
import com.dk.mp.apps.office.applymeet.entity.MTemp;
import com.dk.mp.apps.office.applymeet.entity.Manager;
import com.dk.mp.apps.office.applymeet.entity.RevertValue;
import com.dk.mp.apps.office.applymeet.entity.WeekMeet;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyMeetHttp {

	/*查询自己的申请列表
	 * */
	public static PageMsg getAllApply(Context context, int pageNo) {
		PageMsg page = new PageMsg();
		Map<String, String> map = new HashMap<String, String>();
		// The page number is sent unchanged as start, and count is fixed at 20, matching the
		// divisor used for totalPages below.
		map.put("start", pageNo + "");
		map.put("count", "20");
		List<WeekMeet> list = new ArrayList<WeekMeet>();
		try {
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/applymeet/getAllApply", map);
			if (null != json) {
				Logger.info("-------------" + json.toString());
				// Only code 2 is treated as failure; any other code is parsed, and a missing key
				// then throws a JSONException that is caught below.
				if (json.getInt("code") != 2) {
					JSONObject joo = json.getJSONObject("data");
					page.setTotalCount(joo.getLong("totalCount"));
					JSONArray ja = joo.getJSONArray("list");
					// Rows added before a parse error stay in the list, so a bad row truncates the
					// page rather than emptying it.
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						WeekMeet wm = new WeekMeet();
						wm.setId(jo.getString("id"));
						wm.setZt(jo.getString("zt"));
						wm.setZhnr(jo.getString("zhnr"));
						wm.setSqsj(jo.getString("sqsj"));
						list.add(wm);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		page.setList(list);
		page.setCurrentPage(pageNo);
		page.setNextPage(pageNo + 1);
		// Ceiling division by the page size: 41 items gives (41+19)/20 = 3 pages, 40 gives 2, and
		// 0 (also the value after a failed request) gives 0.
		page.setTotalPages((page.getTotalCount() + 19) / 20);
		return page;
	}

	/*
	 * 根据ID获取会议信息及流程
	 * */
	public static WeekMeet getMeetInfoById(Context context,String id) {
		// Created before the request so it is returned even on failure, with every field left
		// null.
		WeekMeet wm = new WeekMeet();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		try {
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/applymeet/getMeetInfoByTaskID", map);
			if (null != json) {
				Logger.info("-------------" + json.toString());
				if (json.getInt("code") != 2) {
					JSONObject jo=json.getJSONObject("data");
			    	// Fields are set one after another, so a missing key stops parsing midway,
			    	// leaving later fields null and steps unset.
			    	wm.setId(jo.getString("id"));
					wm.setYhr(jo.getString("yhr"));
					wm.setEndsj(jo.getString("endsj"));
					wm.setZhsj(jo.getString("zhsj"));
					wm.setZhdd(jo.getString("zhdd"));			
					wm.setZhnr(jo.getString("zhnr"));
					wm.setZhbm(jo.getString("zhbm"));
					wm.setZhxq(jo.getString("zhxq"));
					List<FlowRefer> list = new ArrayList<FlowRefer>();
					JSONArray ja = jo.getJSONArray("steps");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject joo = ja.getJSONObject(i);
						FlowRefer fr = new FlowRefer();
						fr.setTime(joo.getString("time"));
						fr.setJsr(joo.getString("jsr"));
						fr.setExecute(joo.getString("execute"));
						fr.setResult(joo.getString("result"));
						list.add(fr);
					}
					// The steps list is attached only after every step has parsed; one bad step
					// leaves steps null.
					wm.setSteps(list);
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wm;
	}
	
	/*
	 * 流程查阅
	 * */
	public static List<FlowRefer> getFlow(Context context,String id) {
		List<FlowRefer> list = new ArrayList<FlowRefer>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("id", id);
		try {
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/applymeet/getFlow", map);
			if (null != json) {
				Logger.info("-------------" + json.toString());
				if (json.getInt("code") != 2) {
					
					// Unlike the other endpoints, data here is the array itself, not an object
					// that wraps it.
					JSONArray ja = json.getJSONArray("data");
					for (int i = 0; i < ja.length(); i++) {
						JSONObject jo = ja.getJSONObject(i);
						FlowRefer fr=new FlowRefer();
						fr.setTime(jo.getString("time"));
						fr.setJsr(jo.getString("jsr"));
						fr.setExecute(jo.getString("execute"));
						fr.setResult(jo.getString("result"));
						list.add(fr);
					}
				}
			}
		} catch (Exception e) {
			// On error, the steps parsed so far are still returned.
			Logger.error("流程查阅"+e);
		}
		return list;
	}
	
	/*
	 * 网络申请页面-获取选项列表
	 * */
	public static Manager getWant(Context context) {
		Manager m = new Manager();
		try {
			// Plain GET with no parameters; the option lists do not depend on the user's input.
			JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/applymeet/getWant");
			if (null != json) {
				Logger.info("-------------" + json.toString());
				if (json.getInt("code") != 2) {
					JSONArray dds = json.getJSONObject("data").getJSONArray("dds");
					List<MTemp> list1 = new ArrayList<MTemp>();
					for (int i = 0; i < dds.length(); i++) {
						JSONObject jo = dds.getJSONObject(i);
						MTemp mt = new MTemp();
						mt.setId(jo.getString("id"));
						mt.setName(jo.getString("name"));
						list1.add(mt);
					}
					JSONArray bms = json.getJSONObject("data").getJSONArray("bms");
					List<MTemp> list2 = new ArrayList<MTemp>();
					for (int i = 0; i < bms.length(); i++) {
						JSONObject jo = bms.getJSONObject(i);
						MTemp mt = new MTemp();
						mt.setId(jo.getString("id"));
						mt.setName(jo.getString("name"));
						list2.add(mt);
					}
					JSONArray sbs = json.getJSONObject("data").getJSONArray("sbs");
					List<MTemp> list3 = new ArrayList<MTemp>();
					for (int i = 0; i < sbs.length(); i++) {
						JSONObject jo = sbs.getJSONObject(i);
						MTemp mt = new MTemp();
						mt.setId(jo.getString("id"));
						mt.setName(jo.getString("name"));
						list3.add(mt);
					}
					// All three lists are stored only after every array has parsed, so a failure
					// in any one leaves all three at their empty defaults.
					m.setDds(list1);
					m.setBms(list2);
					m.setSbs(list3);
				}
			}
		} catch (Exception e) {
			Logger.error(""+e);
		}
		return m;
	}
/*
 * 网络申请页面-选填完毕-申请提交
 * */
	public static RevertValue isSuccess(Context context,WeekMeet wm) {
		// Every value is read from the bean as is; fields never set on wm are put into the map as
		// null.
		Map<String, String> map = new HashMap<String, String>();
		map.put("zhnr", wm.getZhnr());
		map.put("zhrq", wm.getZhrq());
		map.put("zhsj", wm.getZhsj());	
		map.put("endrq", wm.getEndrq());
		map.put("endsj", wm.getEndsj());
		map.put("zhdd", wm.getZhdd());
		map.put("zhbm", wm.getZhbm());	
		map.put("yhr", wm.getYhr());
		map.put("zhxq", wm.getZhxq());
		RevertValue rv = new RevertValue();
		try {
			JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/applymeet/addApply", map);
			if (null != json) {
				Logger.info("-------------" + json.toString());
				if (json.getInt("code") != 2) {
					JSONObject jo=json.getJSONObject("data");
					// The response uses capitalized keys Result and ErrCode; on failure rv keeps
					// its defaults, and the caller must read those as not succeeded.
					rv.setResult(jo.getString("Result"));
					rv.setErrCode(jo.getString("ErrCode"));					
				}
			}
		} catch (Exception e) {
			Logger.info("解析出错"+e);
		}
		return rv;
	}
}
