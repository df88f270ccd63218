/*
 * Shows the borrowing plan, loaded through LibraryManager.planList on a worker thread. Message 1
 * binds a new PlanAdapter to list, and message 2 hides the list for the empty view. A long press
 * deletes one plan after confirmation. A tap opens the book screen for that plan's book id, and
 * the right button shares the titles of all plans.
 */
package com.dk.mp.apps.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.adapter.PlanAdapter;
import com.dk.mp.apps.library.db.LibraryDBHelper;
import com.dk.mp.apps.library.entity.Plan;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;

import java.util.List;

/**
 * 图书馆-借书计划
 * 
 */
@SuppressLint("HandlerLeak")
public class LibraryPlanActivity extends MyActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	private Context context = this;
	ListView listView;
	List<Plan> list;
	PlanAdapter adapter;
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			hideProgressDialog();
			switch (msg.what) {
			case 1:
				adapter = new PlanAdapter(LibraryPlanActivity.this, list);
				listView.setAdapter(adapter);
				break;
			case 2:
				listView.setVisibility(View.GONE);
				failView(getString(R.string.library_plan_empty),R.drawable.list_empty_icon);
				break;
			}
		    hideProgressDialog();
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_mylistview);
		setTitle(R.string.library_plan_title);
		setRightButton(R.drawable.icon_share);
		findView();
		showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// list is assigned here before the message is sent, so the handler and the click
				// listeners read the loaded list.
				list = LibraryManager.planList(context);
				if(list.size()>0){
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	public void findView() {
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);
		right = (ImageButton) findViewById(R.id.right);
		right.setOnClickListener(this);
		// After confirmation this deletes the plan by book id, removes the row in memory, and
		// broadcasts "plan". Returning true consumes the long press, so the item click
		// does not fire.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final AlertDialog alertDialog = new AlertDialog(context);
				alertDialog.show("提示", "您确定删除该条计划?", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.cancel();
						LibraryDBHelper h = new LibraryDBHelper(context);
						// The database row is deleted first by book id, then the same position is
						// removed from list so the shown rows and list stay aligned.
						h.deletePlan(list.get(position).getIdBook());
						list.remove(position);
						adapter.setList(list);
						adapter.notifyDataSetChanged();
						Intent intent = new Intent(); 
						intent.setAction("plan");
						context.sendBroadcast(intent);
					}
				});
				return true;
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Appends each plan name to the resource prefix, separated by 、. With plans A, B and C the
		// text is the prefix followed by A、B、C, and with an empty list only the prefix is shared.
		String content = getReString(R.string.library_plan_share_content);
		for(int i =0;i<list.size();i++){
			if(i==0){
				content = content + list.get(i).getName();
			}else{
				content = content + "、"+list.get(i).getName();
			}
		}
		share(getReString(R.string.library_plan_share_title), content, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Intent intent = new Intent();
		// Only the book id is passed, so the book screen gets no huanshu and does not make its
		// reminder button visible.
		intent.putExtra("idBook", list.get(position).getIdBook());
		intent.setClass(context, LibraryBookActivity.class);
		startActivity(intent);
	}
}
