/*
 * Course search screen. The user types a keyword and confirms it from the keyboard. query then
 * checks connectivity, posts the keyword in the background and replaces the shown list with the
 * returned courses. Rows use the wrapping adapter mode, and tapping one opens the detail web view
 * with courseId and courseName, the same keys teachers send from the main screen. The cancel text
 * simply finishes the activity.
 */
package com.dk.mp.apps.queryscore.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.queryscore.adapter.StudentAdapter;
import com.dk.mp.apps.queryscore.entity.Entity;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.Constants;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.mp_cjcx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成绩查询搜索界面
 *
 */
public class ScoreSearchActivity extends MyActivity {

	private EditText searchKeywords;// 搜索关键字
	private TextView cancle_search;// 取消
	private ListView mListView;
	/**
	 * Shared with mAdapter and changed only in onPostExecute on the UI thread.
	 */
	private List<Entity> list = new ArrayList<Entity>();
	private StudentAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search_activity);
		findView();
	}
	
	
	private void findView(){
		mListView = (ListView) findViewById(R.id.listView);
		// false: course names here may wrap instead of being forced onto one line.
		mAdapter = new StudentAdapter(this, list,false);
		mListView.setAdapter(mAdapter);
		mListView.setBackgroundColor(Color.rgb(248, 248, 248));
		
		cancle_search = (TextView)findViewById(R.id.cancle_search);
		searchKeywords = (EditText) findViewById(R.id.search_Keywords);
		// 搜索栏提示文字
		searchKeywords.setHint("课程名称");
		// 输入法搜索确认键的监听
		searchKeywords
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// IME_NULL is what an Enter key delivers and IME_ACTION_SEARCH is the soft
						// keyboard's search key; any other editor action is ignored.
						if (actionId == EditorInfo.IME_NULL
								|| actionId == EditorInfo.IME_ACTION_SEARCH) {
							// Acts on the key-down of a KeyEvent that comes with the action, and on
							// the keyboard's search action, which comes without one.
							if (event != null ? event.getAction() == KeyEvent.ACTION_DOWN
									: actionId == EditorInfo.IME_ACTION_SEARCH) {
								String content = searchKeywords.getText()
										.toString();
								Logger.info(content);
								// Empty input shows a prompt instead of sending a request.
								if (StringUtils.isNotEmpty(content))
									query();
								else
									ScoreSearchActivity.this.showMessage("请输入关键字");
							}
						}
						// Returning false leaves the action unconsumed, so the editor still
						// applies its default handling.
						return false;
					}
				});
		
		cancle_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ScoreSearchActivity.this.finish();
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
            @Override  
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,  
                    long arg3) {   
            	Intent intent = new Intent(ScoreSearchActivity.this, HttpWebCodeActivity.class);
            	intent.putExtra("title", "成绩查询");
            	intent.putExtra("url", "apps/cjcx/detail");
            	// Search results are always courses, so only the course keys are passed.
            	intent.putExtra("courseId", list.get(arg2).getId());
            	intent.putExtra("courseName", list.get(arg2).getName());
            	startActivity(intent);
            }   
        });  
	}
	
	
	
	public void query(){
		// With no network, no task is started and the list goes straight to changeUI state 1.
		boolean netConn = DeviceUtil.checkNet2(this);
        if (netConn) {
        	 new AsyncTask<Void, Void, JSONArray>() {

	            @Override
	            protected void onPreExecute() {
	            	showProgressDialog(ScoreSearchActivity.this);
	            }

	            @Override
	            protected JSONArray doInBackground(Void... arg0) {
	                JSONArray groupArray = null;
	                Map<String, String> map = new HashMap<String, String>();
	     			// The keyword is read again from the field when the background task runs, not
	     			// taken from the value checked in the listener.
	     			map.put("key", searchKeywords.getText().toString());
	                try {
	                    JSONObject json = HttpClientUtil.getJsonByPost(ScoreSearchActivity.this,
                                "apps/cjcx/search", map);
	                    if (json != null) {
	                        groupArray = json.getJSONArray("data");
	                    }
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
	                return groupArray;
	            }

	            @Override
	            protected void onPostExecute(JSONArray result) {
	                try {
	                	hideProgressDialog();
	                	// Failed and empty results only change the UI state; list and adapter keep
	                	// whatever the previous search showed.
	                	if (result == null) {
	                		Constants.changeUI(1, ScoreSearchActivity.this, mListView);
	                	} else if (result.length() == 0) {
	                		Constants.changeUI(0, ScoreSearchActivity.this, mListView);
	                	} else {
	                		// Visibility is restored before the list is refilled for a new result.
	                		mListView.setVisibility(View.VISIBLE);
	                		// Clearing first makes each successful search replace the earlier
	                		// results rather than add to them.
	                		list.clear();
	                		for (int i = 0; i < result.length(); i++) {
	                			JSONObject b = result.getJSONObject(i);
	                			Entity item = new Entity();
	                			item.setName(b.optString("name"));
	                			item.setId(b.optString("id"));
	                			list.add(item);
	                		}
	                		mAdapter.notifyDataSetChanged();
	                	}
	                } catch (JSONException e) {
	                    e.printStackTrace();
	                }
	            }
        	 }.execute();
         } else {
        	 Constants.changeUI(1, this, mListView);
         }
	}
}
