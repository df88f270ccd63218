/*
 * Switches a list screen to its placeholder state. It always hides the list, then shows whichever
 * of the empty and error views matches type and hides the other. Any other type hides both, and
 * views missing from the layout are skipped.
 */
package com.dk.mp.core.util;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dk.mp.core.R;

/**
 * 公共界面处理
 */
public class Constants {

	/**
	 * 隐藏列表，显示提示界面。type：1 加载失败/无网络（errordatas），0 无数据（emptydatas）
	 */
	public static void changeUI(int type, Activity activity, ListView listView) {
		listView.setVisibility(View.GONE);
		View empty = activity.findViewById(R.id.emptydatas);
		View error = activity.findViewById(R.id.errordatas);
		if (empty != null) {
			empty.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
		}
		if (error != null) {
			error.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		}
	}
}
