/*
 * Form for obtaining a document number and, for every bizType except OA_QSBG, an organisation
 * code. Initial bm, bmid, bh and operP come from the intent, and the SeriMap params are reused as
 * the request body. For OA_QSBG the department row is hidden and a number is requested at once
 * with an empty jgdzId. Otherwise the user picks codes in DepartMentActivity, and the returned ids
 * trigger a new number request. Submit checks the required fields and returns bmid, bm, bh and
 * operP to the caller.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.entity.Jbxx;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Map;

import org.json.JSONObject;

public class HqBhActivity extends MyActivity {

	private EditText NO; //获取编号
	private TextView department; //机关代字
	private Button submit;  //提交按钮
	private ImageView tjbm; 
	private LinearLayout dep_lin;
	private String bmid="";
	private String bm="";
	private String bh="";
	private String operP = "";
	private Context mcontext;
	private Map<String,String> params;//查询所需参数集合
	private String handleMethod;
	/**
	 * Chosen in initView according to bizType and shown by submit when validation fails.
	 */
	private String errorMsg="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_hqbh);
		setTitle("获取编号");

		mcontext = this;
		
		handleMethod = getIntent().getStringExtra("handleMethod");
		
		initView();
	}
	private void initView() {
		dep_lin = (LinearLayout) findViewById(R.id.dep_lin);
		department = (TextView) findViewById(R.id.department);
		tjbm = (ImageView) findViewById(R.id.tjbm);
		NO = (EditText) findViewById(R.id.NO);
		submit = (Button) findViewById(R.id.submit);
		operP = getIntent().getStringExtra("operP");
		bmid = getIntent().getStringExtra("bmid");
		bm = getIntent().getStringExtra("bm");
		bh = getIntent().getStringExtra("bh");
		department.setText(bm);
		
		Bundle bundle = getIntent().getExtras();
		final SeriMap sMap=(SeriMap) bundle.getSerializable("map");
		params=sMap.getMap();
		// OA_QSBG needs no organisation code, so the department row is hidden and a number is
		// fetched right away.
		if("OA_QSBG".equals(params.get("bizType"))){
			dep_lin.setVisibility(View.GONE);//隐藏部门
			errorMsg="编号不能为空";
			if (DeviceUtil.checkNet(mcontext)) {
				getHqbh("");
			}
		}else{
			dep_lin.setVisibility(View.VISIBLE);//显示部门
			errorMsg="机关代字或编号不能为空";
		}
		// Shows the number passed in. A successful number request overwrites it.
		NO.setText(bh);
		tjbm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HqBhActivity.this,DepartMentActivity.class);
				intent.putExtra("operP", operP);
				Bundle bundle = new Bundle();		
				bundle.putSerializable("map",sMap);
				intent.putExtras(bundle);
				// Request code 1 is the one handled in onActivityResult.
				startActivityForResult(intent,1);
				overridePendingTransition(R.anim.push_down_in, R.anim.push_bottom_out);
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// For other bizTypes both the department text and the number must be non-blank.
				// For OA_QSBG only the number is checked. Trimming makes whitespace-only input
				// count as empty.
				if(!("OA_QSBG".equals(params.get("bizType"))) &&(!StringUtils.isNotEmpty(department.getText().toString().trim())||!StringUtils.isNotEmpty(NO.getText().toString().trim()))){
					showMessage(errorMsg);
				}else if("OA_QSBG".equals(params.get("bizType")) && !StringUtils.isNotEmpty(NO.getText().toString().trim())){
					showMessage(errorMsg);
				}else{
					Intent intent = new Intent();
					// bmid is the last picked ids, or the intent value if nothing was picked. bm
					// is whatever the department field shows.
					intent.putExtra("bmid", bmid);
					intent.putExtra("bm", department.getText().toString());
					intent.putExtra("bh", NO.getText().toString());
					intent.putExtra("operP", operP);
					HqBhActivity.this.setResult(RESULT_OK, intent);
					HqBhActivity.this.finish();
				}
		        
			}
		});

	}
	/**
	 * 接收机关代字选择结果，并重新获取编号
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// The comma-joined ids become both bmid and the jgdzId for the new number request.
				String handleObj = data.getStringExtra("userIds");
				bmid = handleObj;
				operP = data.getStringExtra("operP");
				department.setText(data.getStringExtra("userNames"));
				if (DeviceUtil.checkNet(mcontext)) {
					getHqbh(handleObj);//获取编号
				}
			}
			break;
		}
	}
	

	/**
	 * 获取编号
	 */
	public void getHqbh(String jgdzId) {
		showProgressDialog(mcontext);
		// params is written in place, so jgdzId and handleMethod stay in the map for later
		// requests from this screen. handleMethod is sent as the bizType value.
		params.put("jgdzId", jgdzId);
		params.put("handleMethod", params.get("bizType"));
		HttpClientUtil.post("apps/office/getBh",params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String bh = getHqbh(responseInfo);
						// When the number is empty, a message is shown and the field keeps its
						// previous text.
						if (StringUtils.isNotEmpty(bh)) {
							hideProgressDialog();
							NO.setText(bh);
						} else {
							hideProgressDialog();
							showMessage("未获取到编号");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						hideProgressDialog();
						showMessage(R.string.server_failure);
					}
				});
	}
	
	/**
	 * Reads data.bh from the response. It returns "" when the JSON is null or parsing fails, and
	 * optString also gives "" when bh is absent.
	 */
	public static String getHqbh(ResponseInfo<String> responseInfo) {
		Jbxx jb = new Jbxx();
		try {
			JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
			if (json != null) {
				return json.getJSONObject("data").optString("bh");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
