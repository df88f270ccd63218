/*
 * A static layer over UserHttpUtil for checking login, logging in, fetching or modifying a user,
 * and logging out. It mirrors login and logout results into the MpApplication login flag, and on
 * login into CoreSharedPreferencesHelper. autoLogin replays the saved credentials through login.
 * The JSON overload maps server field names onto a User.
 */
package com.dk.mp.core.activity.user;

import android.app.Activity;
import android.content.Context;

import com.dk.mp.core.R;
import com.dk.mp.core.entity.Login;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import org.json.JSONObject;

public class UserManager{
	
	/**
	 * 验证是否已经登录
	 */
    public static boolean checkLogin(Context mct){
		return UserHttpUtil.checkLogin(mct);	
    }
	
	/**
	 * 自动登录
	 */
	public static Login autoLogin(Activity mct) {
		// Starts without an error. An error is set only when no user is saved or an exception
		// occurs.
		Login login = new Login();
		try {
			CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(mct);
			// Index 0 is passed as the user id and index 1 as the password.
			String[] pre_user = helper.getUser();
			// Concatenating the array logs its reference, not the credentials.
			Logger.info("autoLogin==================="+pre_user);
			if (pre_user!=null) {
				login = login(mct, pre_user[0], pre_user[1]);
			}else{
				login.setError(mct.getResources().getString(R.string.login_error));
			}
		} catch (Exception e) {
			e.printStackTrace();
			login.setError(mct.getResources().getString(R.string.loginauto_fail));
		}
		Logger.info("autoLogin  errormsg==================="+login.getError());
		return login;
	}
	
	/**
	 * 登录
	 */
	public static Login login(Activity mct,String user,String psw){
		// A null error means success; any non-null error skips all local state changes.
		Login login = UserHttpUtil.login(mct, user, psw);
		if(login.getError()==null) {
            CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(mct);
            try {
                // If these preference writes throw, the exception is only printed and the returned
                // Login is unchanged.
                helper.setUser(login.getUser().getIdUser(), login.getUser().getPsw(), login.getUser().getPhoto(),login.getUser().getNameUser());
                ((MpApplication)mct.getApplication()).setLogin(true);
                helper.setLoginMsg(login.getUser().getIdUser(), login.getUser().getPsw());
            } catch (Exception e) {
                e.printStackTrace();
            }
	    }
		// Sets the flag again, so it is true on success even when the block above threw before its
		// own setLogin.
		if(login.getError()==null){
			MpApplication my = (MpApplication) mct.getApplication();
			my.setLogin(true);
		}
		return login;
	}
    /**
     * 获取个人信息
     */
	public static User getUser(Context context,String idUser){
		return UserHttpUtil.getUser(context,idUser);
	}
	public static String modifyUser(Context context,User user){
		return UserHttpUtil.modifyUser(context,user);
	}
	/**
	 * 退出登录
	 */
	public static boolean loginOut(Activity mct){
		// The flag is cleared only when the server reports a successful logout.
		boolean isOut= UserHttpUtil.loginOut(mct);
		if(isOut){
			MpApplication my=(MpApplication)mct.getApplication();
			my.setLogin(false);
		}
		return isOut;
	}

    /**
     * getString throws for any missing key, and the catch then returns null instead of a partly
     * filled User. Department, class and specialty also pass through checkEmpty.
     */
    public static User getUser(JSONObject json){
        User user = new User();
        try{
            user.setIdUser(json.getString("userId"));
            user.setNameUser(json.getString("userName"));
            user.setPhoto(json.getString("photo"));
            user.setCity(json.getString("city"));
            user.setEmail(json.getString("email"));
            user.setMobile(json.getString("mobileNum"));
            user.setXueyuan(StringUtils.checkEmpty(json.getString("departMent")));
            user.setBanji(StringUtils.checkEmpty(json.getString("className")));
            user.setZhuanye(StringUtils.checkEmpty(json.getString("specialtyName")));
        }catch (Exception e){
            e.printStackTrace();
            user = null;
        }
        return user;
    }
}
