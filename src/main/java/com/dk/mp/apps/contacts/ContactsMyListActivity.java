/*
 * Shows the user's own contact groups in a list and lets them open, add, rename or delete a group.
 * Loading and each edit run on a plain background thread that calls ConstactsManager and then
 * posts a numbered message to the handler, which refreshes the adapter and shows a message on the
 * main thread. The worker threads and the handler share the fields contacts, list and result, so a
 * worker must set them before it sends its message. A broadcast with the action
 * "ContactsListActivity" triggers a fresh load from the time onCreate registers the receiver until
 * onDestroy unregisters it.
 */
package com.dk.mp.apps.contacts;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.adapter.MyGroupAdapter;
import com.dk.mp.apps.contacts.entity.Contacts;
import com.dk.mp.apps.contacts.entity.MyGroup;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.InputDialog;
import com.dk.mp.core.activity.dialog.ListRadioDialog;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;

import java.util.List;
import java.util.UUID;

/**
 * 我的分组列表
 */
public class ContactsMyListActivity extends MyActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private Context context = this;
    private ListView listView1;
    private MyGroupAdapter adapter3;
    /**
     * Long-press menu; the order matters, since index 0 leads to modifyMyGroup and index 1 to
     * deleteMyGroup in onItemLongClick.
     */
    private String[] menuItems = new String[]{"修改分组", "删除分组"};
    /**
     * Filled by getList on a worker thread and read by the handler for message 1, and for message
     * 2 when no adapter exists yet.
     */
    private Contacts contacts;
    /**
     * Group list reloaded after an add, rename or delete; message 2 hands it to an existing
     * adapter.
     */
    private List<MyGroup> list;
    /**
     * Outcome text written by a worker and shown by the handler: an empty value from the manager
     * counts as success and is replaced by a success text, while any other value is shown
     * unchanged as the error for message 3.
     */
    String result;
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread that created the activity, so adapter and view changes happen
            // there; every code first hides the progress dialog opened before the work began.
            hideProgressDialog();
            switch (msg.what) {
                case 1:
                    // Message 1 follows a full load: the first load creates and attaches the
                    // adapter, and later ones, such as a reload from the broadcast, swap its list
                    // in place.
                    if (adapter3 == null) {
                        adapter3 = new MyGroupAdapter(context, contacts.getMyGroupList());
                        listView1.setAdapter(adapter3);
                    } else {
                        adapter3.setList(contacts.getMyGroupList());
                        adapter3.notifyDataSetChanged();
                    }
                    break;
                case 2:
                    // Message 2 follows a group edit; when no adapter exists yet, the adapter is
                    // built from the last full load instead of from list.
                    if (adapter3 == null) {
                        adapter3 = new MyGroupAdapter(context, contacts.getMyGroupList());
                        listView1.setAdapter(adapter3);
                    } else {
                        adapter3.setList(list);
                        adapter3.notifyDataSetChanged();
                    }
                    showMessage(result);
                    break;
                // Message 3 only reports the manager's non-empty text; the list stays as it was.
                case 3:
                    showMessage(result);
                    break;
            }
        }
    };
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the registered action reloads the whole list, without showing a
            // progress dialog.
            getList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_listview);
        initViews();
        showProgressDialog(context, getString(R.string.contacts_wait));
        // The load is asynchronous, so the progress dialog stays up until message 1 hides it.
        getList();
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ContactsListActivity");
        // Registration here is paired with the unregister call in onDestroy; the two must stay
        // matched.
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }

    private void addMyGroup() {
        InputDialog inputDialog = new InputDialog(context);
        inputDialog.show("新建分组", "请输入分组名称", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty name only shows a hint and leaves the dialog open; a non-empty name
                // closes it and saves the group on a worker thread.
                if (StringUtils.isNotEmpty(inputDialog.getText())) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            inputDialog.cancel();
                            MyGroup group = new MyGroup();
                            // A random UUID string becomes the new group's id, sent to the manager
                            // together with the typed name.
                            group.setIdMyGroup(UUID.randomUUID().toString());
                            group.setNameMyGroup(inputDialog.getText());
                            result = ConstactsManager.addMyGroup(context, group);
                            // The list is reloaded whether or not the add succeeded, but only
                            // message 2 uses it.
                            list = ConstactsManager.getMyGroupList(context);
                            if (!StringUtils.isNotEmpty(result)) {
                                result = "新建分组成功";
                                handler.sendEmptyMessage(2);
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        }
                    }).start();
                } else {
                    showMessage("请输入组名");
                }
            }
        });
    }

    private void initViews() {
        listView1 = (ListView) findViewById(R.id.listView);
        listView1.setBackgroundResource(R.color.white);
        listView1.setOnItemClickListener(this);
        listView1.setOnItemLongClickListener(this);
        // 新建分组, below the groups
        TextView add = new TextView(context);
        add.setText("新建分组");
        add.setPadding(20, 20, 20, 20);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMyGroup();
            }
        });
        // Passing false for isSelectable keeps the footer from acting as a list item, so
        // onItemClick and its position lookup only see group rows; the footer's own listener opens
        // the add dialog.
        listView1.addFooterView(add, null, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        Intent intent = new Intent(context, ContactsPersonListActivity.class);
        // The list has no header and the footer is not selectable, so position equals the index in
        // the adapter's list; with three groups, positions 0 to 2 map to those groups in order.
        intent.putExtra("id", adapter3.getList().get(position).getIdMyGroup());
        intent.putExtra("type", "address");
        intent.putExtra("name", adapter3.getList().get(position).getNameMyGroup());
        startActivity(intent);
    }

    private void getList() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Loads with the argument 2 off the main thread and keeps the result in contacts
                // before signalling message 1, so the handler never reads a stale value for this
                // load.
                contacts = ConstactsManager.getContacts(context, 2);
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   final int position, long id) {
        ListRadioDialog dialog = new ListRadioDialog(context);
        dialog.show(menuItems, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int index, long id) {
                dialog.cancel();
                // Without a network connection the chosen action is dropped silently after the
                // menu closes.
                if (DeviceUtil.checkNet(context)) {
                    switch (index) {
                        case 0:
                            modifyMyGroup(position);
                            break;
                        case 1:
                            deleteMyGroup(position);
                            break;
                    }
                }
            }
        });
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    //修改组名
    private void updateMyGroup(final int position) {
        final EditText editText = new EditText(context);
        editText.setText(adapter3.getList().get(position).getNameMyGroup());
        new AlertDialog.Builder(context).setTitle("请输入组名").setIcon(android.R.drawable.ic_dialog_info).setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (StringUtils.isNotEmpty(editText.getText().toString())) {
                    showProgressDialog(context);
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            MyGroup group = new MyGroup();
                            group.setIdMyGroup(adapter3.getList().get(position).getIdMyGroup());
                            group.setNameMyGroup(editText.getText().toString());
                            result = ConstactsManager.updateMyGroup(context, group);
                            if (!StringUtils.isNotEmpty(result)) {
                                list = ConstactsManager.getMyGroupList(context);
                                result = "修改成功";
                                handler.sendEmptyMessage(2);
                            } else {
                                handler.sendEmptyMessage(3);
                            }
                        }
                    }).start();
                } else {
                    showMessage("请输入组名");
                }
            }
        }).setNegativeButton("取消", null).show();
    }

    private void modifyMyGroup(final int position) {
        InputDialog inputDialog = new InputDialog(context);
        // The dialog is pre-filled with the current name of the pressed group.
        inputDialog.show("修改分组", "请输入新的分组名称", adapter3.getList().get(position).getNameMyGroup(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputDialog.cancel();
                        // The dialog closes before the check, so an empty name shows the hint with
                        // the dialog already gone, unlike in addMyGroup.
                        if (StringUtils.isNotEmpty(inputDialog.getText().toString())) {
                            showProgressDialog(context);
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    MyGroup group = new MyGroup();
                                    // The id is read from the adapter again on the worker thread,
                                    // so position must still point at the same group when the
                                    // thread runs.
                                    group.setIdMyGroup(adapter3.getList().get(position).getIdMyGroup());
                                    group.setNameMyGroup(inputDialog.getText().toString());
                                    result = ConstactsManager.updateMyGroup(context, group);
                                    // On success the fresh list goes out with message 2; otherwise
                                    // the manager's text goes out with message 3.
                                    if (!StringUtils.isNotEmpty(result)) {
                                        list = ConstactsManager.getMyGroupList(context);
                                        result = "修改成功";
                                        handler.sendEmptyMessage(2);
                                    } else {
                                        handler.sendEmptyMessage(3);
                                    }
                                }
                            }).start();
                        } else {
                            showMessage("请输入组名");
                        }
                    }
                });
    }

    //删除分组
    private void deleteMyGroup(final int position) {
        com.dk.mp.core.activity.dialog.AlertDialog alertDialog = new com.dk.mp.core.activity.dialog.AlertDialog(this);
        // Nothing is deleted until the user confirms; the confirm listener closes the dialog,
        // shows progress and runs the delete on a worker thread.
        alertDialog.show("提示", "确定删除?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                showProgressDialog(context);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The delete uses the pressed group's id; on success the list is reloaded,
                        // so message 2 drops the row from the adapter.
                        result = ConstactsManager.deleteMyGroup(context, adapter3.getList().get(position).getIdMyGroup());
                        if (!StringUtils.isNotEmpty(result)) {
                            list = ConstactsManager.getMyGroupList(context);
                            result = "删除成功";
                            handler.sendEmptyMessage(2);
                        } else {
                            handler.sendEmptyMessage(3);
                        }
                    }
                }).start();
            }
        });
    }
}
