/*
 * A form to post a lost-and-found notice. A tap on send checks that the trimmed card number and
 * phone are non-empty, then posts them on a worker thread with a type taken from the radio group.
 * The handler hides the progress dialog, sets RESULT_OK only on success and finishes in every
 * case.
 */
package com.dk.mp.apps.schoolcard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dk.mp.apps.schoolcard.R;
import com.dk.mp.apps.schoolcard.http.SchoolCardHttpUtil;
import com.dk.mp.core.activity.MyActivity;

/**
 * 发布失卡招领信息(捡到卡find/丢了卡lost), 发布成功返回RESULT_OK, 由CardTabActivity提示结果
 */
@SuppressLint("HandlerLeak")
public class CardddActivity extends MyActivity implements View.OnClickListener {
	private Context context = this;
	private RadioGroup r;
	private EditText cardNo, num;
	private Button send;

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			// On failure no result is set, so the caller receives the default RESULT_CANCELED.
			if (msg.what == 1) {
				setResult(RESULT_OK);
			}
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_lost_new);
		setTitle(R.string.card_new_title);
		r = (RadioGroup) findViewById(R.id.r);
		cardNo = (EditText) findViewById(R.id.cardNo);
		num = (EditText) findViewById(R.id.num);
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final String no = cardNo.getText().toString().trim();
		final String n = num.getText().toString().trim();
		// Values are trimmed first, so all-space input counts as empty. The card number is checked
		// before the phone, and only one message shows.
		if ("".equals(no)) {
			showMessage(R.string.card_new_cardNo_null);
		} else if ("".equals(n)) {
			showMessage(R.string.card_new_num_null);
		} else {
			// tab1 gives "find"; any other checked id, including none, gives "lost".
			final String type = r.getCheckedRadioButtonId() == R.id.tab1 ? "find" : "lost";
			showProgressDialog(context);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// send's boolean becomes message 1 or 0 for the handler.
					handler.sendEmptyMessage(SchoolCardHttpUtil.send(context, type, no, n) ? 1 : 0);
				}
			}).start();
		}
	}
}
