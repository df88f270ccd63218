/*
 * Shows a short message as a Toast using the custom core_toast layout; the int overload looks up a
 * string resource and delegates to the String version.
 */
package com.dk.mp.core.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.R;

/**
 * 提示信息,以Toast显示,调用后可立即关闭页面
 */
public class MsgDialog {

	public static void show(Context context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.core_toast, null);
		TextView text = (TextView) view.findViewById(R.id.text);
		text.setText(msg);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	public static void show(Context context, int msg) {
		show(context, context.getString(msg));
	}
}
