/*
 * Settings home screen: onCreate binds the rows and the push checkbox, shows the version, fills
 * the user area from stored preferences and registers a receiver for the "login" and "user"
 * broadcasts, which onDestroy unregisters. Row clicks open the matching screens. The login row
 * broadcasts "login" when no user is stored, and the same receiver turns that into starting
 * LoginActivity. Cache cleaning calls delete(0) on a worker thread, then posts CLEANCACHE to the
 * main-thread handler, which shows the result. The back key opens an exit dialog instead of
 * closing.
 */
package com.dk.mp.main.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.activity.user.LoginActivity;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.locus.LockActivity;
import com.dk.mp.core.locus.LocusPassWordView;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.VersionUtil;
import com.dk.mp.framework.R;

import java.util.HashSet;
import java.util.Set;

/**
 * 设置首页 显示设置项目列表
 *
 */
public class TabSettingActivity extends MyActivity implements View.OnClickListener {

	private LinearLayout appset, apptj, feedback, applock, version, about,cleanCache,xsxx,login;
	private Context context=this;
	/**
	 * Message code that the cleaning thread posts to the handler once deletion has finished.
	 */
	private static final int CLEANCACHE=2;
	private CheckBox openpush;
	private CoreSharedPreferencesHelper helper;
	private TextView name,xm,bmhyx,version_new;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_setting);
		
		// The helper must exist before findView and setUser run, since both read preferences
		// through it.
		helper = new CoreSharedPreferencesHelper(this);
		findView();
		version_new.setText("当前版本:"+DeviceUtil.getVersionName(context));
		setUser();
		BroadcastUtil.registerReceiver(this,mRefreshBroadcastReceiver, new String[]{"login","user"});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregisterReceiver(this, mRefreshBroadcastReceiver);
	}
	
	/**
	 * 设置用户显示
	 */
	private void setUser() {
		User user = helper.getUserInfo();
		if(user!=null){
			name.setVisibility(View.GONE);
			xsxx.setVisibility(View.VISIBLE);
			xm.setText(user.getNameUser());
			String departname="";
			// A department given as the literal string "null" is treated like a missing one,
			// leaving the label empty after the prefix.
			if(!"null".equals(user.getXueyuan())&&user.getXueyuan()!=null){
				departname=user.getXueyuan();
			}
			// Only role "teacher" gets the department label; any other role, null included, gets
			// the faculty label.
			if("teacher".equals(user.getRole())){
				bmhyx.setText("部门："+departname);
			}else{
				bmhyx.setText("院系："+departname);
			}
		}else{
			name.setText("点击登录");
			name.setVisibility(View.VISIBLE);
			xsxx.setVisibility(View.GONE);
		}
	}

	private void findView() {
		bmhyx = (TextView) findViewById(R.id.bmhyx);
		name = (TextView) findViewById(R.id.name);
		xsxx = (LinearLayout) findViewById(R.id.xsxx);
		xm = (TextView) findViewById(R.id.xm);
		login = (LinearLayout) findViewById(R.id.login);
		version_new = (TextView) findViewById(R.id.version_new);
		openpush = (CheckBox) findViewById(R.id.openpush);
		appset = (LinearLayout) findViewById(R.id.appset);
		apptj = (LinearLayout) findViewById(R.id.apptj);
		feedback = (LinearLayout) findViewById(R.id.feedback);
		applock = (LinearLayout) findViewById(R.id.applock);
		cleanCache = (LinearLayout) findViewById(R.id.cleanCache);
		version = (LinearLayout) findViewById(R.id.version);
		about = (LinearLayout) findViewById(R.id.about);

		applock.setOnClickListener(this);
		apptj.setOnClickListener(this);
		appset.setOnClickListener(this);
		feedback.setOnClickListener(this);
		version.setOnClickListener(this);
		cleanCache.setOnClickListener(this);
		about.setOnClickListener(this);
		login.setOnClickListener(this);
		
		// PREFS_OPEN holds "true" or "false" as text; if it was never saved, the checkbox keeps
		// its layout default. It is restored before the listener is attached, so restoring does
		// not trigger push changes.
		String check=helper.getValue("PREFS_OPEN");
		if(check!=null){
			openpush.setChecked(Boolean.valueOf(check));
		}
		openpush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				showMessage(isChecked?"开启推送设置，您将及时收到学校公布的各类重要消息！":"关闭推送设置，您将不会收到学校公布的各类重要消息！");
				// Without a network, the checkbox is set back to its previous state and PREFS_OPEN
				// is not written, so the stored value keeps matching the last applied push
				// setting.
				if(DeviceUtil.checkNet(context)){
					Set<Integer> days = new HashSet<Integer>();
					if(isChecked){
						// Switching on allows days 0 to 6 with hours 0 to 23; switching off passes
						// an empty day set with hours 0 to 0.
						for (int i = 0; i < 7; i++){
							days.add(i);
						}
						JPushInterface.setPushTime(context, days, 0, 23);
					}else {
						JPushInterface.setPushTime(context, days, 0, 0);
					}
					helper.setValue("PREFS_OPEN",isChecked+"");
				}else{
					openpush.setChecked(!isChecked);
				}
			}
		});
	}
	
	/**
	 * 广播内部类，更新信息
	 */
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("user")){
				setUser();
			}else if(action.equals("login")){
				// Started from the receiver's context in response to the "login" broadcast, which
				// onClick sends when no user is stored.
				Intent in =new Intent(context, LoginActivity.class);
				TabSettingActivity.this.startActivity(in);
			}
		}
	};
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes the back key, so the exit dialog replaces the default close.
			AlertDialog alertDialog = new AlertDialog(this);
			alertDialog.exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.apptj) {
			startActivity(new Intent(TabSettingActivity.this,
					SettingApkActivity.class));
		}
		else if (v.getId() == R.id.appset) {
			startActivity(new Intent(TabSettingActivity.this,
					SettingAppSetActivity.class));
		}
		else if (v.getId() == R.id.feedback) {
			startActivity(new Intent(TabSettingActivity.this,
					SettingFeedBackActivity.class));
		}
		else if (v.getId() == R.id.applock) {
			// If no lock pattern is stored, LockActivity opens with action "set"; otherwise it
			// opens with "vertify".
			if (LocusPassWordView.isPasswordEmpty(context)) {
				Intent intent = new Intent(this, LockActivity.class);
				intent.putExtra("action", "set");
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, LockActivity.class);
				intent.putExtra("action", "vertify");
				startActivity(intent);
			}
		}else if (v.getId() == R.id.version) {
			// The version check runs only when checkNet reports a connection; otherwise the click
			// does nothing here.
			if(DeviceUtil.checkNet(this)){
				VersionUtil.checkVersion(TabSettingActivity.this, true);
			}
		}else if(v.getId() == R.id.cleanCache){
			final AlertDialog dialog = new AlertDialog(context);
			dialog.show("提示", "确定要清除缓存吗？", new View.OnClickListener() {
				public void onClick(View view) {
					// Deletion runs off the main thread, and the result toast goes through the
					// handler rather than being shown from this thread.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							delete(0);
							dialog.cancel();
							handler.sendEmptyMessage(CLEANCACHE);
						}
					});
					thread.start();
				}
			});
		}else if (v.getId() == R.id.about) {
			startActivity(new Intent(TabSettingActivity.this,
					SettingAboutActivity.class));
		}else if (v.getId() == R.id.login) {
			User user = helper.getUserInfo();
			if(user==null){
				//跳转登录页面
				BroadcastUtil.sendBroadcast(context, "login");
			}else{
				//跳转个人信息页面
				Intent intent = new Intent(context,UserInfoActivity.class);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * 清除缓存
	 * @param switchDay
	 */
	public void delete(int switchDay) {
		// switchDay maps to a day count: 0→1, 1→7, 2→30, 3→365, 4→0, any other value keeps 1. The
		// cache row calls delete(0), so FileUtil.delete receives 1.
		int days=1;
		switch (switchDay) {
		case 0:
			days=1;
			break;
		case 1:
			days=7;
			break;
		case 2:
			days=30;
			break;
		case 3:
			days=365;
			break;
		case 4:
			days=0;

		default:
			break;
		}
		FileUtil.delete(days);
	}

	/**
	 * Created as a field during construction on the main thread, so messages from the cleaning
	 * thread are handled on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CLEANCACHE:
				showMessage("缓存清理完毕");
				break;
			default:
				break;
			}
		}
	};
}
