/*
 * Tests push notifications arriving as broadcasts from the push client. A received notification is
 * stored, counted on the message badge and listed on the message tab, and reading its detail hides
 * the badge again. An opened notification starts its detail screen directly. Broadcasts go through
 * sendBroadcast, so the tests depend on the receivers the app registers for these actions.
 */
package com.dk.mp.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.framework.R;
import com.dk.mp.main.tab.TabIActivity;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

	/** What the push client broadcasts for a notification. */
	private static Intent push(String action) {
		// The notification id is put as the int 7, while the detail intent carries it as the
		// string "7".
		return new Intent(action).putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
				.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "停水通知")
				.putExtra("cn.jpush.android.ALERT", "明天上午学生公寓停水");
	}

	@Test
	public void pushStoredCountedListedAndRead() {
		TabIActivity main = Host.start(TabIActivity.class);
		TextView badge = (TextView) main.findViewById(R.id.message_count);
		assertEquals(View.GONE, badge.getVisibility());

		Host.context().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
		// The badge is read only after Host.idle(), once the broadcast has been handled on the
		// main looper.
		Host.idle();
		assertEquals("1", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());

		main.findViewById(R.id.message).performClick();
		MessageActivity messages = (MessageActivity) Host.currentTab(main);
		ListView list = (ListView) messages.findViewById(R.id.listView);
		assertEquals(1, list.getCount());
		list.performItemClick(null, 0, 0);
		MessageDetailActivity detail = Host.next(messages);
		assertEquals("明天上午学生公寓停水", ((TextView) detail.findViewById(R.id.txt_content)).getText().toString());
		// The badge updates only after queued work runs, hence a second idle before the check.
		Host.idle();
		assertEquals(View.GONE, badge.getVisibility());
	}

	@Test
	public void openedNotificationShowsTheMessage() {
		Host.context().sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
		Host.idle();
		// The main screen is started only to have an activity for Host.nextIntent. The detail
		// intent must carry FLAG_ACTIVITY_NEW_TASK, because Android requires it when an activity
		// is started from a non-activity context such as a receiver.
		Intent intent = Host.nextIntent(Host.start(TabIActivity.class));
		assertEquals(MessageDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("7", intent.getStringExtra("id"));
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
