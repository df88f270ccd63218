/*
 * Shows the signed-in student's leave-school steps, with a header row of student details above a
 * list of steps. onCreate builds the list header and a right button that opens the notices screen,
 * then calls getData only if the network check passes. getData runs LeaveSchHttpUtil.getStuInfo on
 * a worker thread, which fills the shared fields student, linkds and bitmap and then posts message
 * 1 or 2. The handler runs on the main thread, so setValues and the adapter only touch views after
 * those fields are set.
 */
package com.dk.mp.apps.leavesch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.leavesch.adapter.ProcessAdapter;
import com.dk.mp.apps.leavesch.entity.LeaveLinkd;
import com.dk.mp.apps.leavesch.entity.LeaveStudent;
import com.dk.mp.apps.leavesch.http.LeaveSchHttpUtil;
import com.dk.mp.apps.leaveschool.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

public class LeaveSchActivity extends MyActivity {
	private ListView				listView;
	private ProcessAdapter	adapter;
	private ImageView				img_header;
	private TextView				userName;
	private TextView				introduce;
	private List<LeaveLinkd>	linkds;
	private Bitmap				bitmap;
	private LeaveStudent			student;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_leavesch);
		setTitle(R.string.app_leavesch);
		setRightButton(R.drawable.leavesch_explain);
		findView();
		// With no network nothing is requested, no progress dialog is shown and the list stays
		// empty.
		if (DeviceUtil.checkNet(this)) {
			getData();
		}
	}

	public void getData() {
		showProgressDialog(this);
		new Thread(new Runnable() {

			@Override
			public void run() {
				student = LeaveSchHttpUtil.getStuInfo(LeaveSchActivity.this);
				if (student != null) {
					linkds = student.getList();
					Logger.info(student.getUser());
					// getStuInfo returns a student with an empty user when the server code is not
					// 200, so that case also ends in message 2 and closes the screen.
					if (StringUtils.isNotEmpty(student.getUser())) {
						// The image is downloaded only when the value is non-empty and not the
						// literal text "null"; otherwise bitmap stays null and setValues keeps the
						// layout's default photo.
						if (!"null".equals(student.getImg()) && !"".equals(student.getImg()) && student.getImg() != null) {
							bitmap = ImageUtil.getImage(student.getImg());
						}
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(2);
					}
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	public void findView() {
		listView = (ListView) findViewById(R.id.listView);
		View view = View.inflate(this, R.layout.app_leavesch_userinfo_photo, null);
		// The header is added before any adapter is set, because ListView rejects headers added
		// after setAdapter on older Android versions.
		listView.addHeaderView(view);
		userName = ((TextView) view.findViewById(R.id.userName));
		introduce = ((TextView) view.findViewById(R.id.introduce));
		img_header = (ImageView) view.findViewById(R.id.photo);
		right = (ImageButton) findViewById(R.id.right);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LeaveSchActivity.this, LeaveSchAttationActivity.class);
				startActivity(intent);

			}
		});
	}

	public void setValues() {
		userName.setText("姓名 :" + student.getUser());
		StringBuffer str = new StringBuffer();
		str.append("学    院 : " + student.getDepartment());
		str.append("\n年    级 : " + student.getGlass());
		str.append("\n学    号 : " + student.getNo());
		introduce.setText(str.toString());
		if (bitmap != null) {
			img_header.setImageBitmap(bitmap);
		}
	}

	/**
	 * Adding 0.5 before the cast rounds to the nearest pixel; 10 dp at density 1.5 gives 15.5,
	 * which becomes 15.
	 */
	public static int dip2px(Context context, float dipValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	private Handler	handler	= new Handler() {

							@Override
							public void handleMessage(Message msg) {
								switch (msg.what) {
									case 1:
										// data: 数据请求成功
										setValues();
										// The adapter is built once and keeps the linkds list it
										// was given.
										if (adapter == null) {
											adapter = new ProcessAdapter(LeaveSchActivity.this, linkds);
											listView.setAdapter(adapter);
										} else {
											listView.setAdapter(adapter);
										}
										break;
									case 2:// 你不是毕业生
										showMessage("你不是毕业生");
										finish();
										break;
								}
								// The dialog is hidden on both paths, including just after finish
								// on failure.
								hideProgressDialog();
							};

						};
}
