/*
 * Screen for drawing an unlock pattern, with its mode chosen by the "action" extra: "set" asks for
 * the pattern twice and stores it when both drawings match, and "vertify" checks a drawing against
 * the stored pattern. onComplete acts as a state machine, moving action from set to repeat and
 * back to set on a mismatch. Failed checks decrement a remaining-tries count saved under
 * "lock_num", and at zero the user data is cleared and login opens. On success, navigateToMain
 * picks the next screen from the intent extras.
 */
package com.dk.mp.core.locus;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.HttpWebActivity;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.activity.user.LoginActivity;
import com.dk.mp.core.activity.user.UserManager;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.app.AppUtil;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

/**
 * 绘制解锁图案界面
 */
public class LockActivity extends MyActivity implements View.OnClickListener,LocusPassWordView.OnCompleteListener {
	private LocusPassWordView mLockView;// 绘制解锁图案的View
	private TextView mLockHint;// 绘制页面顶端的提示信息
	private TextView mForgetText;// 忘记手势密码

	private String pwd;// 首次绘制的密码，第二次需要和这个Pwd匹配
	private String action;
	
	private String from;
	CoreSharedPreferencesHelper prefHelper;

	// 剩余可尝试次数
	private int count = 10;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_activity);
		prefHelper=new CoreSharedPreferencesHelper(this);
		initView();
		initData();
	}

	private void initView() {
		// A stored value of -1 means no count is in progress; any value of 0 or more resumes an
		// earlier count, e.g. after three wrong tries it is 7.
		if(prefHelper.getInt("lock_num")>-1){
			count = prefHelper.getInt("lock_num");
		}
		mLockHint = (TextView) findViewById(R.id.id_lock_hint);
		mLockView = (LocusPassWordView) findViewById(R.id.id_lock_view);
		mForgetText = (TextView) findViewById(R.id.id_forget_pwd);

		mForgetText.setOnClickListener(this);
		mLockView.setOnCompleteListener(this);
	}

	private void initData() {
		from = getIntent().getStringExtra("from");
		action = getIntent().getStringExtra("action");
		if ("set".equals(action)) {
			mLockHint.setText("请绘制解锁图像");
			mForgetText.setVisibility(View.GONE);
			// Clears the stored pattern as soon as setup starts, so the old pattern stops
			// applying.
			LocusPassWordView.clearPassword(this);
		} else if("vertify".equals(action)){
			mLockHint.setVisibility(View.GONE);
			mForgetText.setVisibility(View.VISIBLE);
		} else {
			// For any other action, onComplete ignores finished drawings and only the forget link
			// responds.
			mForgetText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		
		// The forget text is the only view given this listener, so every click here asks to
		// confirm a full logout.
		AlertDialog alertDialog = new AlertDialog(LockActivity.this);
		alertDialog.show("提示", "忘记手势密码，需重新登录", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The logout request goes over the network, which Android forbids on the main
				// thread, so the work runs on a new thread and message 1 to handler brings toHome
				// back to the UI thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						UserManager.loginOut(LockActivity.this);
						HttpClientUtil.getJsonByGet(LockActivity.this,"oa/logout");
						CoreSharedPreferencesHelper sp=new CoreSharedPreferencesHelper(LockActivity.this);
						sp.cleanUser();
						sp.setValue("nick", null);
						LocusPassWordView.clearPassword(LockActivity.this);
						AppDBHelper appDBHelper=new AppDBHelper(LockActivity.this);
						appDBHelper.reset();
						handler.sendEmptyMessage(1);
					}
				}).start();
			}
		});
	}
	private void toHome() {
		// Tells listeners to refresh their counts before login opens with from=main.
		BroadcastUtil.sendBroadcast(this,"action.refreshCount");
		Intent intent=new Intent();
		intent.putExtra("from", "main");
		intent.setClass(LockActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}


	/**
	 * Created during field setup on the main thread, so handleMessage runs there; only what == 1
	 * does anything.
	 */
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:

				toHome();

				break;
			default:
				break;
			}
		};
	};
	
	
	@Override
	public void onComplete(String password) {
		if ("set".equals(action)) {
			mLockHint.setText("请再次绘制解锁图像");
			// Keeps the first drawing in pwd and switches to repeat so the next drawing is
			// compared against it.
			mLockView.clearPassword();
			action="repeat";
			pwd = password;
		} else if ("repeat".equals(action)) {

			// pwd is set here because repeat is only reached through the set branch.
			if (pwd.equals(password)) {
				prefHelper.setInt("lock_num", -1);	
				showToast("绘制成功");
				LocusPassWordView.setPassword(this, password);	
				navigateToMain();
			} else {				
				mLockHint.setText("绘制解锁图像与第一次不相同，请重新绘制");
				mLockView.clearPassword();
				// Back to set, so the next drawing becomes a new first pattern instead of being
				// checked against the rejected one.
				action = "set";
			}
		} else if ("vertify".equals(action)) {
			if (mLockView.getPassword().equals(password)) {
				prefHelper.setInt("lock_num", -1);	
				navigateToMain();
			} else {
				mLockHint.setVisibility(View.VISIBLE);
				mForgetText.setVisibility(View.VISIBLE);
				// 剩余次数
				mLockHint.setTextColor(Color.RED);
				// Starting from 10, the first wrong drawing makes count 9, the hint shows 9 tries
				// left, and 9 is saved so reopening the screen keeps it.
				count--;
				mLockHint.setText("密码错误你还可以输入" + count + "次");
				
				prefHelper.setInt("lock_num", count);
				if (count > 0) {
					mLockView.clearPassword();
				} else {
					// At zero attempts, the tries are reset, the user data and the stored pattern are
					// cleared and login opens with from=lock.
					prefHelper.setInt("lock_num", -1);	
					prefHelper.cleanUser();
					LocusPassWordView.clearPassword(this);
					Intent i = new Intent();
					i.setClassName(this,
							"com.dk.mp.core.activity.user.LoginActivity");
					i.putExtra("from", "lock");
					startActivity(i);
					finish();
				}
			}
		}
	}
	
	/**
	 * Order of choice: a className extra opens that class; otherwise a non-empty url opens the web
	 * view, else a non-empty id opens the app through AppUtil with codeApp and title; with none of
	 * these, the app-lock settings screen opens. The activity finishes in every case.
	 */
	private void navigateToMain() {
		Intent i = new Intent();
		if (getIntent().getStringExtra("className") != null) {
			i.setClassName(this,getIntent().getStringExtra("className"));
			startActivity(i);
		} else if(StringUtils.isNotEmpty(getIntent().getStringExtra("url")) || StringUtils.isNotEmpty(getIntent().getStringExtra("id"))){
			if(StringUtils.isNotEmpty(getIntent().getStringExtra("url"))){
				startUrlActivity(getIntent().getStringExtra("url"), getIntent().getStringExtra("title"));
			}else{
				AppUtil appUtil=new AppUtil(LockActivity.this);
				appUtil.startActivity(getIntent().getStringExtra("id"), getIntent().getStringExtra("codeApp"), getIntent().getStringExtra("title"));
			}
		} else {
			i.setClassName(this,"com.dk.mp.main.setting.SettingAppLockActivity");
			startActivity(i);
		}
		finish();
	}
	
	/**
	 * Opens HttpWebActivity and passes the title and url on unchanged.
	 */
	public void startUrlActivity(String url,String title){

		Intent intent=new Intent(LockActivity.this, HttpWebActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		startActivity(intent);
	
	}

	private void showToast(String str) {

		Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
		// Places the short toast in the middle of the screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	



}
