/*
 * Static helpers for the session endpoints: login, fetching and modifying the user, logout, and
 * checking whether the session is still valid. Each call goes through HttpClientUtil and reads a
 * "jsonp" object in the response, whose "code" of 200 means success. Any exception is caught and
 * turned into a failure value instead of being thrown. login also stores session state in
 * CoreSharedPreferencesHelper, or clears it when the server rejects the credentials.
 */
package com.dk.mp.core.activity.user;

import android.content.Context;

import com.dk.mp.core.R;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.entity.Login;
import com.dk.mp.core.entity.Result;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserHttpUtil {
	
	/**
	 * 登录请求
	 * @param context
	 * @param uid
	 * @param pws
	 * @return
	 */
	public static Login login(Context context, String uid, String pws) {
		// The returned Login is never null; on failure it carries an error message instead of a
		// user.
		Login login = new Login();
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("user", uid);
			map.put("psw", pws);
			Result result = HttpClientUtil.httpPost(context, "login", map);
			if (result.getJson() != null) {
				JSONObject json = result.getJson().getJSONObject("jsonp");
				// On code 200, "msg" is stored as the session id and the whole response as the
				// cached user info. Any other code clears the cached user and the app database,
				// while a null JSON or an exception only sets the server-failure message.
				if (json.getInt("code") == 200) {
					User user = new User();
					user.setIdUser(uid);
					user.setPsw(pws);
					user.setPhoto(json.getJSONObject("data").getString("photo"));
					user.setNameUser(json.getJSONObject("data").getString("userName"));
					login.setUser(user);
					String idSession = json.getString("msg");
					CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(context);
					helper.setIdSession(idSession);
					helper.setUserInfo(result.getJson().toString());
				} else {
					login.setError(context.getResources().getString(R.string.login_error));
					new CoreSharedPreferencesHelper(context).cleanUser();//清除本地用户缓存信息
					new AppDBHelper(context).reset();//清除用户应用配置
				}
			} else {
				login.setError(context.getResources().getString(R.string.server_fail));
			}
		} catch (Exception e) {
			e.printStackTrace();
			login.setError(context.getResources().getString(R.string.server_fail));
		}
		Logger.info("==============================="+ login.getError());
		return login;
	}
	
	/**
	 * 获取用户信息
	 * @param context
	 * @param idUser
	 * @return
	 */
	public static User getUser(Context context,String idUser){
		// Stays null unless the response has code 200; any exception also gives null.
		User user = null;
		try{
			JSONObject response = HttpClientUtil.getJsonByGet(context,"home/homeService/getUser?idUser="+idUser);
			Logger.info("getUser "+response.toString());
			if(response!=null){
				JSONObject json = response.getJSONObject("jsonp");
				if(json.getInt("code") == 200){ 
					user = new User();
					Logger.info("login   ok ");
					user = UserManager.getUser(json.getJSONObject("data"));
				}
			} 
		}catch(Exception e){
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 注销
	 * @param context
	 * @return
	 */
	public static boolean loginOut(Context context){
		boolean flag = false;
		try{
			JSONObject response = HttpClientUtil.getJsonByGet(context,"logout");
			// Cookies are cleared once the request returns, before the response is checked, so
			// they are dropped even when the server reports a failure.
			HttpClientUtil.clearCookies();
			Logger.info("loginOut    "+response.toString());
			
			if(response!=null){
				JSONObject json = response.getJSONObject("jsonp"); 
				if(json.getInt("code") == 200){
					flag = true;
				} 
			} 
		}catch(Exception e){
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 改变用户信息
	 * @param context
	 * @param user
	 * @return
	 */
	public static String modifyUser(Context context,User user){
		// Only the photo id, email and mobile are sent.
		Map<String, String> map = new HashMap<String, String>();
		map.put("id_photo", user.getPhoto());	
		map.put("email", user.getEmail());
		map.put("mobile", user.getMobile());
		try {
			JSONObject response = HttpClientUtil.getJsonByPost(context, "home/homeService/modifyUser", map);
			// Returns null on code 200 and the server's "msg" for any other code. It returns a
			// fixed failure message when the response is null or an exception is thrown.
			if (response != null) {
				if (response.getJSONObject("jsonp").getInt("code") == 200) {
					return null;
				}
				return response.getJSONObject("jsonp").getString("msg");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "修改失败";
	}
	/**
	 * 验证用户是否登录
	 * @param context
	 */
	public static boolean checkLogin(Context context){
		boolean checkLogin = false;
		try {
			Map<String, String> map = new HashMap<String, String>();
			JSONObject json = HttpClientUtil.getJsonByPost(context, "/home/homeService/checkLogin",map);
			if(json!=null){
				Logger.info(json.getJSONObject("jsonp").getBoolean("data")+"");
				// True only when "jsonp.data" is the boolean true. A null response, a missing
				// field or an exception all give false.
				if(json.getJSONObject("jsonp").getBoolean("data")){
					checkLogin =  true;
				}
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return checkLogin;
	}
}
