/*
 * Loads a contact list on a worker thread and hands it to the UI thread through one Handler, which
 * swaps the shown list, clears the ticked persons and refreshes the adapter. The "type" extra
 * picks both the loader and the search. Tapping a row opens a card, and a RESULT_OK return reloads
 * the list. The batch save takes three steps: fetch my groups off the UI thread, pick one in a
 * radio dialog on the UI thread, then save a copy of the ticked persons off the UI thread. The
 * adapter reads list and persons, and both are changed only on the UI thread; a worker sets
 * myGroupList or result just before it sends message 3 or 4.
 */
package com.dk.mp.apps.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.entity.MyGroup;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.ListRadioDialog;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表 of a department ("type" depart), a group (group) or a personal group (address), by
 * "id", titled "name": search by name, open a person's card, tick persons and save them to one of
 * my groups.
 */
public class ContactsPersonListActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Kept as a field so the anonymous Runnables, the dialog and the adapter can all reach the
	 * activity.
	 */
	private Context context = this;
	private String id;
	private String type;
	private String name;
	private ListView listView;
	private TextView tip;
	private EditText keywords;
	private PersonAdapter adapter;
	/**
	 * The rows shown; each message 0 to 2 replaces the whole list rather than changing it, so the
	 * adapter is notified right after the swap.
	 */
	private List<Person> list = new ArrayList<Person>();
	/**
	 * 选中的联系人
	 */
	private List<Person> persons = new ArrayList<Person>();
	/**
	 * Written by the worker in onClick and read by saveToMyGroup after message 3; its order fixes
	 * the positions of the dialog items.
	 */
	private List<MyGroup> myGroupList;
	/**
	 * Text returned by savePerson, or "添加成功" when that is empty; message 4 shows it.
	 */
	private String result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_contacts_batch);
		id = getIntent().getStringExtra("id");
		type = getIntent().getStringExtra("type");
		name = getIntent().getStringExtra("name");
		setTitle(name);
		listView = (ListView) findViewById(R.id.listView);
		tip = (TextView) findViewById(R.id.tip);
		keywords = (EditText) findViewById(R.id.search_Keywords);
		adapter = new PersonAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(R.id.button_search).setOnClickListener(this);
		findViewById(R.id.bt_selectall).setOnClickListener(this);
		findViewById(R.id.bt_deselectall).setOnClickListener(this);
		findViewById(R.id.buttonsure).setOnClickListener(this);
		getList();
	}

	/**
	 * Messages: 0 shows list, 1 no contacts, 2 no search hits, 3 opens the group picker, 4 shows
	 * result. Every message hides the progress dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
			case 1:
			case 2:
				// Ticks refer to rows of the old list, so they are dropped with it; a reload after
				// a card returns or a new search therefore clears the selection.
				list = (List<Person>) msg.obj;
				persons.clear();
				adapter.notifyDataSetChanged();
				// With what 0 the tip is hidden, so the text set on the next line only shows for 1
				// ("没有联系人") and 2.
				tip.setVisibility(msg.what == 0 ? View.GONE : View.VISIBLE);
				tip.setText(msg.what == 1 ? "没有联系人" : "没有查询到联系人");
				break;
			case 3:
				saveToMyGroup();
				break;
			case 4:
				showMessage(result);
				break;
			}
			// Runs after every case, including 3, where the group dialog has just been opened.
			hideProgressDialog();
		}
	};

	private void getList() {
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<Person> l;
				// Any type other than depart or group, including address and a missing extra,
				// falls to the personal group lookup.
				if ("depart".equals(type)) {
					l = ConstactsManager.getPersonListByFepart(context, id);
				} else if ("group".equals(type)) {
					l = ConstactsManager.getPersonListByGroup(context, id);
				} else {
					l = ConstactsManager.getPersonListByMyGroup(context, id);
				}
				// An empty result sends 1 rather than 0, so the tip shows; the list travels as
				// msg.obj either way.
				handler.sendMessage(handler.obtainMessage(l.size() > 0 ? 0 : 1, l));
			}
		}).start();
	}

	/**
	 * 按姓名查询; an empty keyword shows the whole list again.
	 */
	private void query() {
		// Final so the Runnable below can capture the keyword.
		final String key = keywords.getText().toString();
		if (!StringUtils.isNotEmpty(key)) {
			getList();
			return;
		}
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<Person> l;
				if ("depart".equals(type)) {
					l = ConstactsManager.queryDepart(context, id, key);
				} else if ("group".equals(type)) {
					l = ConstactsManager.queryGroup(context, id, key);
				} else {
					l = ConstactsManager.queryMyGroup(context, id, key);
				}
				// Same path as getList, but an empty result sends 2, which shows the search tip
				// instead.
				handler.sendMessage(handler.obtainMessage(l.size() > 0 ? 0 : 2, l));
			}
		}).start();
	}

	/**
	 * A personal group's person opens the editable card, whose changes reload this list; the
	 * others open the read-only card.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long l) {
		Person p = list.get(position);
		Intent intent;
		if ("address".equals(type)) {
			intent = new Intent(context, ContactsPersonActivity.class);
			intent.putExtra("right", "read");
		} else {
			intent = new Intent(context, ContactsUserActivity.class);
			intent.putExtra("nameType", name);
		}
		// type, id and idUser go to either card; request code 1 is set, but onActivityResult does
		// not check it.
		intent.putExtra("type", type);
		intent.putExtra("id", id);
		intent.putExtra("idUser", p.getIdUser());
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK reloads; any other result leaves the list and the ticks as they are.
		if (resultCode == Activity.RESULT_OK) {
			getList();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_search) {
			query();
		} else if (v.getId() == R.id.bt_selectall) {// 全选
			// Select all copies the current row objects, so contains in getView finds each one and
			// ticks every row; clearing first keeps repeated presses from adding duplicates.
			persons.clear();
			persons.addAll(list);
			adapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.bt_deselectall) {// 取消全选
			persons.clear();
			adapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.buttonsure) {// 批量保存到我的分组
			// With nothing ticked a message is shown; when checkNet is false nothing further
			// happens here.
			if (persons.isEmpty()) {
				showMessage("请选择联系人");
			} else if (DeviceUtil.checkNet(context)) {
				showProgressDialog(context);
				new Thread(new Runnable() {
					@Override
					public void run() {
						myGroupList = ConstactsManager.getMyGroupList(context);
						// The dialog must be built on the UI thread, so the worker only fetches
						// the groups and leaves the dialog to message 3.
						handler.sendEmptyMessage(3);
					}
				}).start();
			}
		}
	}

	private void saveToMyGroup() {
		final ListRadioDialog dialog = new ListRadioDialog(context);
		// Dialog items follow myGroupList order, so the clicked position arg2 indexes straight
		// back into myGroupList.
		String[] items = new String[myGroupList.size()];
		for (int i = 0; i < myGroupList.size(); i++) {
			items[i] = myGroupList.get(i).getNameMyGroup();
		}
		dialog.show(items, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				dialog.cancel();
				showProgressDialog(context);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// A copy of persons is sent, so ticks changed while the request runs do
						// not alter what is saved.
						result = ConstactsManager.savePerson(context, myGroupList.get(arg2).getIdMyGroup(), new ArrayList<Person>(persons));
						// An empty return counts as success; any non-empty text is shown as it
						// stands.
						if (!StringUtils.isNotEmpty(result)) {
							result = "添加成功";
						}
						handler.sendEmptyMessage(4);
					}
				}).start();
			}
		});
	}

	/**
	 * Rows of list: name, number and a check box for the batch save.
	 */
	private class PersonAdapter extends BaseAdapter {
		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.app_contacts_batch_item, null);
			}
			final Person p = list.get(position);
			((TextView) view.findViewById(R.id.name)).setText(p.getName());
			((TextView) view.findViewById(R.id.tel)).setText(p.getTel());
			CheckBox check = (CheckBox) view.findViewById(R.id.check);
			// A recycled row still holds the listener for the person it showed before; removing it
			// first keeps setChecked from adding or removing that earlier person.
			check.setOnCheckedChangeListener(null);
			// For example, after select all every row's person is in persons, so every box comes
			// up ticked.
			check.setChecked(persons.contains(p));
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean bool) {
					if (bool) {
						persons.add(p);
					} else {
						persons.remove(p);
					}
				}
			});
			return view;
		}
	}
}
