/*
 * One activity serves two screens, chosen in onCreate by the "name" extra. Without it, the
 * activity posts to apps/evaluate/list and lists departments. A tapped department starts this
 * class again with that name, which posts to apps/evaluate/detail and shows the sheet. params()
 * builds userId, plus name in sheet mode, for every request. getSheet fills items and adapter and
 * sets up the submit button, and submit reads items and adapter, so submitting depends on the
 * sheet having loaded first.
 */
package com.dk.mp.apps.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.evaluate.adapter.EvaluatePartmentListAdapter;
import com.dk.mp.apps.evaluate.adapter.GradecontentListAdapter;
import com.dk.mp.apps.evaluate.entity.PartmentEntity;
import com.dk.mp.apps.evaluate.entity.TypeEntity;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.framework.R;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教学评估：待评估的部门。点一个部门，本类带着部门名（"name"）再打开，显示它的评分表
 */
public class EvaluateActivity extends MyActivity {

	/**
	 * Null selects department list mode; otherwise it names the department whose sheet is shown
	 * and is sent to the server as name.
	 */
	private String name;
	private List<TypeEntity> items = new ArrayList<TypeEntity>();
	private GradecontentListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		name = getIntent().getStringExtra("name");
		if (name == null) {
			setContentView(R.layout.app_evaluate_partment);
			setTitle("教学评估");
			getPartments();
		} else {
			setContentView(R.layout.app_evaluate_details);
			setTitle(name);
			getSheet();
		}
	}

	/** 登录用户，评分表还带部门名 */
	private Map<String, String> params() {
		Map<String, String> map = new HashMap<String, String>();
		LoginMsg loginMsg = new CoreSharedPreferencesHelper(this).getLoginMsg();
		// Without a stored login, userId is sent as an empty string rather than left out.
		map.put("userId", loginMsg == null ? "" : loginMsg.getUid());
		if (name != null) {
			map.put("name", name);
		}
		return map;
	}

	private void getPartments() {
		final ListView listView = (ListView) findViewById(R.id.evaluate_partment_listview);
		// Final so the success callback and the click listener share it; the listener is set at
		// once but has rows to click only after onSuccess sets the adapter.
		final List<PartmentEntity> partments = new ArrayList<PartmentEntity>();
		showProgressDialog(this);
		HttpClientUtil.post("apps/evaluate/list", params(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
				// A missing body or data array leaves partments empty, which shows the
				// evaluate_txv tip instead of rows.
				JSONArray array = json == null ? null : json.optJSONArray("data");
				for (int i = 0; array != null && i < array.length(); i++) {
					PartmentEntity p = new PartmentEntity();
					p.setName(array.optJSONObject(i).optString("name"));
					partments.add(p);
				}
				hideProgressDialog();
				listView.setAdapter(new EvaluatePartmentListAdapter(EvaluateActivity.this, partments));
				findViewById(R.id.evaluate_txv).setVisibility(partments.isEmpty() ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				// A failed request shows the same tip as an empty list.
				findViewById(R.id.evaluate_txv).setVisibility(View.VISIBLE);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(EvaluateActivity.this, EvaluateActivity.class);
				intent.putExtra("name", partments.get(position).getName());
				startActivity(intent);
			}
		});
	}

	/** 评分表；已提交的只读（showbbb为false），不显示提交 */
	private void getSheet() {
		final ListView listView = (ListView) findViewById(R.id.instructorlistView);
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		listView.addHeaderView(getLayoutInflater().inflate(R.layout.app_instructordetails_heardview, null));
		showProgressDialog(this);
		HttpClientUtil.post("apps/evaluate/detail", params(), new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
				JSONObject data = json == null ? null : json.optJSONObject("data");
				// Without a data object the sheet stays empty apart from the header and a server
				// error is shown.
				if (data == null) {
					showServerError();
					return;
				}
				JSONArray array = data.optJSONArray("list");
				for (int i = 0; array != null && i < array.length(); i++) {
					JSONObject obj = array.optJSONObject(i);
					TypeEntity t = new TypeEntity();
					t.setName(obj.optString("name"));
					t.setTitle(obj.optString("title"));
					t.setMaxFenshu(obj.optString("maxFenshu"));
					t.setDefen(obj.optString("defen"));
					items.add(t);
				}
				// optBoolean returns false when submitted is missing, so such a sheet is editable;
				// true makes it read-only and skips the submit button.
				boolean fill = !data.optBoolean("submitted");
				TextView submit = (TextView) findViewById(R.id.right_txt);
				adapter = new GradecontentListAdapter(EvaluateActivity.this, items, fill, submit);
				adapter.setSugg(data.optString("sugg"));
				listView.setAdapter(adapter);
				if (fill) {
					setRightText("提交", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							submit();
						}
					});
					// The button starts disabled and greyed out: alpha 127 of 255 makes the white
					// text about half transparent.
					submit.setEnabled(false);
					submit.setTextColor(Color.argb(127, 255, 255, 255));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showServerError();
			}
		});
	}

	/** 提交各项得分（按表中顺序，逗号分隔）和建议 */
	private void submit() {
		Map<String, String> map = params();
		StringBuilder defen = new StringBuilder();
		for (TypeEntity t : items) {
			// For example, defen values "85分", "90分" and "78分" give "85,90,78": a comma goes
			// before every value but the first, and 分 is removed.
			defen.append(defen.length() == 0 ? "" : ",").append(t.getDefen().replace("分", ""));
		}
		map.put("defen", defen.toString());
		// The suggestion is read back from the adapter, which was seeded with the server's sugg.
		map.put("sugg", adapter.getSugg());
		showProgressDialog(this);
		HttpClientUtil.post("apps/evaluate/submit", map, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
				if (json == null) {
					showServerError();
				} else {
					// Any reply that parses shows its msg text; the code does not check here
					// whether the server accepted the scores.
					showMessage(json.optString("msg"));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showServerError();
			}
		});
	}
}
