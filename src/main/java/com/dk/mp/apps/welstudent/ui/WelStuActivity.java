/*
 * Shows the admitted student's welcome page. On creation it binds the views, then, when the
 * network is up, fetches the student record on a background thread and reports the outcome to the
 * main-thread handler as a message code. The handler fills in the name, admission text and photo
 * and shows the profile view, or shows the not-admitted view, then hides the progress dialog.
 * Clicks on the entry tiles open the related screens, some passing the student's id or photo.
 * Tapping the photo opens the user info screen and sets a flag, so the student is loaded again
 * when this activity restarts.
 */
package com.dk.mp.apps.welstudent.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.entity.WelStudent;
import com.dk.mp.apps.welstudent.http.WelStuHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;

@SuppressLint("HandlerLeak")
public class WelStuActivity extends MyActivity implements View.OnClickListener {
	private ScrollView personView;
	private LinearLayout lostView;
	/**
	 * Set only when the photo opens the user info screen; onRestart reloads the student only while
	 * it is set, then clears it.
	 */
	private boolean refresh = false;
	
	private WelStuHttpUtil welStuHttpUtil;
	// 学生信息
	private WelStudent student;
	private LinearLayout toTell;
	// 姓名、电话、介绍文字
	private TextView userName, tel, introduce;
	private ImageView img_header;
	// 功能入口
	private LinearLayout lin_bdxz, lin_bdlc, lin_ydj, lin_jbtx, lin_xszx, lin_map;
	
	/**
	 * Written by the worker thread before it posts code 1; setValues shows it only when it is not
	 * null.
	 */
	private Bitmap bitmap;
	/**
	 * Runs on the main thread. Codes 1 and 3 fill in and show the profile, code 2 shows the
	 * not-admitted view, and every code ends by hiding the progress dialog.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setValues();
				personView.setVisibility(View.VISIBLE);
				break;
			case 2:// 未录取
				lostView.setVisibility(View.VISIBLE);
				break;
			case 3:// 无照片
				setValues();
				personView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			hideProgressDialog();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_welstu_main);
		setTitle(R.string.welstu_name);
		findView();
		getUser_2();
	}

	/**
	 * When the network check fails, no dialog is shown and nothing is fetched, so neither view is
	 * changed. Codes: no record gives 2; a photo with an empty name gives 2; an empty photo gives
	 * 3 with no download, whatever the name; a photo and a name give 1 after downloading the
	 * image.
	 */
	private void getUser_2() {
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {
				public void run() {

					student = welStuHttpUtil.getStuInfo(WelStuActivity.this);

					if (student != null) {
						if (StringUtils.isNotEmpty(student.getPhoto())) {
							if (StringUtils.isNotEmpty(student.getName())) {
								// 获取图片
								bitmap = ImageUtil.getImage(student.getPhoto());
								// Sent only after the image download returns, so the handler sees
								// the new bitmap.
								handler.sendEmptyMessage(1);
							} else {
								handler.sendEmptyMessage(2);
							}
						} else {
							handler.sendEmptyMessage(3);
						}
					} else {
						handler.sendEmptyMessage(2);
					}
				}
			}).start();
		}
	}

	/**
	 * Must run before getUser_2, because it creates welStuHttpUtil, which the worker uses, and
	 * binds the views that the handler fills in.
	 */
	public void findView() {
		welStuHttpUtil = new WelStuHttpUtil();
		personView = (ScrollView) findViewById(R.id.personView);
		lostView = (LinearLayout) findViewById(R.id.lostView);
		// 打电话的组件
		toTell = (LinearLayout) findViewById(R.id.toTell);
		userName = (TextView) findViewById(R.id.userName);
		tel = (TextView) findViewById(R.id.tel);
		introduce = (TextView) findViewById(R.id.introduce);
		img_header = (ImageView) findViewById(R.id.photo);

		lin_bdxz = (LinearLayout) findViewById(R.id.lin_bdxz);
		lin_bdlc = (LinearLayout) findViewById(R.id.lin_bdlc);
		lin_ydj = (LinearLayout) findViewById(R.id.lin_ydj);
		lin_jbtx = (LinearLayout) findViewById(R.id.lin_jbtx);
		lin_xszx = (LinearLayout) findViewById(R.id.lin_xszx);
		lin_map = (LinearLayout) findViewById(R.id.lin_map);

		lin_map.setOnClickListener(this);
		lin_bdxz.setOnClickListener(this);
		lin_bdlc.setOnClickListener(this);
		lin_ydj.setOnClickListener(this);
		lin_jbtx.setOnClickListener(this);
		lin_xszx.setOnClickListener(this);
		toTell.setOnClickListener(this);
		img_header.setOnClickListener(this);
	}

	/**
	 * Builds the admission sentence from the department and, when it is not empty, the specialty.
	 * For example, department "X" and specialty "Y" give "恭喜您被我校X,Y专业录取", and with no specialty
	 * "恭喜您被我校X录取". The empty-string prefix turns a null name into the text "null".
	 */
	public void setValues() {
		userName.setText("" + student.getName());
		StringBuffer str = new StringBuffer();
		str.append("恭喜您被我校" + student.getDepartment());
		if(StringUtils.isNotEmpty(student.getSpecialty())) {
			str.append("," + student.getSpecialty() + "专业");
		}
		str.append("录取");
		introduce.setText(str.toString());
		// Only a non-null bitmap replaces the header image.
		if (bitmap != null) {
			img_header.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {
		// The 报到流程 and 问题列表 entries read student, which only the load in getUser_2 assigns;
		// a reload that found no student leaves them doing nothing.
		if (v == lin_bdxz) {
			// 新生须知
			Intent intent = new Intent();
			intent.setClass(WelStuActivity.this, WelStuAttationActivity.class);
			startActivity(intent);
		} else if (v == lin_bdlc && student != null) {
			// 报到流程
			Intent intent = new Intent();
		    intent.putExtra("idStu", student.getId());
			intent.setClass(WelStuActivity.this, WelStuProcessActivity.class);
			startActivity(intent);
		} else if (v == lin_ydj) {
			// 预登记
			Intent intent = new Intent();
			intent.setClass(WelStuActivity.this, WelStuRegisterActivity.class);
			startActivity(intent);
		} else if (v == lin_jbtx) {
			// 同乡查询
			Intent intent = new Intent();
			intent.setClass(WelStuActivity.this, WelStuPeerTabActivity.class);
			startActivity(intent);
		} else if (v == toTell) {
			// 打电话
			Uri uri = Uri.parse("tel:" + tel.getText().toString());
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
		} else if (v == img_header) {
			// Marks that the profile may have changed, so onRestart fetches the student again.
			refresh = true;
			Intent intent = new Intent();
			intent.setClass(WelStuActivity.this, UserInfoActivity.class);
			startActivity(intent);
		} else if (v == lin_xszx && student != null) {
			// 问题列表
			Intent intent = new Intent();
			intent.putExtra("img", student.getPhoto());
			intent.setClass(WelStuActivity.this, WelStuQuestionListActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Only a return that follows the photo tap reloads; returns from the other screens keep
		// the current data.
		if (refresh) {
			getUser_2();
			refresh = false;
		}
	}

}
