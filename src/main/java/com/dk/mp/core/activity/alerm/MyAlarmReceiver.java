/*
 * On each broadcast, asks AlermDBHelper for reminders due at the current minute or earlier. It
 * posts one notification per reminder and then deletes it, so each reminder fires once. On API 26
 * and above it creates the notification channel first, which changes nothing if the channel
 * already exists.
 */
package com.dk.mp.core.activity.alerm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dk.mp.core.R;
import com.dk.mp.core.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 提醒广播,由MpApplication每60秒触发一次
 * 已到时间的提醒发出通知后删除
 */
public class MyAlarmReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "alerm";

	@Override
	public void onReceive(Context context, Intent intent) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
		AlermDBHelper helper = new AlermDBHelper(context);
		List<Map<String, String>> list = helper.getAlermList(now);
		if (list.isEmpty()) {
			return;
		}
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "提醒", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL);
		} else {
			// Below API 26 there are no channels, so sound, vibration and lights are requested
			// through defaults instead.
			builder = new Notification.Builder(context).setDefaults(Notification.DEFAULT_ALL);
		}
		for (Map<String, String> map : list) {
			Logger.info("提醒：" + map.get("key"));
			builder.setSmallIcon(R.drawable.core_alerm)
					.setContentTitle(map.get("title"))
					.setContentText(map.get("content"))
					.setAutoCancel(true);
			// The key's hashCode is the notification id, so two reminders whose keys share a hash
			// replace each other rather than stack.
			nm.notify(map.get("key").hashCode(), builder.build());
			helper.deleteAlerm(map.get("key"));
		}
	}
}
