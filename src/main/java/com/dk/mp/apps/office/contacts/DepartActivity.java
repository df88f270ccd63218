/*
 * Contacts screen with two tabs, departments and user groups, each a list inside a ViewFlipper.
 * onCreate builds the views and calls getList, which loads Contacts on a worker thread and posts
 * message 1 to the handler; the handler then binds both adapters on the main thread. Tab clicks
 * slide a highlight bar and flip pages. index records the visible page and decides whether a row
 * click opens PersonActivity for a department or a group.
 */
package com.dk.mp.apps.office.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dk.mp.apps.contacts.entity.Contacts;
import com.dk.mp.apps.contacts.entity.DepartMent;
import com.dk.mp.apps.contacts.entity.Group;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.contacts.adapter.DepartAdapter;
import com.dk.mp.apps.office.contacts.adapter.GroupAdapter;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.SlideBg;

/*
 * 部门  &  用户组
 */
public class DepartActivity extends MyActivity implements AdapterView.OnItemClickListener{
	private Context context=this;
	private TextView tvFront;
	private RelativeLayout layout_2;
	private ViewFlipper page;
	private ListView listView1;
	private ListView listView2;
	private TextView barNoread;
	private TextView barRead;
	/**
	 * Width of the tab highlight bar: half the screen width less 20 pixels, e.g. a 1080-pixel
	 * screen gives (1080-20)/2 = 530.
	 */
	private int width = 0;
	public static DepartActivity instance = null;
	/**
	 * 0 when the department list is showing, 1 for the group list; only changeView updates it.
	 */
	private int index = 0;
	private DepartAdapter adapter1;
	/**
	 * Null until the worker thread finishes; getList starts a load only while it is still null.
	 */
	private Contacts contacts;
	private GroupAdapter adapter2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.app_documentread_trans_depart);
		setTitle("联系人");
		initViews();
		getList();
		// Assigned last in onCreate. This static keeps a reference to the activity until it is
		// replaced or the activity is destroyed.
		instance = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void initViews() {
		right = (ImageButton)findViewById(R.id.right);
		page = (ViewFlipper) findViewById(R.id.viewFlipper);
		layout_2 = (RelativeLayout) findViewById(R.id.layout_title_bar);
		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);
		barNoread = (TextView) findViewById(R.id.tab1);
		barRead = (TextView) findViewById(R.id.tab2);
		listView1.setOnItemClickListener(this);
		listView2.setOnItemClickListener(this);
		barNoread.setOnClickListener(onClickListener);
		barRead.setOnClickListener(onClickListener);
		
		// The highlight bar is added to the title layout once, and the tab clicks then move it.
		width = (DeviceUtil.getScreenWidth(context) - 20) / 2;
		tvFront = new TextView(this);
		tvFront.setBackgroundColor(getResources().getColor(R.color.slide_bg));
		tvFront.setWidth(width);
		layout_2.addView(tvFront);
	}
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		// Current x position of the highlight, passed to SlideBg as the starting point so the
		// slide begins where the bar is.
		private int startX = 0;
		private int temp = 0;
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.tab1) {
				SlideBg.moveFrontBg(tvFront, startX, 0, 0, 0);
				startX = 0;
				temp = 0;
				right.setVisibility(View.GONE);
			}else if (v.getId() == R.id.tab2){
				SlideBg.moveFrontBg(tvFront, startX, width, 0, 0);
				startX = width;
				temp = 1;
				right.setVisibility(View.GONE);
			}
			// When the tapped tab is already showing, index equals temp and changeView does
			// nothing.
			changeView(temp);
		}
	};
	/**
	 * Description:动画切换列表
	 */
	public void changeView(int temp) {
		// The page flips once per step of difference, with right-hand animations going back and
		// left-hand ones going forward; from index 1 to temp 0 that is one showPrevious.
		if (index > temp) {
			for (int i = 0; i < index - temp; i++) {
				page.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
				page.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
				page.showPrevious();
			}
			index = temp;
		} else if (index < temp) {
			for (int i = 0; i < temp - index; i++) {
				page.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
				page.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
				page.showNext();
			}
			index = temp;
		}
	}

	
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// position indexes the list on the current page; rows exist only after the handler sets
		// the adapters, which happens after contacts is loaded.
		if(index==0){
			Intent intent=new Intent(context, PersonActivity.class);
			intent.putExtra("id", contacts.getDepartMentList().get(position).getIdDepart());
			intent.putExtra("type", "depart");
			intent.putExtra("name", contacts.getDepartMentList().get(position).getNameDepart());
			startActivity(intent);
		}else if(index==1){
			Intent intent=new Intent(context, PersonActivity.class);
			intent.putExtra("id", contacts.getGroupList().get(position).getIdGroup());
			intent.putExtra("type", "group");
			intent.putExtra("name", contacts.getGroupList().get(position).getNameGroup());
			startActivity(intent);
		}
	}
	/*
	 * 获取部门与组
	 * */
	public void getList() {
		if (contacts == null) {
			showProgressDialog(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The network call runs off the main thread; contacts is read in the handler
					// only after this message arrives.
					contacts = ConstactsManager.getContacts(context, "oa");
					handler.sendEmptyMessage(1);
				}
			}).start();
		}
	}
	/**
	 * Created during construction on the main thread, so the no-argument Handler delivers messages
	 * there, where views may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The progress dialog is hidden for every message, including unknown codes.
			hideProgressDialog();
			switch (msg.what) {
			case 1:
				// The first load creates the adapter over the department list, and any later
				// message only refreshes the existing one.
				if(adapter1==null){
					adapter1=new DepartAdapter(context, contacts.getDepartMentList());
					listView1.setAdapter(adapter1);
				}else{
					adapter1.notifyDataSetChanged();
				}
				if (adapter2 == null) {
					adapter2 = new GroupAdapter(context, contacts.getGroupList());
					listView2.setAdapter(adapter2);
				} else {
					adapter1.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		};
	};
}
