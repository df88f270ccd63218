/*
 * Shows new-student check-in counts per college as a table. getList opens a progress dialog and
 * fetches the list on a worker thread. The main-thread handler then closes the dialog and fills
 * the TableView with four localized column headers and the rows that
 * WelcomeStatsManager.makeTableValue builds from that list.
 */
package com.dk.mp.apps.welstats;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.dk.mp.apps.welstats.entity.MyData;
import com.dk.mp.apps.welstats.manager.WelcomeStatsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.view.TableView;

import java.util.List;

/**
 * 各学院报到数统计
 */
@SuppressLint("HandlerLeak")
public class WelcomeStatsCollegeActivity extends MyActivity {
	
	TableView tableView;
	RelativeLayout item;
	List<MyData> list;
	/**
	 * Handles every message the same way. The worker assigns list before it posts, so the list is
	 * already set when this runs.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			Resources resources = getResources();
			String[] colHeadString = { resources.getString(R.string.welstats_zhuanye), resources.getString(R.string.welstats_yingdao), resources.getString(R.string.welstats_shidao), resources.getString(R.string.welstats_baodaolv) };
			List<List<String>> table = WelcomeStatsManager.makeTableValue(list);
			tableView.setValue(colHeadString, table);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welcomestats_college);
		setTitle(getResources().getString(R.string.welstats_gexueyuanyinxintongji));
		findView();
		getList();
	}

	/**
	 * 绑定控件
	 */
	private void findView() {
		tableView = (TableView) findViewById(R.id.table1);
	}

	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				WelcomeStatsManager welcome = new WelcomeStatsManager();
				list = welcome.statsByColleges(WelcomeStatsCollegeActivity.this);
				handler.sendEmptyMessage(1);
			}
		}).start();

	}

}
