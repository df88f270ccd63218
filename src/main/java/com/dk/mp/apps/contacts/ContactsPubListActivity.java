/*
 * Shows either the department list or the group list of the contacts directory, chosen by the int
 * extra "id" (0 for departments, 1 for groups), and opens ContactsPersonListActivity for the
 * tapped entry. Loading runs on a worker thread through ConstactsManager.getContacts, and the
 * handler stores the returned Contacts and fills the list on the main thread. The broadcast
 * receiver is registered in onCreate and removed in onDestroy. While registered, it reruns the
 * same load whenever a "ContactsListActivity" action arrives, so the list refreshes after a sync
 * elsewhere.
 */
package com.dk.mp.apps.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.contacts.entity.Contacts;
import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.contacts.entity.Group;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.apps.office.contacts.adapter.DepartAdapter;
import com.dk.mp.apps.office.contacts.adapter.GroupAdapter;
import com.dk.mp.core.activity.MyActivity;

/**
 * 通讯录部门/群组列表的Activity
 */
public class ContactsPubListActivity extends MyActivity implements AdapterView.OnItemClickListener {

	private Context context = this;
	private ListView listView1;
	private DepartAdapter adapter1;
	private GroupAdapter adapter2;
	private Contacts contacts;
	/**
	 * Selects the list shown; ContactsTabActivity passes the tab position, so 0 means departments
	 * and 1 means groups.
	 */
	int index = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_listview);
		index = getIntent().getIntExtra("id",0);
		initViews();
		showProgressDialog(context, getString(R.string.contacts_wait));
		getList();
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("ContactsListActivity");
		// The action string matches the one ContactsTabActivity broadcasts after a manual sync.
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBroadcastReceiver);
	}

	private void initViews() {
		listView1 = (ListView) findViewById(R.id.listView);
		listView1.setBackgroundResource(R.color.white);
		listView1.setOnItemClickListener(this);
	}

	/**
	 * 列表项的点击事件监听器
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = new Intent(context, ContactsPersonListActivity.class);
		// The clicked position indexes the list behind the current adapter, so the same index
		// picks the matching entry from contacts; any other index starts the activity with no
		// extras.
		if (index==0) {
			intent.putExtra("id", ((DepartMent) contacts.getDepartMentList().get(position)).getIdDepart());
			intent.putExtra("type", "depart");
			intent.putExtra("name", ((DepartMent) contacts.getDepartMentList().get(position)).getNameDepart());
		} else if(index==1){
			intent.putExtra("id", ((Group) contacts.getGroupList().get(position)).getIdGroup());
			intent.putExtra("type", "group");
			intent.putExtra("name", ((Group) contacts.getGroupList().get(position)).getNameGroup());
		}
		startActivity(intent);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ContactsPubListActivity.this.hideProgressDialog();
			switch (msg.what) {
			case 1:
				contacts = (Contacts) msg.obj;
				if (index == 0) {
					// The first load creates and attaches the adapter; later loads triggered by
					// the broadcast reuse it and only swap its list.
					if (adapter1==null){
						adapter1=new DepartAdapter(context,contacts.getDepartMentList());
						listView1.setAdapter(adapter1);
					}else{
						adapter1.setList(contacts.getDepartMentList());
						adapter1.notifyDataSetChanged();
					}
				} else if (index == 1) {
					if (adapter2==null){
						adapter2=new GroupAdapter(context,contacts.getGroupList());
						listView1.setAdapter(adapter2);
					}else{
						adapter2.setList(contacts.getGroupList());
						adapter2.notifyDataSetChanged();
					}
				}
				break;
			case 2:
				showMessage(result);
				break;
			case 3:
				showMessage(result);
				break;
			default:
				break;
			}

		};
	};

	String result;

	/**
	 * 初始化列表
	 */
	private void getList() {
		// Loads off the main thread; contacts is set by the handler when message 1 arrives.
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.obtainMessage(1, ConstactsManager.getContacts(context, index)).sendToTarget();
			}
		}).start();

	}

	/**
	 * Ignores the intent's content; any matching broadcast triggers a full reload.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			getList();
		}
	};

}
