/*
 * Fetches the user's app list from the server and turns each entry of the response's jsonp.data
 * array into an App. Errors are swallowed: a null response or a malformed envelope gives an empty
 * list, and a bad entry is skipped without stopping the rest.
 */
package com.dk.mp.core.app;

import android.content.Context;

import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppHttpUtil {

  /**
   * 初始化我的应用程序
   * @return
   */
	  public static List<App> myAppList(Context context) {
	    List<App> list = new ArrayList<App>();
	    try {
	      JSONObject js = HttpClientUtil.getJsonByGet(context, "home/homeService/getMyAppList2");
	      if (js != null) {
	        JSONObject content = js.getJSONObject("jsonp");
	        JSONArray data = content.getJSONArray("data");
	        Logger.info("updateAppList:=========================" + data.toString());
	        for (int j = 0; j < data.length(); j++) {
	          JSONObject appjs = data.getJSONObject(j);
	          App item = new App();
	          // A missing key in this entry throws JSONException, which drops only this app.
	          try {
	            item.setId(appjs.getString("id"));
	            item.setName(appjs.getString("name"));
	            item.setPackageName(appjs.getString("packageName"));
	            item.setIcon(appjs.getString("icon"));
	            item.setIdCat(appjs.getString("idCat"));            
	            item.setUrl(appjs.getString("url"));
	            item.setCodeApp(appjs.getString("codeApp"));

              // A blank px falls back to 100. For example, "5" sets 5 and "" sets 100. A
              // non-numeric value such as "a" throws NumberFormatException, and the entry is
              // skipped.
              if(StringUtils.isNotEmpty(appjs.getString("px"))){
                item.setPx(Integer.parseInt(appjs.getString("px"))); 
              }else{
                item.setPx(100);
              }
	            list.add(item);
	          }catch(Exception e) {
	        	  e.printStackTrace();
	          }
	        }
	      }
	    }catch(Exception e) {
	    	e.printStackTrace();
	    }
	    Logger.info("updateMyAppList:"+list.size());
	    return list;
	  }
}
