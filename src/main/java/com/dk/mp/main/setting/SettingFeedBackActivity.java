/*
 * Sends the typed feedback text to the server. The click handler trims and checks the text, send
 * posts it from a background thread, and handler reports the outcome on the main thread. The
 * screen closes only after a successful submit.
 */
package com.dk.mp.main.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 意见反馈：把输入的内容提交到服务器
 */
public class SettingFeedBackActivity extends MyActivity {
	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_setting_feedback);
		setTitle(R.string.setting_feedback);
		content = (EditText) findViewById(R.id.content);
		findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String text = content.getText().toString().trim();
				// Text that is empty after trimming gets a prompt. With no network the click does
				// nothing further.
				if (!StringUtils.isNotEmpty(text)) {
					showMessage("请输入反馈内容");
				} else if (DeviceUtil.checkNet(SettingFeedBackActivity.this)) {
					showProgressDialog(SettingFeedBackActivity.this);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// 1 means success and 0 means failure. handleMessage maps these to its
							// two messages.
							handler.sendEmptyMessage(send(text) ? 1 : 0);
						}
					}).start();
				}
			}
		});
	}

	/**
	 * 提交反馈（须在子线程调用）
	 */
	private boolean send(String text) {
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("content", text);
			JSONObject json = HttpClientUtil.getJsonByPost(this, "home/homeService/feedback", map);
			// Success needs a reply whose jsonp.code is 200. A null reply, another code or a
			// missing key all count as failure; for example {"jsonp":{"code":500}} gives false.
			return json != null && json.getJSONObject("jsonp").getInt("code") == 200;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			hideProgressDialog();
			if (msg.what == 1) {
				showMessage("提交成功，谢谢您的反馈");
				// finish only on success, so after a failure the typed text stays for another try.
				finish();
			} else {
				showMessage("提交失败，请稍后重试");
			}
		}
	};
}
