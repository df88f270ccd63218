/*
 * Builds the main approval screen: two DocDealListActivity tabs with index 0 and 1, set up through
 * a handler that a worker thread triggers, and a tip bar whose record link opens
 * DocDeal_RecordTabActivity.
 */
package com.dk.mp.apps.office.documentdeal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.documentdeal.entity.Type;
import com.dk.mp.core.view.tabhost.AnimTabActivity;

import java.util.List;

@SuppressLint("HandlerLeak")
public class DocDeal_TabActivity extends AnimTabActivity{

	/**
	 * These fields are static, so they point to the views of the most recently created instance.
	 */
	public static TextView dealnum,record;
	
	List<Type> types;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_documentdeal_tab);
		setTitle("移动批文");
		init();
		
		// The tip layout is added after setContentView so that its dealnum and record views can be
		// found on the next lines.
		addView(R.layout.app_documentdeal_tip);
		dealnum = (TextView) findViewById(R.id.dealnum);
		record = (TextView) findViewById(R.id.record);
		record.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		record.setTextColor(Color.BLUE);
		record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DocDeal_TabActivity.this, DocDeal_RecordTabActivity.class);
				startActivity(intent);
			}
		});
	}

	private void init() {
		new Thread(new Runnable() {
			public void run() {
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * Runs on the main thread once onCreate returns. Each tab gets its own Intent so the two index
	 * extras stay apart, and initTabWidth follows both setIndicator calls.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Intent intent = new Intent(DocDeal_TabActivity.this,
					DocDealListActivity.class);
			intent.putExtra("index", 0);
			setIndicator("收文",0, intent);
			intent = new Intent(DocDeal_TabActivity.this,
					DocDealListActivity.class);
			intent.putExtra("index", 1);
			setIndicator("发文",1, intent);
			initTabWidth();
		}
	};
}
