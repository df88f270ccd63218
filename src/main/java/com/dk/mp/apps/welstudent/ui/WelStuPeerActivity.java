/*
 * Pages through registrations for the date passed in the "date" extra. Each getList call fetches
 * on a background thread, using timeRegister as the paging cursor, and posts the page to the
 * handler. The handler appends the page to list, binds or refreshes the adapter and stops the
 * loading indicators. Pulling up uses the last entry's registration time as the next cursor, and
 * tapping a row opens the user info screen for that entry's user.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.adapter.PeerAdapter;
import com.dk.mp.apps.welstudent.entity.BRegisiter;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class WelStuPeerActivity extends MyActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
	/**
	 * timeRegister is null on the first fetch and afterwards holds the registration time of the
	 * last loaded entry; date is not read in this class.
	 */
	private String date, timeRegister;// 上拉加载用的时间
	
	private PeerAdapter mAdapter;
	private XListView mListView;
	
	private List<BRegisiter> list = new ArrayList<BRegisiter>();
	/**
	 * Only code 1 is sent in this class. Code 2 hides the dialog and calls onRefresh, which does
	 * nothing, and code 3 shows a failure message.
	 */
	Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                @SuppressWarnings("unchecked")
                List<BRegisiter> temp = (List<BRegisiter>) msg.obj;
                // An empty page leaves list unchanged, but the adapter is still notified and
                // loading still stops.
                if(temp.size() > 0) {
                    list.addAll(temp);
                }
                if (mAdapter == null) {
                    mAdapter = new PeerAdapter(WelStuPeerActivity.this, list);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                
                // Checks the total loaded, not the page size. For example, a first page of 12
                // hides the footer, while a first page of 20 keeps it.
                if(list.size() < 20) {
                	mListView.hideFooter();
                }
                
                stopLoad();
                break;
            case 2:
                hideProgressDialog();
                onRefresh();
                break;
            case 3:
				showMessage("发布失败");
				hideProgressDialog();
				break;
            default:
                break;
            }
        };
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_xlistview);
 
        mListView = (XListView) findViewById(R.id.listView);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(this);
        mListView.hideHeader();
        
        getList();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
    	try {
    		Intent intent = new Intent(this, UserInfoActivity.class);
    		// Subtracts 1 because the position counts the list's header row, so the first entry
    		// arrives as position 1 and maps to index 0. Any exception is printed, and no screen
    		// opens.
    		intent.putExtra("idUser",
    				((BRegisiter)mAdapter.getList().get(location - 1))
    				.getIdUser());
    		startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
 
    @Override
    public void onRefresh() {

    }
    
    @Override
    public void onLoadMore() {
        // When nothing is loaded yet, pulling up does nothing, because there is no last entry to
        // take a cursor from.
        if(list.size() > 0) {
        	timeRegister = list.get(list.size() - 1).getTimeRegister();
        	getList();
        }
    }

    @Override
	public void stopLoad() {
		hideProgressDialog();
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}
    
    /**
	 * 获取列表
	 */
	@Override
	public void getList() {
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {
				public void run() {
					List<BRegisiter> temp = WelStuHttpUtil.getRegisterByDate(WelStuPeerActivity.this,
							getIntent().getStringExtra("date"), timeRegister);
					handler.sendMessage(handler.obtainMessage(1, temp));
				}
			}).start();
        }
	}
}
