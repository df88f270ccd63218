/*
 * Builds a two-tab record screen in which both tabs host DocDealRecordListActivity, told apart by
 * the "index" extra: 0 for the received tab and 1 for the sent tab. The tabs are added in the
 * handler, which a worker thread triggers at once.
 */
package com.dk.mp.apps.office.documentdeal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dk.mp.core.view.tabhost.AnimTabActivity;

@SuppressLint("HandlerLeak")
public class DocDeal_RecordTabActivity extends AnimTabActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("审批记录");
		init();
	}

	private void init() {
		new Thread(new Runnable() {
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * The handler is created on the main thread, so setIndicator and initTabWidth run there, and
	 * initTabWidth comes after both tabs exist.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent(DocDeal_RecordTabActivity.this,
					DocDealRecordListActivity.class);
			intent.putExtra("index", 0);
			setIndicator("收文",0, intent);
			intent = new Intent(DocDeal_RecordTabActivity.this,
					DocDealRecordListActivity.class);
			intent.putExtra("index", 1);
			setIndicator("发文",1, intent);
			initTabWidth();
		}
	};
}
