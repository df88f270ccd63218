/*
 * Fills the local category table from the server when the network is up, and returns categories
 * for display. It falls back to four fixed categories when the table is empty and always puts an
 * "all" entry first.
 */
package com.dk.mp.core.app;

import android.content.Context;

import com.dk.mp.core.util.Manager;

import java.util.List;

public class AppCatManager extends Manager{

	/**
	 * 初始化数据库
	 */
	public static void initAppCatList(Context context){
		// Without network the stored table is left as it is.
		if(checkNet(context)){
			List<AppCat> typeList = AppCatHttpUtil.getAppCatList(context);
			AppCatDBHelper dbHelper = new AppCatDBHelper(context);
			dbHelper.insertAppCatList(typeList);
		}
	}
	public static List<AppCat> getAppCat(Context context){
		AppCatDBHelper dbHelper = new AppCatDBHelper(context);
		List<AppCat> list = dbHelper.getAppCat();
		// Used when the table is empty, e.g. before the first sync. The fallback ids are "4", "1",
		// "2" and "3".
		if(list.size()==0){
			AppCat map=new AppCat();
			map.setId("4");
			map.setName("办公");
			list.add(map);
			map=new AppCat();
			map.setId("1");
			map.setName("生活");
			list.add(map);
			map=new AppCat();
			map.setId("2");
			map.setName("学习");
			list.add(map);
			map=new AppCat();
			map.setId("3");
			map.setName("娱乐");
			list.add(map);
		}
		// A null id marks the "all" entry at index 0, so the fallback result reads: null, 4, 1, 2,
		// 3.
		AppCat map = new AppCat();
		map.setId(null);
		map.setName("全部");
		list.add(0, map);
		return list;
	}
}
