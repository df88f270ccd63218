/*
 * Shows a title and one text field with OK and cancel buttons. The shorter show overloads pass
 * null for whatever they leave out and funnel into the four-argument one. getText reads the
 * field's current content whenever it is called.
 */
package com.dk.mp.core.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.core.R;

/**
 * 输入对话框
 * 点击确定只执行传入的事件,不关闭对话框,由调用者校验输入后调用cancel()
 */
public class InputDialog extends Dialog {
	private TextView title;
	private EditText content;
	private Button ok;

	public InputDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.core_dialog_input);
		title = (TextView) findViewById(R.id.title);
		content = (EditText) findViewById(R.id.content);
		ok = (Button) findViewById(R.id.ok);
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}

	public void show(String title, View.OnClickListener onOk) {
		show(title, null, null, onOk);
	}

	public void show(String title, String hint, View.OnClickListener onOk) {
		show(title, hint, null, onOk);
	}

	/**
	 * @param text 输入框的初始内容
	 */
	public void show(String title, String hint, String text, View.OnClickListener onOk) {
		this.title.setText(title);
		content.setHint(hint);
		// Setting the text on every show clears what the previous use left behind, because a null
		// text empties the field.
		content.setText(text);
		ok.setOnClickListener(onOk);
		show();
	}

	/**
	 * 获取输入内容
	 */
	public String getText() {
		return content.getText().toString();
	}
}
