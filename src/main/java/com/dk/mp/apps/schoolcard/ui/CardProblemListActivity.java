/*
 * Shows the card FAQ. A worker thread loads the problem list and sends message 1, and the handler
 * then sets the adapter. Tapping a row stores that Problem, fetches its answer on another worker
 * thread and sends message 2 carrying the text. The handler then opens a dialog titled from the
 * stored problem. A progress dialog is shown before each fetch and hidden at the start of every
 * message.
 */
package com.dk.mp.apps.schoolcard.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.schoolcard.R;
import com.dk.mp.apps.schoolcard.entity.Problem;
import com.dk.mp.apps.schoolcard.http.SchoolCardHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.adapter.SimpleListAdapter;
import com.dk.mp.core.adapter.ViewHolder;

import java.util.List;

/**
 * 常见问题: 问题列表, 点击一个问题在对话框中显示其内容
 */
@SuppressLint("HandlerLeak")
public class CardProblemListActivity extends MyActivity implements AdapterView.OnItemClickListener {
	private Context context = this;
	private ListView listView;
	/**
	 * Assigned by the loading thread. Rows can only be tapped after message 1 has set the adapter,
	 * by which point list is set.
	 */
	private List<Problem> list;
	/**
	 * Carries the tapped item to the message-2 branch, since msg.obj holds only the answer text.
	 */
	private Problem problem;

	/**
	 * 1: 列表已取得, 2: 问题内容(obj)已取得
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Hidden before the switch, so both branches clear the progress dialog.
			hideProgressDialog();
			switch (msg.what) {
			case 1:
				listView.setAdapter(new SimpleListAdapter<Problem>(context, list) {
					protected int getLayoutId() {
						return R.layout.card_problem_item;
					}

					@Override
					protected void convert(ViewHolder holder, Problem item) {
						holder.getTextView(R.id.txt_title).setText(item.getNameProblem());
					}
				});
				break;
			case 2:
				// A new dialog with the MyDialog style is built for each answer.
				Dialog dialog = new Dialog(context, R.style.MyDialog);
				dialog.setContentView(R.layout.card_problem);
				((TextView) dialog.findViewById(R.id.txt_title)).setText(problem.getNameProblem());
				((TextView) dialog.findViewById(R.id.problem)).setText((String) msg.obj);
				dialog.show();
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_problemlist);
		setTitle(R.string.card_wenti);
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				list = SchoolCardHttpUtil.getProblemList(context, "");
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		problem = list.get(position);
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// obtainMessage puts the answer in obj, which the handler casts to String.
				handler.obtainMessage(2, SchoolCardHttpUtil.getProblem(context, problem.getIdProblem())).sendToTarget();
			}
		}).start();
	}
}
