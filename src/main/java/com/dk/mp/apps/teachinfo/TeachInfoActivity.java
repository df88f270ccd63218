/*
 * Shows a teaching summary for one year and opens three detail screens. onCreate binds the views.
 * If the network check passes, getList fetches a TeachInfo object on a worker thread, stores it in
 * the teachInfo field and signals the handler. The handler runs on the UI thread: it shows the
 * summary container and fills each text view, or it hides the container when teachInfo is null.
 * The three buttons go through onClick to TeachingdetailsActivity, StuTeaScaleActivity or
 * JszjActivity.
 */
package com.dk.mp.apps.teachinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.teachinfo.entity.TeachInfo;
import com.dk.mp.apps.teachinfo.http.TeachInfoHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;

@SuppressLint("HandlerLeak")
public class TeachInfoActivity extends MyActivity implements  View.OnClickListener{
    private LinearLayout showornot;
    private TextView teaInf_bt,teaInf_kcs,teaInf_gzl,teaInf_jsrs,teaInf_zqgz;
    private Button teaInf_qsb,teaInf_lnbj,teaInf_jxxq;
    private TeachInfo teachInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_teachinfo);
		findView();
		setTitle("教学信息");
		if (DeviceUtil.checkNet(this)) {
    		getList();
		}
	}
	
	 private Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// A null teachInfo hides the whole container instead of showing blank fields.
				if(teachInfo!=null){
					showornot.setVisibility(View.VISIBLE);
                   // Each field gets its unit suffix only when it is non-empty; for example, kcs
                   // "12" shows as "12门". An empty field sets the view to "", so it never shows a
                   // bare unit.
                   if(StringUtils.isNotEmpty(teachInfo.getKcs())){
                	   teaInf_kcs.setText(teachInfo.getKcs()+"门");
				   }else{
					   teaInf_kcs.setText("");
				   }
				if(StringUtils.isNotEmpty(teachInfo.getXs())){
					teaInf_gzl.setText(teachInfo.getXs()+"学时");
				}else{
					teaInf_gzl.setText("");
				}
				if(StringUtils.isNotEmpty(teachInfo.getJsrs())){
					teaInf_jsrs.setText(teachInfo.getJsrs()+"人");
				}else{
					teaInf_jsrs.setText("");
				}
				if(StringUtils.isNotEmpty(teachInfo.getJszj())){
					teaInf_zqgz.setText(teachInfo.getJszj()+"学时");
				}else{
					teaInf_zqgz.setText("");
				}
				if(StringUtils.isNotEmpty(teachInfo.getYear())){
					// The heading is the year text, then 年, then the schoolName string resource.
					teaInf_bt.setText(teachInfo.getYear()+"年"+getResources().getString(R.string.schoolName));
				}else{
					teaInf_bt.setText("");
				}

				}else{
					showornot.setVisibility(View.GONE);
				}
			}
	    };
	    public void getList(){
	    	showProgressDialog(this);
	    	new Thread(new Runnable() {
				@Override
				public void run() {
					// The worker stores the result in the field before sending the message, so the
					// handler reads the fetched value.
					teachInfo=TeachInfoHttpUtil.getTeaInfo(TeachInfoActivity.this);
						handler.sendEmptyMessage(0);
						hideProgressDialog();
				}
			}).start();
	    }
		public void findView() {
			showornot=(LinearLayout)findViewById(R.id.showornot);
			teaInf_bt=(TextView)findViewById(R.id.teaInf_bt);
			teaInf_kcs=(TextView)findViewById(R.id.teaInf_kcs);
			teaInf_gzl=(TextView)findViewById(R.id.teaInf_gzl);
			teaInf_jsrs=(TextView)findViewById(R.id.teaInf_jsrs);
			teaInf_qsb = (Button) findViewById(R.id.teaInf_qsb);
			teaInf_zqgz=(TextView)findViewById(R.id.teaInf_zqgz);
			teaInf_lnbj = (Button) findViewById(R.id.teaInf_lnbj);
			teaInf_jxxq = (Button) findViewById(R.id.teaInf_jxxq);
			
			teaInf_jxxq.setOnClickListener(this);
			teaInf_qsb.setOnClickListener(this);
			teaInf_lnbj.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent();
			if (view == teaInf_jxxq) {
				// TeachingdetailsActivity reads "type". The value "1" here is the same one
				// TeachingTabActivity gives its first tab.
				intent.putExtra("type", "1");
				intent.setClass(this, TeachingdetailsActivity.class);
			}else if (view == teaInf_qsb) {
			    intent.setClass(this, StuTeaScaleActivity.class);
			}
			else if (view == teaInf_lnbj) {
				intent.setClass(this, JszjActivity.class);
			}
			// Each of the three buttons registered in findView sets a target class before this
			// call.
			startActivity(intent);
		}
		
		
}
