/*
 * Shows one topic and its replies, and lets the user post a reply. The topic arrives as a
 * serialized Intent extra and fills the header views. getList and onRefresh fetch replies on
 * background threads using the topic id, the time field and the key field, then post them to
 * handler. handler puts each batch at the front of topics. A successful send clears topics and
 * reloads. Pull-down refresh fetches older replies, and onLoadMore does nothing.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.adapter.AnswerAdapter;
import com.dk.mp.apps.welstudent.entity.WelTopic;
import com.dk.mp.apps.welstudent.entity.WelTopicReplies;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.edittext.SendEditText;
import com.dk.mp.core.view.imageview.RoundAngleImageView;
import com.dk.mp.core.view.listview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题及其回复
 */
@SuppressLint("HandlerLeak")
public class WelStuQuestionActivity extends MyActivity implements XListView.IXListViewListener
													, View.OnClickListener{

	private AnswerAdapter mAdapter;
	
	private XListView mListView;
	private SendEditText editText;
	private Button button_send;
	private TextView nodata;
	
	/**
	 * Starts true. onRefresh sets it to whether the last batch held more than 20 replies, and
	 * stopLoad hides the footer when it is false.
	 */
	boolean bool = true;
	
	private List<WelTopicReplies> topics = new ArrayList<WelTopicReplies>();
	
	private RoundAngleImageView photo;
	private TextView  name, topic_time, topic_content;
	private WelTopic welTopic;
	//参数
	private String key = "";
	/**
	 * Null until the first refresh, then the reply time of the front row of topics.
	 */
	private String time;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.app_welstu_question);
		setTitle(R.string.welstu_ask);
		
		findView();
		mListView.setHeaderTxt("下拉加载更多");
		getList();
	}
	
	public void findView() {
		editText = (SendEditText) findViewById(R.id.txt_send);
		nodata = (TextView) findViewById(R.id.nodata);
		
		button_send = (Button) findViewById(R.id.button_send);
		button_send.setOnClickListener(this);
		mListView = (XListView) findViewById(R.id.listView);
		mListView.setPullLoadEnable(true);
		// The footer starts hidden, and earlier replies are pulled in through the header refresh.
		mListView.hideFooter();
		
		// If the base class has not set right, it is looked up in the layout. Both right and the
		// send button go to onClick, which sends the reply.
		if(right==null){
			right = (ImageButton) findViewById(R.id.right);
		}
		right.setOnClickListener(this);
		
		mListView.setXListViewListener(this);
		
		photo = (RoundAngleImageView) findViewById(R.id.photo);
		name = (TextView) findViewById(R.id.name);
		topic_time = (TextView) findViewById(R.id.time);
		topic_content = (TextView) findViewById(R.id.content);
		
		// The topic must be present in the Intent, because its id is used by every request and
		// post.
		welTopic = (WelTopic) getIntent().getSerializableExtra("welTopic");
		
		if (ImageUtil.getImage(welTopic.getPhoto()) != null) {
			photo.setImageBitmap(ImageUtil.getImage(welTopic.getPhoto()));
		}
		name.setText(welTopic.getCreator());
		topic_time.setText(welTopic.getPubTime());
		topic_content.setText(welTopic.getContent());
	}

	// 刷新
	@Override
	public void onRefresh() {
		if (topics != null && topics.size() > 0) {
			// Batches are inserted at the front, so topics.get(0) is the front row and its time is
			// used for the "more" request.
			time = topics.get(0).getReplyTime();
		}
		key = "more";
		
		if (DeviceUtil.checkNet(this)) {// 检查网络
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<WelTopicReplies> list = WelStuHttpUtil.listTopicReplies(WelStuQuestionActivity.this, welTopic.getId(), time, key);
					Logger.info("onRefresh:" + list.size());
					// For example, 21 replies keep bool true, while 20 or fewer make stopLoad hide
					// the footer.
					if (list.size() > 20) {
						bool = true;
					} else {
						bool = false;
					}
					handler.obtainMessage(1, list).sendToTarget();
				}
			}).start();
		} else {
			// With no network the pull indicator is stopped at once instead of waiting for a
			// reply.
			stopLoad();
		}
	}

	// 加载
	@Override
	public void onLoadMore() {
		
	}

	// 停止加载
	@Override
	public void stopLoad() {
		hideProgressDialog();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		if (!bool) {
			mListView.hideFooter();
		}
	}

	// 异步通过Handler更新UI
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The fetched replies (obj) go into topics here, on the main thread. Each is
				// inserted at the front, so a batch ends up in reverse order ahead of the
				// existing rows.
				List<WelTopicReplies> list = (List<WelTopicReplies>) msg.obj;
				for (int i = 0; i < list.size(); i ++) {
					topics.add(0, list.get(i));
				}
				if (mAdapter == null) {
					mAdapter = new AnswerAdapter(WelStuQuestionActivity.this, topics, welTopic.getCreator());
					mListView.setAdapter(mAdapter);
				} else {
					// The adapter reads topics, the list it was made with; the static field is
					// pointed at topics as well before notifying.
					AnswerAdapter.list = topics;
					mAdapter.notifyDataSetChanged();
				}
				// This counts all rows held, so after a reload of 15 replies the footer is hidden.
				if (topics.size() < 20) {
					mListView.hideFooter();
				}
				
				// After a "more" refresh the view jumps to the top, where the new rows were
				// inserted. After a plain load it scrolls to the last row.
				if ("more".equals(key)) {
					mListView.setSelection(0);
				} else {
					mListView.setSelection(topics.size() - 1);
				}
				nodata.setVisibility(View.GONE);
				stopLoad();
				break;
			case 2:
				// Only reached when topics and the fetched batch are both empty.
				hideProgressDialog();
				nodata.setVisibility(View.VISIBLE);
				break;
			case 3:
				// After a successful reply, topics is cleared and key was reset, so this reloads
				// the replies with a plain request.
				topics.clear();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
				}
				getList();
				break;
			case 4:
				showMessage("发布失败");
				hideProgressDialog();
				break;
			}
		}
	};
	
	// 获取网络数据
	@Override
	public void getList() {
		
		if (DeviceUtil.checkNet(this)) {// 检查网络
			showProgressDialog(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<WelTopicReplies> list = WelStuHttpUtil.listTopicReplies(WelStuQuestionActivity.this, welTopic.getId(), time, key);
					// topics is empty when this runs from onCreate or after a send, so an empty
					// fetch sends message 2 and shows the no-data text.
					if (topics.size() + list.size() > 0) {
						handler.obtainMessage(1, list).sendToTarget();
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			}).start();
		}
	}

	@Override
	public void onClick(View v) {
		// Without a network the tap does nothing.
		if (DeviceUtil.checkNet(this)) {// 检查网络
			send();
		}
	}
	
	/**
	 * 发布
	 */
	private void send() {
		// Blank input sends nothing and shows no dialog.
		if (StringUtils.isNotEmpty(editText.getText().toString())) {
			key = "";
			showProgressDialog(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					boolean b = WelStuHttpUtil.addTopicReply(WelStuQuestionActivity.this, welTopic.getId(), editText.getText().toString());
					if (b) {
						// Message 3 triggers the clear-and-reload in handler, and message 4
						// reports the failure and closes the dialog.
						handler.sendEmptyMessage(3);
					} else {
						handler.sendEmptyMessage(4);
					}
				}
			}).start();
		}
	}
}
