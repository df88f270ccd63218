/*
 * Lets the user choose the next workflow step for a submission. onCreate reads the submission, the
 * request parameters (wrapped in SeriMap), submitType and retrieveNumber from the intent, then
 * posts the parameters to the operation query endpoint and lists the returned operations. Choosing
 * one forwards the same data, plus that operation's node, to SubmitActivity. A static reference
 * exposes the live instance to other code and is cleared when that instance is destroyed.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.adapter.OperationAdapter;
import com.dk.mp.apps.oanew.entity.OASubmit;
import com.dk.mp.apps.oanew.entity.Operation;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.apps.oanew.http.HttpUtil;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;
import java.util.Map;

public class OperationActivity extends MyActivity implements AdapterView.OnItemClickListener{
	// 广播常量
	public static final String ACTION_REFRESH = "com.test.action.refresh";
	// 静态自身
	public static OperationActivity instance;

	private Context mContext;
	private ListView mListView;
	private OperationAdapter mAdapter;

	private List<Operation> mList;

	private String submitType;

	private boolean retrieveNumber;

	private OASubmit submit;

	private Map<String, String> param;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_operetion_list);
		instance = this;
		submitType = getIntent().getStringExtra("submitType");
		Bundle bundle = getIntent().getExtras();
		submit = bundle.getParcelable("submit");
		SeriMap sMap = (SeriMap) bundle.getSerializable("map");
		// The same map serves both as the query body in getOperationList and as data forwarded to
		// SubmitActivity.
		param = sMap.getMap();
		// Defaults to false when the caller omits the extra.
		retrieveNumber = getIntent().getBooleanExtra("retrieveNumber", false);
		setTitle("下一步");
		mContext = this;

		mListView = (ListView) findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);

		getOperationList();
	}

	@Override
	protected void onDestroy() {
		// If a newer OperationActivity has already replaced the reference, this check keeps the
		// older one's teardown from nulling it.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// mAdapter is only created after a successful response, so items, and therefore clicks,
		// exist only once it is set.
		Operation doc = mAdapter.getItem(position);
		Intent intent  =new Intent(mContext, SubmitActivity.class);
		intent.putExtra("nodeId", doc.getNodeId());
		intent.putExtra("choose", doc.getChoose());
		intent.putExtra("title", doc.getNodeName());
		intent.putExtra("submitType", submitType);
		intent.putExtra("retrieveNumber", retrieveNumber);
		Bundle bundle = new Bundle();
		bundle.putParcelable("submit", submit);
		// param is rewrapped because a Bundle needs a Serializable value, and SeriMap is the
		// carrier the receiving screen expects.
		SeriMap map = new SeriMap();
		map.setMap(param);
		bundle.putSerializable("map", map);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void getOperationList() {
		// The progress dialog is hidden in both callbacks, so it closes whether the request
		// succeeds or fails.
		showProgressDialog(mContext);
		HttpClientUtil.post("apps/office/queryOperation",param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				// Parsing the response body into Operation objects is delegated to
				// HttpUtil.getOperations.
				mList = HttpUtil.getOperations(responseInfo);
				mAdapter = new OperationAdapter(mContext, mList);
				mListView.setAdapter(mAdapter);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure no adapter is set, so the list stays empty and only the message is
				// shown.
				showMessage(getString(R.string.server_failure));
				hideProgressDialog();
			}
		});
	}
}
