/*
 * Start screen for score queries. On create it reads the stored login and user role, builds the
 * list, and loads items in the background. Students get term entries and teachers get course
 * entries, both requested with the user id. Tapping a row opens the detail web view, passing the
 * id and name under keys that depend on the role. Teachers also get a search bar that opens
 * ScoreSearchActivity. The entity list is shared with the adapter, so it is filled on the UI
 * thread and followed by notifyDataSetChanged.
 */
package com.dk.mp.apps.queryscore.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dk.mp.apps.queryscore.adapter.StudentAdapter;
import com.dk.mp.apps.queryscore.entity.Entity;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.Constants;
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
 * 成绩查询主界面
 */
public class ScoreMainActivity extends MyActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ListView listview;
    private List<Entity> list = new ArrayList<Entity>();
    //适配器
    private StudentAdapter adapter;
    private LoginMsg loginMsg;
    private LinearLayout search;

    /**
     * Defaults to true; only a user whose role is exactly "teacher" flips it, so a missing user or
     * role counts as a student.
     */
    private boolean isStudent = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        loginMsg = new CoreSharedPreferencesHelper(this).getLoginMsg();
        User user = new CoreSharedPreferencesHelper(this).getUserInfo();
        if (user != null) {
            if (user.getRole() != null && user.getRole().equals("teacher")) {
                isStudent = false;
            }
        }
        setTitle("成绩查询");
        initViews();
        initDatas();
    }

    private void initViews() {
        listview = (ListView) findViewById(R.id.mainlistview);
        // isStudent must already be settled here, because the adapter takes its value when
        // constructed.
        adapter = new StudentAdapter(this, list,isStudent);
        listview.setAdapter(adapter);
        //列表项监听
        listview.setOnItemClickListener(this);
        // 搜索布局
        search = (LinearLayout) findViewById(R.id.search_linearlayout);
        // Only teachers have the search bar made visible; for students it keeps whatever
        // visibility the layout gives it.
        if(!isStudent){
        	search.setVisibility(View.VISIBLE);
        }
        // 搜索监听
        search.setOnClickListener(this);
    }

    private void initDatas() {
        new AsyncTask<Void, Void, JSONArray>() {

            @Override
            protected void onPreExecute() {
                showProgressDialog(ScoreMainActivity.this);
            }

            @Override
            protected JSONArray doInBackground(Void... arg0) {
                JSONArray groupArray = null;
                Map<String, String> map = new HashMap<String, String>();
                // The uid comes from the login message read in onCreate and is sent for both
                // endpoints.
                map.put("userId", loginMsg.getUid());
                try {
                    // The role picks the endpoint: xqlist for students, kclist for teachers.
                    JSONObject json = HttpClientUtil.getJsonByPost(ScoreMainActivity.this, isStudent? "apps/cjcx/xqlist" : "apps/cjcx/kclist", map);
                    if (json != null) {
                        // A response without a data array throws JSONException, which is caught
                        // below, so it reaches onPostExecute as null, the same as a failed
                        // request.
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
                    // Null means the request or parsing failed, so the screen shows an error and
                    // changeUI state 1; an empty array gets state 0. Both cases hide the search
                    // bar, even for teachers.
                    if (result == null) {
                        showMessage("网络请求失败");
                        Constants.changeUI(1, ScoreMainActivity.this, listview);
                        search.setVisibility(View.GONE);
                    } else if (result.length() == 0) {
                        Constants.changeUI(0, ScoreMainActivity.this, listview);
                        search.setVisibility(View.GONE);
                    } else {
                        // optString turns missing name or id fields into empty strings instead of
                        // throwing. Rows are appended once, since this load runs only from
                        // onCreate.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject b = result.getJSONObject(i);
                            Entity item = new Entity();
                            item.setName(b.optString("name"));
                            item.setId(b.optString("id"));
                            list.add(item);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(this, HttpWebCodeActivity.class);
        intent.putExtra("title", "成绩查询");
        intent.putExtra("url", "apps/cjcx/detail");
        // arg2 indexes the shared list directly, matching the adapter's rows. Students send
        // xqId/xqName and teachers send courseId/courseName to the same detail URL.
        intent.putExtra(isStudent ? "xqId" : "courseId", list.get(arg2).getId());
        intent.putExtra(isStudent ? "xqName" : "courseName", list.get(arg2).getName());
        startActivity(intent);
    }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this,ScoreSearchActivity.class);
		startActivity(intent);
	}
}
