/*
 * Collects an opinion and, when required, a document number, then posts everything to the submit
 * endpoint. onCreate reads the target node, the choice, the submit type and the parameter map from
 * the intent. The number row opens HqBhActivity, and onActivityResult stores what it returns.
 * submit copies the parameter map, adds the form fields and posts the result. On a 200 reply it
 * broadcasts the refresh action, posts a RefreshListEvent, and finishes the open OperationActivity
 * and then itself; the broadcast also closes the detail screen that listens for it.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.entity.OASubmit;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.apps.oanew.event.RefreshListEvent;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.BroadcastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提交到所选环节：填写意见（suggestion为"hide"时不填），环节要编号时先获取编号。
 * 提交成功后发刷新广播和 RefreshListEvent，并关闭下一步界面
 */
public class SubmitActivity extends MyActivity {

	/**
	 * Request code used to match the HqBhActivity result.
	 */
	private static final int HQBH = 1;

	private Context mContext;
	private SeriMap sMap;
	private Map<String, String> param;
	private String nodeId;
	private String choose;
	private String submitType;
	private EditText suggestion;
	private TextView hqbh;
	/**
	 * The four picked values start empty and are sent back to HqBhActivity each time it opens, so
	 * a second visit receives the last pick.
	 */
	private String bmid = "";
	private String bm = "";
	private String bh = "";
	private String operP = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_submit);
		mContext = this;
		setTitle(getIntent().getStringExtra("title"));
		nodeId = getIntent().getStringExtra("nodeId");
		choose = getIntent().getStringExtra("choose");
		submitType = getIntent().getStringExtra("submitType");
		Bundle bundle = getIntent().getExtras();
		OASubmit submit = bundle.getParcelable("submit");
		sMap = (SeriMap) bundle.getSerializable("map");
		param = sMap.getMap();

		suggestion = (EditText) findViewById(R.id.ngyj_edit);
		// A null value or any other string keeps the opinion row visible; the edit box's text is
		// submitted either way.
		if ("hide".equals(submit.getSuggestion())) {
			findViewById(R.id.ngyj_view).setVisibility(View.GONE);
		}
		hqbh = (TextView) findViewById(R.id.hqbh_content);
		View hqbhView = findViewById(R.id.hqbh_view);
		// Shown only when the intent carries retrieveNumber set to true; otherwise bmid and bh
		// stay empty and are submitted as "".
		hqbhView.setVisibility(getIntent().getBooleanExtra("retrieveNumber", false) ? View.VISIBLE : View.GONE);
		hqbhView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, HqBhActivity.class);
				intent.putExtra("handleMethod", param.get("bizType"));
				intent.putExtra("operP", operP);
				intent.putExtra("bmid", bmid);
				intent.putExtra("bm", bm);
				intent.putExtra("bh", bh);
				Bundle bundle = new Bundle();
				bundle.putSerializable("map", sMap);
				intent.putExtras(bundle);
				startActivityForResult(intent, HQBH);
			}
		});
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	/**
	 * 接收编号
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick keeps the previous values and the previous label.
		if (requestCode == HQBH && resultCode == RESULT_OK) {
			bmid = data.getStringExtra("bmid");
			bm = data.getStringExtra("bm");
			bh = data.getStringExtra("bh");
			operP = data.getStringExtra("operP");
			hqbh.setText(bh);
		}
	}

	private void submit() {
		// Copies param so the added form keys do not end up in the map shared through sMap.
		Map<String, String> map = new HashMap<String, String>(param);
		map.put("submitType", submitType);
		map.put("nodeId", nodeId);
		map.put("choose", choose);
		map.put("suggestion", suggestion.getText().toString());
		// bm and operP are not submitted; they are only passed back to HqBhActivity.
		map.put("jgdzId", bmid);
		map.put("bh", bh);
		showProgressDialog(mContext);
		HttpClientUtil.post("apps/office/submit", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
				// Only code 200 counts as success. Anything else, including a reply that is not
				// JSON, shows the failure message and leaves the form open for another try.
				if (json != null && json.optInt("code") == 200) {
					showMessage("提交成功");
					BroadcastUtil.sendBroadcast(mContext, OperationActivity.ACTION_REFRESH);
					EventBus.getDefault().post(new RefreshListEvent());
					// instance is null when no OperationActivity is set, so the check avoids
					// finishing a missing screen.
					if (OperationActivity.instance != null) {
						OperationActivity.instance.finish();
					}
					finish();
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
