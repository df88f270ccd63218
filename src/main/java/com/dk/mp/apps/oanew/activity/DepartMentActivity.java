/*
 * Lets the user pick organisation codes from a server list and returns the choice to the calling
 * screen. The incoming comma-separated operP marks entries already chosen through operMap. The
 * request body comes from the SeriMap extra and is posted to querySelData, and getBms turns the
 * reply into id/name pairs. Tapping a row clears the adapter's previous selection state and
 * toggles that row. The confirm button joins the checked entries into userIds, userNames and
 * operP, returns them with RESULT_OK, and closes the screen.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.adapter.DepartMentAdapter;
import com.dk.mp.apps.oanew.entity.Jbxx;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepartMentActivity extends MyActivity implements AdapterView.OnItemClickListener{

	private DepartMentAdapter mAdapter;
	private ListView mListView;
	private Context mContext;
	private List<Jbxx> mList;
	private String userIds="";
	private String userNames="";
	private String operP = "";
	private Map<String, String> operMap;
	private Map<String,String> params;//查询所需参数集合
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.oa_people);
		operMap = new HashMap<String, String>();
		Bundle bundle = getIntent().getExtras();
		operP = getIntent().getStringExtra("operP");
		// Example: an operP of "a,b" gives operMap {a=a, b=b}, where each key equals its value.
		if(StringUtils.isNotEmpty(operP)){
			String[] oppArray = operP.split(",");
			for(int i=0;i<oppArray.length;i++){
				operMap.put(oppArray[i], oppArray[i]);
			}
		}
		// Requires a SeriMap under "map" in the extras; its map becomes the query body.
		SeriMap sMap=(SeriMap) bundle.getSerializable("map");
		params=sMap.getMap();
		
		setTitle("机关代字");

		mContext = this;
		mListView = (ListView) findViewById(R.id.listView);
		mListView.setOnItemClickListener(this);

		// When offline, no request is made and mAdapter stays null, so confirm shows the prompt.
		if (DeviceUtil.checkNet(mContext)) {
			getOperationList();
		}
		setRightText("确定",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing adapter is treated as an empty selection.
				List<Integer> cheks = mAdapter == null ? new ArrayList<Integer>() : mAdapter.getChecked();
				if(cheks.size()>0){
					// operP is rebuilt from scratch. Example: picks (id 1, name A) and (id 2, name
					// B) give userIds "1,2", userNames "A,B" and operP "A&&1,B&&2".
					operP = "";
					for(int i=0;i<cheks.size();i++){
						Jbxx jbxx = mList.get(cheks.get(i));
						if(i==0){
							userIds+=jbxx.getKey();
							userNames+=jbxx.getValue();
							operP+=jbxx.getValue()+"&&"+jbxx.getKey();
						}else{
							userIds+=","+jbxx.getKey();
							userNames+=","+jbxx.getValue();
							operP+=","+jbxx.getValue()+"&&"+jbxx.getKey();
						}
					}
					Intent intent = new Intent();
					intent.putExtra("userIds", userIds);
					intent.putExtra("userNames", userNames);
					intent.putExtra("operP", operP);
					DepartMentActivity.this.setResult(RESULT_OK, intent);
					back();
				}else{
					showMessage("请选择机关代字");
				}
			}
		});
	
	}


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Logger.info("position="+position);
    	// The adapter's previous selection state is cleared before the tapped row is toggled. The
    	// new state is then stored under the row position.
    	mAdapter.getOperP().clear();
    	DepartMentAdapter.MyView holder = (DepartMentAdapter.MyView) view.getTag();
    	mAdapter.clean();
		if (holder.getCheckBox().isChecked()) {
			holder.getCheckBox().setChecked(false);
		} else {
			holder.getCheckBox().setChecked(true);
		}
		mAdapter.getIsSelected().put(position, holder.getCheckBox().isChecked());
		mAdapter.notifyDataSetChanged();
    }

	public void getOperationList() {
		showProgressDialog(mContext);
		HttpClientUtil.post("apps/office/querySelData",params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						hideProgressDialog();
						mList = getBms(responseInfo);
						if(mList.size()>0){
							mAdapter = new DepartMentAdapter(mContext, mList,operMap);
							mListView.setAdapter(mAdapter);
						}else{
							showMessage("未获取到部门信息");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						showMessage(getString(R.string.server_failure));
						hideProgressDialog();
					}
				});
	}
	@Override
	public void back() {
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}
	/**
	 * Returns an empty list when the response parses to null or has no data array. If an element
	 * fails to parse, the entries read before it are kept.
	 */
	public static List<Jbxx> getBms(ResponseInfo<String> responseInfo){
		List<Jbxx> mList = new ArrayList<Jbxx>();
		try {
			JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
			if(json!=null){
				JSONArray array = json.getJSONArray("data");
				for(int i=0;i<array.length();i++){
					Jbxx jbxx = new Jbxx();
					JSONObject jo = array.getJSONObject(i);
					jbxx.setKey(jo.getString("id"));
					jbxx.setValue(jo.getString("name"));
					mList.add(jbxx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mList;
	}
}
