/*
 * Wraps one private preferences file. It holds the saved user, the login account, the session id,
 * the raw login JSON, and arbitrary keys for other modules. Every write uses commit, so it
 * finishes before the method returns. getUserInfo parses the stored JSON on each call instead of
 * caching a User. cleanUser removes only the fixed keys, so other keys written through setValue or
 * setInt remain.
 */
package com.dk.mp.core.sqlite;

import android.content.Context;
import android.content.SharedPreferences;

import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.entity.User;

import org.json.JSONObject;

/**
 * 偏好设置：登录用户、会话和各模块的键值
 */
public class CoreSharedPreferencesHelper {
	private static final String PREFS = "com.dk.mp.core";
	private static final String USER_ID = "user_idUser";
	private static final String USER_PSW = "user_psw";
	private static final String USER_PHOTO = "user_photo";
	private static final String USER_NAME = "user_nameUser";
	private static final String LOGIN_UID = "loginMsg_uid";
	private static final String LOGIN_PSW = "loginMsg_psw";
	private static final String ID_SESSION = "idSession";
	private static final String USER_INFO = "user_info";

	private SharedPreferences sp;

	public CoreSharedPreferencesHelper(Context context) {
		sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * 保存登录用户
	 */
	public void setUser(String idUser, String psw, String photo, String nameUser) {
		sp.edit().putString(USER_ID, idUser).putString(USER_PSW, psw)
				.putString(USER_PHOTO, photo).putString(USER_NAME, nameUser).commit();
	}

	/**
	 * 登录用户 {idUser, psw, photo, nameUser}，没有时返回null
	 */
	public String[] getUser() {
		String idUser = sp.getString(USER_ID, null);
		// Only the stored id decides whether a user exists; the other three entries in the
		// returned array may still be null.
		if (idUser == null) {
			return null;
		}
		return new String[] { idUser, sp.getString(USER_PSW, null), sp.getString(USER_PHOTO, null),
				sp.getString(USER_NAME, null) };
	}

	/**
	 * 保存登录账号密码
	 */
	public void setLoginMsg(String uid, String psw) {
		sp.edit().putString(LOGIN_UID, uid).putString(LOGIN_PSW, psw).commit();
	}

	/**
	 * 登录账号密码，没有时返回null
	 */
	public LoginMsg getLoginMsg() {
		String uid = sp.getString(LOGIN_UID, null);
		if (uid == null) {
			return null;
		}
		return new LoginMsg(uid, sp.getString(LOGIN_PSW, null));
	}

	public void setIdSession(String idSession) {
		setValue(ID_SESSION, idSession);
	}

	/**
	 * 保存登录返回的json
	 */
	public void setUserInfo(String userInfo) {
		setValue(USER_INFO, userInfo);
	}

	/**
	 * 登录返回的用户信息（jsonp.data），没有时返回null
	 */
	public User getUserInfo() {
		String userInfo = getValue(USER_INFO);
		if (userInfo == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(userInfo).getJSONObject("jsonp");
			// Only a stored response whose jsonp.code is 200 yields a User. Any other code, or a
			// missing jsonp or data object, ends in null.
			if (json.getInt("code") != 200) {
				return null;
			}
			JSONObject data = json.getJSONObject("data");
			User user = new User();
			user.setIdUser(opt(data, "userId"));
			user.setNameUser(opt(data, "userName"));
			user.setPhoto(opt(data, "photo"));
			user.setCity(opt(data, "city"));
			user.setEmail(opt(data, "email"));
			user.setMobile(opt(data, "mobileNum"));
			user.setXueyuan(opt(data, "departMent"));
			user.setBanji(opt(data, "className"));
			user.setZhuanye(opt(data, "specialtyName"));
			user.setRole(opt(data, "role"));
			return user;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A missing key or a JSON null becomes Java null rather than the text optString would return,
	 * so absent fields stay null on the User.
	 */
	private static String opt(JSONObject json, String key) {
		return json.isNull(key) ? null : json.optString(key);
	}

	/**
	 * 清除登录用户（注销）
	 */
	public void cleanUser() {
		sp.edit().remove(USER_ID).remove(USER_PSW).remove(USER_PHOTO).remove(USER_NAME)
				.remove(LOGIN_UID).remove(LOGIN_PSW).remove(ID_SESSION).remove(USER_INFO).commit();
	}

	/**
	 * 取值，没有时返回null
	 */
	public String getValue(String key) {
		return sp.getString(key, null);
	}

	/**
	 * 存值，value为null时删除
	 */
	public void setValue(String key, String value) {
		// Passing null deletes the key, so a later getValue returns null, the same as for a key
		// that was never set.
		if (value == null) {
			sp.edit().remove(key).commit();
		} else {
			sp.edit().putString(key, value).commit();
		}
	}

	/**
	 * 取整数，没有时返回-1
	 */
	public int getInt(String key) {
		// -1 doubles as the not-found marker, so a stored -1 cannot be told apart from a missing
		// key.
		return sp.getInt(key, -1);
	}

	public void setInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}
}
