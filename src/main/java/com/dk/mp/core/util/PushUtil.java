/*
 * Registers the logged-in user with JPush. The alias is the first entry of the stored user array
 * and the only tag is the user's role, both read through CoreSharedPreferencesHelper. The result
 * callback only logs the code, alias and tags.
 */
package com.dk.mp.core.util;

import android.content.Context;

import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 推送设置
 */
public class PushUtil {
	private Context context;

	public PushUtil(Context context) {
		this.context = context;
	}

	/**
	 * 按当前登录用户设置推送别名（用户id）和标签（角色）
	 */
	public void setTag() {
		CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(context);
		String[] user = helper.getUser();
		// Without a stored user, nothing is sent to JPush.
		if (user == null) {
			return;
		}
		// An empty set is still sent when there is no role.
		Set<String> tags = new LinkedHashSet<String>();
		User info = helper.getUserInfo();
		if (info != null && StringUtils.isNotEmpty(info.getRole())) {
			tags.add(info.getRole());
		}
		JPushInterface.setAliasAndTags(context, user[0], tags, new TagAliasCallback() {
			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				Logger.info("setAliasAndTags code=" + code + " alias=" + alias + " tags=" + tags);
			}
		});
	}
}
