/*
 * Fetches weekly-meeting data from two server endpoints and turns the JSON into WeekMeet beans.
 * Each method sends a GET through HttpClientUtil.getJsonByGet and parses the data object only when
 * a response exists and its code is not 2. For every meeting it asks AlermDBHelper whether an
 * alarm keyed "weekplan" plus the meeting id exists, and stores "1" or "0" in notif. Both methods
 * create their result object up front and return it even when the response is null, the code is 2,
 * or parsing throws, so callers always get a non-null object.
 */
package com.dk.mp.apps.office.weekplan.http;

import android.content.Context;

import com.dk.mp.apps.office.weekplan.entity.Manager;
import com.dk.mp.apps.office.weekplan.entity.WeekMeet;
import com.dk.mp.apps.office.weekplan.entity.WeekMeetStatis;
import com.dk.mp.core.activity.alerm.AlermDBHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeekPlanHttp {

    /**
     * 获取当前周及以后的周会
     */
    public static Manager getCurrAndAfterData(Context context) {
        // Manager starts with empty lists, so a failed or rejected request yields two empty lists
        // rather than null.
        Manager m = new Manager();
        try {
            JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/weekplan/getCurrAndAfterData");
            if (json != null) {
                Logger.info("-------------" + json.toString());
                // A code of 2 skips parsing and falls through to return the empty Manager; any
                // other code is treated as carrying data.
                if (json.getInt("code") != 2) {
                    // If any element lacks one of these keys, getString throws and the catch
                    // discards the whole parse.
                    JSONArray ja = json.getJSONObject("data").getJSONArray("currlist");
                    List<WeekMeet> list = new ArrayList<>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject jo = ja.getJSONObject(i);
                        WeekMeet wm = new WeekMeet();
                        wm.setId(jo.getString("id"));
                        wm.setZhdd(jo.getString("zhdd"));
                        wm.setZhrq(jo.getString("zhrq"));
                        wm.setZhnr(jo.getString("zhnr"));
                        wm.setZhsj(jo.getString("zhsj"));
                        wm.setZhbm(jo.getString("zhbm"));
                        wm.setZhxq(jo.getString("zhxq"));
                        AlermDBHelper alermDBHelper = new AlermDBHelper(context);
                        // The key is the literal prefix joined to the id, e.g. id "15" checks
                        // "weekplan15"; the result only decides the notif flag.
                        boolean bool = alermDBHelper.checkAlermExit("weekplan" + wm.getId());
                        if (bool) {
                            wm.setNotif("1");
                        } else {
                            wm.setNotif("0");
                        }
                        list.add(wm);
                    }

                    JSONArray ja1 = json.getJSONObject("data").getJSONArray("overlist");
                    List<WeekMeet> list1 = new ArrayList<>();
                    for (int i = 0; i < ja1.length(); i++) {
                        JSONObject jo = ja1.getJSONObject(i);
                        WeekMeet wm = new WeekMeet();
                        wm.setId(jo.getString("id"));
                        wm.setZhdd(jo.getString("zhdd"));
                        wm.setZhrq(jo.getString("zhrq"));
                        wm.setZhnr(jo.getString("zhnr"));
                        wm.setZhsj(jo.getString("zhsj"));
                        wm.setZhbm(jo.getString("zhbm"));
                        wm.setZhxq(jo.getString("zhxq"));
                        AlermDBHelper alermDBHelper = new AlermDBHelper(context);
                        boolean bool = alermDBHelper.checkAlermExit("weekplan" + wm.getId());
                        if (bool) {
                            wm.setNotif("1");
                        } else {
                            wm.setNotif("0");
                        }
                        list1.add(wm);
                    }
                    // Both lists are assigned only after both arrays have parsed, so a failure in
                    // either leaves the Manager with its empty defaults rather than half filled.
                    m.setCurrlist(list);
                    m.setOverlist(list1);
                    return m;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return m;
    }

    /**
     * 获取周数据及其周会列表
     */
    public static WeekMeetStatis getWeekData(Context context) {
        WeekMeetStatis wms = new WeekMeetStatis();
        List<WeekMeet> list = new ArrayList<>();
        try {
            JSONObject json = HttpClientUtil.getJsonByGet(context, "apps/weekplan/getWeekData");
            if (json != null) {
                Logger.info("-------------" + json.toString());
                // The same code-2 rule applies; on code 2 the returned WeekMeetStatis has none of
                // its fields set.
                if (json.getInt("code") != 2) {
                    JSONObject jo = json.getJSONObject("data");
                    // These three values are set before the meeting list is parsed, so if a
                    // meeting element fails, the returned object keeps the dates and week count
                    // but has no meeting list.
                    wms.setStartDate(jo.getString("startDate"));
                    wms.setEndDate(jo.getString("endDate"));
                    wms.setWeekTimes(jo.getString("weekTimes"));
                    JSONArray ja = jo.getJSONArray("weekMeetList");
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject joo = ja.getJSONObject(i);
                        WeekMeet wm = new WeekMeet();
                        wm.setId(joo.getString("id"));
                        wm.setZhdd(joo.getString("zhdd"));
                        wm.setZhrq(joo.getString("zhrq"));
                        wm.setZhnr(joo.getString("zhnr"));
                        wm.setZhsj(joo.getString("zhsj"));
                        wm.setZhbm(joo.getString("zhbm"));
                        wm.setZhxq(joo.getString("zhxq"));
                        AlermDBHelper alermDBHelper = new AlermDBHelper(context);
                        boolean bool = alermDBHelper.checkAlermExit("weekplan" + wm.getId());
                        if (bool) {
                            wm.setNotif("1");
                        } else {
                            wm.setNotif("0");
                        }
                        list.add(wm);
                    }
                    // The list is attached only once every element has parsed.
                    wms.setWeekMeetList(list);
                    return wms;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wms;
    }
}
