/*
 * Handles JPush broadcasts by switching on the intent action. Registration and custom-message
 * intents are only logged. A received notification is turned into a Message, stored through
 * MessageDBHelper with status 1, today's publish time and the current load time, and then two
 * refresh broadcasts go out. An opened notification starts MessageDetailActivity with the
 * notification ID as its id extra.
 */
package com.dk.mp.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.framework.R;
import com.dk.mp.main.message.MessageDetailActivity;
import com.dk.mp.main.message.db.MessageDBHelper;
import com.dk.mp.main.message.entity.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * printBundle runs only for a received notification, so only that intent stores a
     * message and sends both refresh broadcasts.
     */
    @Override
	public void onReceive(Context context, Intent intent) {
	    Bundle bundle = intent.getExtras();
	    if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
	        String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
	        Logger.info("接收Registration Id : " + regId);
	    } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
	        Logger.info("接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
	    } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
	        Logger.info("接收到推送下来的通知");
	        printBundle(context, bundle);
	        // Read again after printBundle only for logging; printBundle has already stored it.
	        int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
	        Logger.info("接收到推送下来的通知的ID: " + notifactionId);
	    } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
	        Logger.info("用户点击打开了通知");
	        //打开自定义的Activity
	        Intent i = new Intent(context, MessageDetailActivity.class);
	        // id is the notification ID as text, the same form printBundle stores.
	        i.putExtra("id", bundle.getInt("cn.jpush.android.NOTIFICATION_ID")+"");
	        // A receiver's context is not an activity, so a new task flag is needed to start one.
	        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        context.startActivity(i);
	    } else {
	    	Logger.info("Unhandled intent - " + intent.getAction());
	    }
    }
    
    private static void printBundle(Context context, Bundle bundle) {
    	Message m = new Message();
        // Fields whose keys are missing stay unset; for the text keys, a null value becomes the
        // string "null" through the concatenation.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")){
            	Logger.info("id:" + bundle.getInt(key));
            	m.setId(bundle.getInt(key)+"");
            }else if("cn.jpush.android.ALERT".equals(key)){
            	m.setContent(bundle.getString(key)+"");
            	Logger.info("setContent:" + bundle.getString(key));
            }else if("cn.jpush.android.NOTIFICATION_CONTENT_TITLE".equals(key)){
            	m.setName(bundle.getString(key)+"");
            	Logger.info("setName:" +  bundle.getString(key));
            }else if("cn.jpush.android.EXTRA".equals(key)){
            	// The extra payload is only logged and is not stored in the message.
            	Logger.info("prarm:" +  bundle.getString(key));
            }
        }
        insertMessage(context, m);
        BroadcastUtil.sendBroadcast(context, "action.refreshCount");//刷新首页未读消息数
		BroadcastUtil.sendBroadcast(context, "action.refreshMsm");//通知刷新消息
	}
    
    public static void insertMessage(Context context, Message msg){
		MessageDBHelper messageDBHelper;

		List<Message> temp = new ArrayList<Message>();
		// Fills the fields the push does not carry: load time is epoch milliseconds as text, and
		// author comes from the message string resource.
		msg.setStatus(1);
		msg.setPublishTime(TimeUtils.getToday());
		msg.setLoadTime(new Date().getTime()+"");
		msg.setAuthor(context.getResources().getString(R.string.message));

		// The helper takes a list, so the single message is wrapped in a one-element list.
		temp.add(msg);
		messageDBHelper = new MessageDBHelper(context);
		messageDBHelper.insertMessage(temp);
	}
}
