/*
 * The message tab lists messages from MessageDBHelper and opens MessageDetailActivity with the
 * tapped message's id. init reloads the list; it runs in onCreate and on every action.refreshMsm
 * broadcast, which the receiver hears from its registration in onCreate until onDestroy
 * unregisters it. An empty list shows a tip instead, and the back key asks about leaving the app.
 */
package com.dk.mp.main.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.framework.R;
import com.dk.mp.main.message.db.MessageDBHelper;
import com.dk.mp.main.message.entity.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：收到的推送消息，未读在前；收到新消息或读过消息后刷新
 */
public class MessageActivity extends MyActivity {
	/**
	 * init replaces this list rather than changing it. The adapter reads the field on each call,
	 * so it sees the new list after notifyDataSetChanged.
	 */
	private List<Message> list = new ArrayList<Message>();
	private MessageAdapter adapter = new MessageAdapter();
	private TextView tip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_message_new);
		setTitle(R.string.message);
		findViewById(R.id.back).setVisibility(View.GONE);
		tip = (TextView) findViewById(R.id.tip1);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
				// No header is added, so position indexes list directly.
				intent.putExtra("id", list.get(position).getId());
				startActivity(intent);
			}
		});
		// Runs after tip is found, since init sets its visibility.
		init();
		BroadcastUtil.registerReceiver(this, mRefreshBroadcastReceiver, "action.refreshMsm");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mRefreshBroadcastReceiver);
	}

	/**
	 * Field initializers run during construction, so this receiver exists before onCreate
	 * registers it, even though it is declared later.
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			init();
		}
	};

	private void init() {
		list = new MessageDBHelper(this).getMessageList();
		// The tip shows only when the database returned no messages.
		tip.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A view is inflated only when none is recycled. Every field below is rewritten,
				// including the unread flag's visibility, so a reused row shows no stale data.
				convertView = LayoutInflater.from(MessageActivity.this).inflate(R.layout.mp_message_item, parent, false);
			}
			Message m = list.get(position);
			((TextView) convertView.findViewById(R.id.name)).setText(m.getName());
			((TextView) convertView.findViewById(R.id.content)).setText(m.getContent());
			((TextView) convertView.findViewById(R.id.time)).setText(m.getPublishTime());
			// 未读的标"未读"
			convertView.findViewById(R.id.isnew).setVisibility(m.getStatus() == 1 ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}

	/**
	 * 返回键提示退出程序，和其他选项卡一样
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes the back key so this tab is not finished; the dialog is shown instead.
			new AlertDialog(this).exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
