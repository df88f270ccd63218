/*
 * Lists colleges for one category, chosen by the "type" intent extra. onCreate binds the list and
 * reads type. If the network check passes, getList fetches College records on a worker thread into
 * leftList and signals the handler. The handler shows or hides the list and then creates or
 * updates the adapter. Tapping a row opens CollegeCourseActivity with the college name, the type
 * and the college id.
 */
package com.dk.mp.apps.teachinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.dk.mp.apps.teachinfo.adapter.TeachingdetailsAdapter;
import com.dk.mp.apps.teachinfo.entity.College;
import com.dk.mp.apps.teachinfo.http.TeachInfoHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.listview.XListView;

import java.util.List;

@SuppressLint("HandlerLeak")
public class TeachingdetailsActivity extends MyActivity  implements
        XListView.IXListViewListener{
	private final Context context = this;
	private XListView listView;
	private List<College> leftList;
	private TeachingdetailsAdapter adapter;
	/**
	 * onCreate replaces the default "1" with the intent extra. getStringExtra returns null when
	 * the extra is absent, and that null is then passed to getCollegeJw.
	 */
	private String type = "1";
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (leftList.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				// The adapter is built on the first non-empty result and reused after that; later
				// results swap in the new list and notify the view.
				if (adapter == null) {
					adapter = new TeachingdetailsAdapter(context, leftList);
					listView.setAdapter(adapter);
				} else {
					adapter.setList(leftList);
					adapter.notifyDataSetChanged();
				}
			} else {
				// An empty result hides the list completely rather than showing an empty one.
				listView.setVisibility(View.GONE);
			}
			super.handleMessage(msg);
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_teachinfo_jxxq);
		findView();
		setTitle("各学院教务详情");
		type = getIntent().getStringExtra("type");
		if (DeviceUtil.checkNet(this)) {
			getList();
		}
	}
	
	@Override
	public void getList() {
		showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				leftList = TeachInfoHttpUtil.getCollegeJw(context,type);
				handler.sendEmptyMessage(1);
				hideProgressDialog();
			}
		}).start();

	}
	
	


	public void findView() {
		listView = (XListView) findViewById(R.id.listView);
		// The header and footer are hidden, and onRefresh, onLoadMore and stopLoad do nothing, so
		// the list is loaded only once, from onCreate.
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.hideHeader();
		listView.hideFooter();
		listView.setOnItemClickListener(xykc);
	}


	@Override
	public void onRefresh() {

	}


	@Override
	public void onLoadMore() {
		
	}

	private  AdapterView.OnItemClickListener xykc=new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position is offset by the list header
			College c = (College) adapter.getItem(position - 1);
			Intent intent = new Intent();
			intent.setClass(context, CollegeCourseActivity.class);
			Bundle bundle=new Bundle();
			// Passes on three extras: "xy" is the college name, "type" is this screen's category
			// and "xyid" is the college id.
			bundle.putString("xy", c.getCollege());
			bundle.putString("type", type);
			bundle.putString("xyid", c.getId());
			intent.putExtras(bundle);
			startActivity(intent);
		}
	};



	@Override
	public void stopLoad() {

	}
	
}
