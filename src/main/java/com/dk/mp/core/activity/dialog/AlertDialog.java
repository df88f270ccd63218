/*
 * Wraps a themed two-button layout. Each show fills the title and message and wires OK anew, while
 * cancel only closes the dialog. exitApp reuses show to ask before finishing the task's
 * activities.
 */
package com.dk.mp.core.activity.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * 确认对话框:标题、内容、确定和取消按钮
 * 传入的Context须能显示窗口:Activity,或Tab子页面的getParent()
 */
public class AlertDialog extends Dialog {
	private Context context;
	private TextView title;
	private TextView msg;
	private Button ok;

	public AlertDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
		setContentView(R.layout.core_dialog_alert);
		title = (TextView) findViewById(R.id.title);
		msg = (TextView) findViewById(R.id.msg);
		ok = (Button) findViewById(R.id.ok);
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	/**
	 * 显示对话框,点击确定先执行onOk再关闭对话框
	 */
	public void show(String title, String message, final View.OnClickListener onOk) {
		this.title.setText(title);
		msg.setText(message);
		// Each call replaces the previous listener, so a reused dialog runs only the latest onOk.
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onOk runs before dismiss, so it can still read the dialog. An exception thrown
				// in onOk leaves the dialog open.
				onOk.onClick(v);
				dismiss();
			}
		});
		show();
	}

	/**
	 * 退出程序确认,确定后结束整个任务
	 */
	public void exitApp() {
		show(context.getString(R.string.dialog_tips), context.getString(R.string.shureExit), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tab child finishes through its top-level parent, which owns the task.
				Activity activity = (Activity) context;
				while (activity.getParent() != null) {
					activity = activity.getParent();
				}
				// finishAffinity also finishes the activities below this one in the task that
				// share its affinity.
				activity.finishAffinity();
			}
		});
	}
}
