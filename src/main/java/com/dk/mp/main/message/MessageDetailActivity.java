/*
 * Shows one stored push message, picked by the "id" intent extra. When the message exists, it is
 * marked read in MessageDBHelper and two broadcasts ask the home badge and the message list to
 * reload. A missing or unknown id leaves the layout's default texts and changes nothing.
 */
package com.dk.mp.main.message;

import android.os.Bundle;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.framework.R;
import com.dk.mp.main.message.db.MessageDBHelper;
import com.dk.mp.main.message.entity.Message;

/**
 * 消息详细：按id显示消息并标记为已读
 */
public class MessageDetailActivity extends MyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_message_detail);
		setTitle(R.string.message_detail);
		String id = getIntent().getStringExtra("id");
		MessageDBHelper helper = new MessageDBHelper(this);
		Message m = helper.getMessage(id);
		if (m != null) {
			((TextView) findViewById(R.id.name)).setText(m.getName());
			((TextView) findViewById(R.id.time)).setText(m.getPublishTime() + " " + m.getAuthor());
			((TextView) findViewById(R.id.txt_content)).setText(m.getContent());
			// The row is marked read before the broadcasts go out, so a receiver that re-queries
			// the count (TabIActivity.setCount) already sees status 0.
			helper.updateRead(id);
			BroadcastUtil.sendBroadcast(this, "action.refreshCount");//刷新首页未读消息数
			BroadcastUtil.sendBroadcast(this, "action.refreshMsm");//刷新消息列表
		}
	}
}
