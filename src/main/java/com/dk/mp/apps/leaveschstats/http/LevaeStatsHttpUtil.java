/*
 * Fetches leaving-school statistics for one grouping type over HTTP and turns each element of the
 * response's "data" array into a LeaveMessage with a percentage ratio string. Any exception is
 * printed, and the entries parsed before it are returned, so callers get an empty or partial list
 * and never null.
 */
package com.dk.mp.apps.leaveschstats.http;

import android.content.Context;

import com.dk.mp.apps.leaveschstats.entity.LeaveMessage;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LevaeStatsHttpUtil {

	/**
	 * 离校统计列表
	 */
	public static List<LeaveMessage> getStatsList(Context context,String type){
		List<LeaveMessage> list = new ArrayList<LeaveMessage>();
		try {
			Logger.info("getNoRegisteList:  type "+type); 
			JSONObject json = HttpClientUtil.getJsonByGet(context,  "apps/leaveStuStatsRest/stats?type="+type);
			Logger.info("json:\n" + json);
			// A null response skips parsing and the empty list is returned.
			if (json!=null){
	            JSONArray queryList=json.getJSONArray("data");
	            for (int i=0;i<queryList.length();i++){
	                LeaveMessage temp=new LeaveMessage();
	                JSONObject news = queryList.getJSONObject(i);
	                temp.setName(news.getString("name"));
                    Logger.info("name:"+news.getString("name"));
	                temp.setTotal(news.getInt("count"));
	                temp.setLeave(news.getInt("leave"));
	                temp.setNoLeave(news.getInt("noLeave"));
	                // The ratio is built from the leave and total fields already set above, so
	                // those setters must run first.
	                temp.setRatio(StringUtils.getDouble(temp.getLeave(),temp.getTotal(),2)+"%");
	                list.add(temp);
	            }
	        }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
