/*
 * Shows the apps of one category, whose id comes from the "id" intent extra, in a grid. init reads
 * the category from AppDBHelper on a worker thread and puts in four built-in apps when it is
 * empty. The handler then stores the list in map under that id and sets the adapter on the main
 * thread. Taps and long-presses look rows up in map by position. A tap opens a web page or hands
 * the app to AppUtil. A long-press offers a home-screen shortcut to logged-in users. An
 * "action.refreshApp" broadcast re-runs init until onDestroy unregisters the receiver.
 */
package com.dk.mp.main.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.app.App;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.app.AppUtil;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.framework.R;
import com.dk.mp.main.ShortCatActivity;
import com.dk.mp.main.app.adapter.AppGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用列表界面
 */
public class AppsListActivity extends MyActivity {
	private Context context = this;
	private GridView gridView;
	private AppGridAdapter adpter;
	/**
	 * Category id from the intent; it is the key for map and for the database query.
	 */
	private String idType;
	/**
	 * Category id to the list on screen; click handlers read it so that a grid position matches
	 * the adapter's row.
	 */
	private Map<String, List<App>> map = new HashMap<String, List<App>>();
	/**
	 * Hand-off from the loading thread to the handler; each init overwrites it.
	 */
	List<App> temp;

	// 创建桌面快捷方式用到的图标
	private int icon = R.drawable.shortcat_url_icon;
	/**
	 * Gives the stored user, whose first field is sent as idUser in the welcome and leave URLs.
	 */
	CoreSharedPreferencesHelper helper;
	/**
	 * Its login state gates shortcut creation.
	 */
	MpApplication myApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_apps);
		helper =new CoreSharedPreferencesHelper(this);

		myApplication = (MpApplication)getApplication();
		gridView = (GridView) findViewById(R.id.appgrid);
		gridView.setSelector(new ColorDrawable(0));// 设置按下颜色为透明
		gridView.setOnItemClickListener(onItemClickListener);
		gridView.setOnItemLongClickListener(onItemLongClickListener);

		idType = getIntent().getStringExtra("id");
		Logger.info("idType:" + idType);

		init();

		// Later refresh broadcasts reload this category in place; the matching unregister is in
		// onDestroy.
		BroadcastUtil.registerReceiver(context, mRefreshBroadcastReceiver, "action.refreshApp");
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mRefreshBroadcastReceiver);
	}
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action.refreshApp")) {
				Logger.info("AppsTabActivity.mRefreshBroadcastReceiver:"+"action.refreshApp");
				init();
			}
		}
	};


	private void init() {
		// The progress dialog is attached to the hosting parent activity, and the handler hides it
		// once the list is shown.
		showProgressDialog(this.getParent());
		new Thread(new Runnable() {
			@Override
			public void run() {
				temp = new AppDBHelper(AppsListActivity.this).getAppByCat(idType);
				// 没有应用时显示默认应用
				if (temp.size() == 0) {
					List<App> list = new ArrayList<App>();
					App app1 = new App();
					app1.setId("1100000");
					app1.setIcon("app_introdu");
					app1.setName("学院概况");
					app1.setOpen("true");
					app1.setUrl("");
					app1.setCodeApp("introduRest");
					app1.setIdCat("1");
					list.add(app1);
					
					App app2 = new App();
					app2.setId("900000");
					app2.setIcon("app_yellopage");
					app2.setName("黄页");
					app2.setOpen("true");
					app2.setUrl("");
					app2.setCodeApp("yellowpage");
					app2.setIdCat("1");
					list.add(app2);
					
					App app3 = new App();
					app3.setId("100000");
					app3.setIcon("app_news");
					app3.setName("学校新闻");
					app3.setOpen("true");
					app3.setUrl("");
					app3.setCodeApp("newsRest");
					app3.setIdCat("1");
					list.add(app3);
					
					App app4 = new App();
					app4.setId("200000");
					app4.setIcon("app_xyfg");
					app4.setName("校园风光");
					app4.setOpen("true");
					app4.setUrl("");
					app4.setCodeApp("schoolScenery");
					app4.setIdCat("3");
					list.add(app4);
					temp = list;
				}
				// temp is written on the worker thread; the handler puts it in the map as it shows it.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * Created during field setup on the main thread, so messages run there and touching the grid
	 * is allowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			map.put(idType, temp);
			if (temp.size() >= 0) {
				adpter = new AppGridAdapter(context, temp);
				gridView.setAdapter(adpter);
			}
			hideProgressDialog();
		};
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
			try {
				String[] dbUser = helper.getUser();

				// Before the first load finishes map has no entry for idType, so this throws, and
				// the catch below ignores the tap.
				App app = map.get(idType).get(position);
				// App ids 600000 and 700000 open web pages built from rootUrl, e.g. rootUrl +
				// "welStuWelcome?idUser=" + first user field; with no stored user they fall
				// through to checkApp.
				if ("600000".equals(app.getId()) && dbUser != null && dbUser.length > 0) {
					new AppUtil(AppsListActivity.this).startUrlActivity(getString(R.string.rootUrl)+"welStuWelcome?idUser="+dbUser[0], app.getName());
				}else if("700000".equals(app.getId()) && dbUser != null && dbUser.length > 0){
					new AppUtil(AppsListActivity.this).startUrlActivity(getString(R.string.rootUrl)+"leaveStuWelcome?idUser="+dbUser[0], app.getName());
				}else {
					new AppUtil(AppsListActivity.this).checkApp(app);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 长按创建桌面快捷方式
	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long arg3) {

			// Shortcut creation is offered only to a logged-in user; others get a message.
			if(myApplication.isLogin()){
				view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out_enter));
				final App app = map.get(idType).get(position);
	
				// An app with a package name gets a message and no shortcut.
				if (StringUtils.isNotEmpty(app.getPackageName())) {
					showMessage(R.string.shortcat_3rd);
				} else {
					// URL apps use the generic link icon; others look up a drawable by the app's
					// icon name.
					if (StringUtils.isNotEmpty(app.getUrl())) {
						// Stored in a field, not a local, because the dialog's click listener
						// reads it later.
						icon = R.drawable.shortcat_url_icon;
					} else {
						icon = ImageUtil.getResource(context, app.getIcon());
					}
	
					final AlertDialog alert = new AlertDialog(AppsListActivity.this.getParent());
					// The "xxxx" placeholder in the string resource is replaced with the app name.
					String content = getString(R.string.shortcat_content).replace("xxxx", app.getName());
					alert.show(getString(R.string.shortcat), content, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							alert.cancel();
							createSystemSwitcherShortCut(context, icon, app.getName(), app.getId());
						}
					});
				}
			}else{
				showMessage("您必须登录后才可创建快捷方式");
			}


			// Returning true marks the long-press as handled, so the grid does not also deliver a
			// normal item click.
			return true;
		}
	};

	/**
	 * 创建桌面快捷方式
	 */
	private void createSystemSwitcherShortCut(Context context, int icon, String appName, String idApp) {
		// Builds the launcher's INSTALL_SHORTCUT broadcast; the shortcut starts ShortCatActivity
		// with the app id as "idApp". The success message means only that the broadcast was sent,
		// because sendBroadcast does not report whether a launcher added the icon.
		try {
			Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(context, icon);

			// Asks the launcher not to add a second shortcut with the same name.
			addIntent.putExtra("duplicate", false);

			// 快捷方式的动作
			Intent myIntent = new Intent(context, ShortCatActivity.class);
			myIntent.putExtra("idApp", idApp);
			// Needed because the shortcut starts this activity from the home screen, outside the
			// app's own task.
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, appName);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
			addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);

			context.sendBroadcast(addIntent);
			showMessage(R.string.shortcat_success);
		} catch (Exception e) {
			showMessage(R.string.shortcat_fail);
		}
	}
}
