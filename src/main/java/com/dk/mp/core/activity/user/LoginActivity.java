/*
 * Login screen that fills in saved credentials, checks the input, and signs in on a worker thread.
 * On success it reloads the user's app list into the local database before returning to the main
 * thread. The click handler calls login(), which starts the thread; the thread stores its result
 * in the login field and posts message 0. The handler then hides the progress dialog and either
 * saves the credentials, sends refresh broadcasts and finishes, or shows the error.
 */
package com.dk.mp.core.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.app.App;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.app.AppHttpUtil;
import com.dk.mp.core.entity.Login;
import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.PushUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.edittext.SearchEditText;

import java.util.List;

public class LoginActivity extends MyActivity {
	//用户名
	private SearchEditText uid;
	//密码
	private SearchEditText psw;
	//登录
	private Button ok;
	//是否显示密码
	private boolean flag = false;
	//显示密码
	private TextView showPwsText;
	//缓存文件
	private CoreSharedPreferencesHelper helper;
	private LoginMsg loginMsg;

	private Login login;
	private Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_login);
		helper = new CoreSharedPreferencesHelper(this);
		setTitle(R.string.login);
		findView();
	}

	/**
	 * 绑定组件
	 */
	private void findView() {
		uid = (SearchEditText) findViewById(R.id.uid);
		psw = (SearchEditText) findViewById(R.id.psw);
		ok = (Button) findViewById(R.id.ok);
		showPwsText = (TextView) findViewById(R.id.showPwsText);

		// Saved credentials, if any, prefill both fields.
		loginMsg = helper.getLoginMsg();
		//查看偏好设置中是否有登录信息
		if (loginMsg != null) {
			uid.setText(loginMsg.getUid());
			psw.setText(loginMsg.getPsw());
		}

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// Nothing happens when there is no network. The empty check uses trimmed text, so
				// input made only of spaces is rejected, but login() sends the untrimmed field
				// text.
				if (DeviceUtil.checkNet(LoginActivity.this)) {
					String userId = uid.getText().toString().trim();
					String pass = psw.getText().toString().trim();
					if (!(userId.length() == 0 || pass.length() == 0)) {
						login();
					} else {
						showMessage(R.string.nullInputLabel);
					}
				}
			}

		});

		showPwsText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag) {
					flag = false;
					psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				} else {
					flag = true;
					psw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				}
			}
		});
	}


	/**
	 * 登录
	 */
	private void login() {
		showProgressDialog(this,"正在登录中...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				login = UserManager.login(LoginActivity.this, uid.getText().toString(), psw.getText().toString());
				//如果用户信息正确获取应用列表
				if (!StringUtils.isNotEmpty(login.getError())) {
					new AppDBHelper(LoginActivity.this).reset();//重置应用数据
					List<App> list = AppHttpUtil.myAppList(context);
					Logger.info("登录后获取应用:" + list.size());
					new AppDBHelper(context).insertAppList(list);//添加应用到数据库
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	/**
	 * Created on the UI thread while the activity is built, so handleMessage runs there and can
	 * touch views. It reads the login field written by the worker thread just before it posted the
	 * message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideProgressDialog();
			switch (msg.what) {
			case 0:
				if (login.getError() == null) {
					new PushUtil(context).setTag();//设置推送tag
					// Credentials are saved only after a successful login, so the next visit
					// prefills them.
					helper.setLoginMsg(uid.getText().toString(), psw.getText().toString());//设置偏好
					BroadcastUtil.sendBroadcast(context, "user");
					BroadcastUtil.sendBroadcast(context, "action.refreshApp");
					BroadcastUtil.sendBroadcast(context, "action.refreshCount");
					finish();
				}else{
					showMessage(login.getError());
				}
				break;
			case 1:
				showMessage(R.string.nullInputLabel);
				break;
			default:
				break;
			}
		}

	};
}
