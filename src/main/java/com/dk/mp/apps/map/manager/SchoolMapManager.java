/*
 * Sync happens in two steps. initMapList pulls the points changed since the stored last value and
 * writes them through one helper, and getMapList reads the table back through a fresh helper.
 * initMapList has to run first for getMapList to see new points.
 */
package com.dk.mp.apps.map.manager;

import android.content.Context;

import com.dk.mp.apps.map.db.SchoolMapDBHelper;
import com.dk.mp.core.activity.map.MapPoint;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 学校地图的点：从服务器同步到T_MAP，再从T_MAP读出。SchoolMapDBHelper的insertTable和getMapList会关闭数据库，所以每次新建
 */
public class SchoolMapManager {

	/**
	 * 有网络时取上次同步之后更新的点（last为空时取全部），存入本地
	 */
	public static void initMapList(Context context) {
		if (DeviceUtil.checkNet(context)) {
			SchoolMapDBHelper helper = new SchoolMapDBHelper(context);//getLast不关闭数据库，insertTable关闭
			Map<String, String> map = new HashMap<String, String>();
			map.put("last", helper.getLast());
			List<MapPoint> list = new ArrayList<MapPoint>();
			try {
				JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/map/list", map);
				if (s != null) {
					JSONArray array = s.getJSONArray("data");
					// A point missing any field or its imgs array throws, which ends the loop and
					// drops that point and every point after it.
					for (int i = 0; i < array.length(); i++) {
						JSONObject j = array.getJSONObject(i);
						MapPoint p = new MapPoint();
						p.setId(j.getString("id"));
						p.setName(j.getString("name"));
						p.setDesc(j.getString("desc"));
						p.setLats(j.getString("lats"));
						p.setLons(j.getString("lons"));
						p.setTime(j.getString("time"));
						ArrayList<String> imgs = new ArrayList<String>();
						JSONArray a = j.getJSONArray("imgs");
						for (int k = 0; k < a.length(); k++) {
							imgs.add(a.getString(k));
						}
						p.setImgList(imgs);
						list.add(p);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// insertTable runs even when the request fails or parsing stops partway, with whatever
			// points were parsed, possibly none.
			helper.insertTable(list);
		}
	}

	/**
	 * 本地保存的全部点，没有时为空列表
	 */
	public static List<MapPoint> getMapList(Context context) {
		return new SchoolMapDBHelper(context).getMapList();
	}
}
