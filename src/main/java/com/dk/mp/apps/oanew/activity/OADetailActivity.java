/*
 * Shows one document's title, time and body, and hands it on to the next-step flow. onCreate reads
 * the Doc parcel and the SeriMap parameters from the intent, fills the header and wires the
 * right-hand button. It then registers for the refresh broadcast and loads the body over the
 * network. The same parameter map is posted to the detail endpoint and also forwarded to
 * OperationActivity, along with the retrieveNumber flag taken from the detail reply. A successful
 * submit later in the flow sends OperationActivity.ACTION_REFRESH, and this screen closes when it
 * receives it.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.entity.Doc;
import com.dk.mp.apps.oanew.entity.OASubmit;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

/**
 * 公文详情：标题、时间和正文；"下一步"进入办理。办理提交后关闭
 */
public class OADetailActivity extends MyActivity {

	private Doc doc;
	private SeriMap sMap;
	private TextView content;
	/** 这份公文办理时是否要获取编号，随详情返回 */
	private boolean retrieveNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_detail);
		Bundle bundle = getIntent().getExtras();
		doc = bundle.getParcelable("doc");
		sMap = (SeriMap) bundle.getSerializable("map");
		setTitle(doc.getType());
		((TextView) findViewById(R.id.biaoti)).setText(doc.getTitle());
		((TextView) findViewById(R.id.shijian)).setText(doc.getTime());
		content = (TextView) findViewById(R.id.content);
		// The flag stays false until getDetail succeeds, so a tap before the reply arrives
		// forwards false. The OASubmit is new and empty, so its suggestion is null and the opinion
		// row stays visible on the submit screen.
		setRightText("下一步", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OADetailActivity.this, OperationActivity.class);
				Bundle bundle = new Bundle();
				bundle.putParcelable("submit", new OASubmit());
				bundle.putSerializable("map", sMap);
				intent.putExtras(bundle);
				intent.putExtra("submitType", "nextStep");
				intent.putExtra("retrieveNumber", retrieveNumber);
				startActivity(intent);
			}
		});
		// Registered before the request, so a submit can close this screen at any time; onDestroy
		// unregisters the same receiver.
		BroadcastUtil.registerReceiver(this, receiver, OperationActivity.ACTION_REFRESH);
		// With no network no request is made and the body view stays empty.
		if (DeviceUtil.checkNet(this)) {
			getDetail();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregisterReceiver(this, receiver);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	/**
	 * 详情：data.content 正文，data.retrieveNumber
	 */
	private void getDetail() {
		showProgressDialog(this);
		HttpClientUtil.post("apps/office/detail", sMap.getMap(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
				// A reply that is not JSON, or that has no data object, falls through to the
				// failure message. A missing content field shows as an empty string, and a missing
				// flag reads as false.
				JSONObject data = json == null ? null : json.optJSONObject("data");
				if (data != null) {
					content.setText(data.optString("content"));
					retrieveNumber = data.optBoolean("retrieveNumber");
				} else {
					showMessage(R.string.server_failure);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showMessage(R.string.server_failure);
			}
		});
	}
}
