/*
 * Hosts the contacts tabs and a sync button in the title bar. On start, when
 * ConstactsDBHelper.checkEmpty returns true the tabs are built at once; otherwise a sync through
 * ConstactsManager.synchContacts runs first, and the tabs follow when it succeeds. Worker threads
 * report back through the handler: message 1 builds the tabs, message 3 ends the first sync and
 * builds them, and message 4 ends a manual sync and broadcasts "ContactsListActivity" so open list
 * pages reload.
 */
package com.dk.mp.apps.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.dk.mp.apps.contacts.db.ConstactsDBHelper;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.button.LoadingButton;
import com.dk.mp.core.view.tabhost.AnimTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录主页面的Activity
 */
public class ContactsTabActivity extends AnimTabActivity {

	private List<String> types;

    private FrameLayout rightView;

    private AlertDialog alert;

    private String result;

    private LoadingButton right;

    /**
     * Days since the last contacts update, read in init and reset to 0 after a successful sync; a
     * value above 7 triggers the reminder dialog.
     */
    private long days = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setTitle("通讯录");
        right = new LoadingButton(this);
        rightView= (FrameLayout) findViewById(R.id.rightView);
        rightView.removeAllViews();
        rightView.addView(right);
        pager.setOnPageChangeListener(new MyChangeListener());

        ConstactsDBHelper cursorDBHelper=new ConstactsDBHelper(context);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DeviceUtil.checkNet(context))
                    update(false);
            }
        });
		boolean b = cursorDBHelper.checkEmpty();
		if (b){
				init();
        }else{
			showProgressDialog(ContactsTabActivity.this);
            update(true);
        }
    }

	private void init(){
		//距上次更新通讯录的天数
		days = ConstactsManager.getCheckTime(context);

		types=new ArrayList<>();
		types.add("部门");
		types.add("群组");
		types.add("个人");
		handler.sendEmptyMessage(1);
	}

    /**
     * b is true only for the sync started from onCreate; it chooses message 3, which builds the
     * tabs, over message 4, which only notifies and broadcasts.
     */
    private void update(final boolean b){
		right.loading();
    	new Thread(new Runnable() {
			@Override
			public void run() {
				if (alert!=null)
					alert.cancel();
				result="通讯录更新完毕";
                // The stored contacts are cleared by the sync itself, once the server has answered.
                boolean bool = ConstactsManager.synchContacts(context);
				if (bool){
					days=0;
                    Logger.info("update-----bool:"+ b);
                    if (b){
						handler.sendEmptyMessage(3);
                    }else{
						handler.sendEmptyMessage(4);
                    }

				}
			}
		}).start();
    }

	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// The test is strictly greater than 7: with days at 7 no reminder shows, while
				// with 9 the dialog text reads "您已经 9天没有更新通讯录了，请更新通讯录".
				if (days>7){
					alert= new AlertDialog(context);
					alert.show("更新通讯录", "您已经 "+days+"天没有更新通讯录了，请更新通讯录", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (DeviceUtil.checkNet(context))
								update(false);
						}
					});
				}

				for (int i=0;i<types.size();i++) {
                    // Positions 0 and 1 open ContactsPubListActivity, which reads "id" as its
                    // department-or-group switch; position 2 opens ContactsMyListActivity.
                    Intent intent = new Intent(ContactsTabActivity.this, i < 2 ? ContactsPubListActivity.class : ContactsMyListActivity.class);
                    intent.putExtra("id",i);
					setIndicator(types.get(i), i, intent);
				}
				initTabWidth();
				break;
			case 3:
				right.stopLoading(false);
				hideProgressDialog();
				init();
				break;
			case 4:
				right.stopLoading(false);
				showMessage(result);
                sendBroadcast();
				break;

			default:
				break;
			}
		}
	};

    public class MyChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageSelected(int index) {
            // Keeps the tab indicator in step with swipes between pages.
            changeTab(index);
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int index) {
        }
    }



    /**
     * Overloads the framework method with a no-argument version that builds the refresh intent and
     * passes it to sendBroadcast(Intent).
     */
    public void sendBroadcast(){
        Intent i=new Intent();
        i.setAction("ContactsListActivity");
        sendBroadcast(i);
    }

}
