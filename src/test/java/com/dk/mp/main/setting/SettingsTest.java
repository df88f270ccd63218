/*
 * Checks the settings tab one feature at a time: a teacher's header, the push switch, hiding an
 * app, recommended apps, feedback, the version check and download, cache cleaning, the about page,
 * and that closing the main screen unregisters the tab's receiver. Each test reaches the tab
 * through settings(), which starts TabIActivity and switches tabs. Tests that need server data
 * call Host.server() first. Results are read from preferences, JPushInterface fields, toasts,
 * dialogs and the next started intent.
 */
package com.dk.mp.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dk.mp.core.activity.user.UserHttpUtil;
import com.dk.mp.core.app.App;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.framework.R;
import com.dk.mp.main.app.AppsListActivity;
import com.dk.mp.main.app.AppsTabActivity;
import com.dk.mp.main.tab.TabIActivity;
import com.dk.mp.splash.manager.SplashManager;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** The settings tab of the main screen. */
	private static TabSettingActivity settings() {
		TabIActivity main = Host.start(TabIActivity.class);
		main.findViewById(R.id.setting).performClick();
		// The tab content is a separate activity, so views must be looked up on the returned tab,
		// not on main.
		return (TabSettingActivity) Host.currentTab(main);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void teacherHeaderShowsDepartment() {
		Host.server();
		// A teacher account shows its unit under the 部门 label, where a student account shows 院系.
		UserHttpUtil.login(Host.context(), "t001", "x");
		TabSettingActivity settings = settings();
		assertEquals("王老师", text(settings, R.id.xm));
		assertEquals("部门：教务处", text(settings, R.id.bmhyx));
	}

	@Test
	public void closedMainScreenDropsTheSettingsReceiver() {
		// setup() creates, starts and resumes the screen, and the settings tab is opened so its
		// receiver is registered. After destroy, no registered receiver may still listen for
		// "login".
		ActivityController<TabIActivity> c = Robolectric.buildActivity(TabIActivity.class).setup();
		c.get().findViewById(R.id.setting).performClick();
		c.pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.intentFilter.hasAction("login")));
	}

	@Test
	public void pushSwitch() {
		TabSettingActivity settings = settings();
		CheckBox push = (CheckBox) settings.findViewById(R.id.openpush);
		// The first click turns push off: "false" is stored and no push days remain. The second
		// click turns it back on for all 7 days, with 23 as the end hour.
		push.performClick();
		assertEquals("false", new CoreSharedPreferencesHelper(settings).getValue("PREFS_OPEN"));
		assertTrue(JPushInterface.pushDays.isEmpty());
		push.performClick();
		assertEquals(7, JPushInterface.pushDays.size());
		assertEquals(23, JPushInterface.pushEndHour);

		// Offline, the click is not applied: the box stays checked and the stored value stays
		// "true".
		Host.offline();
		push.performClick();
		assertTrue(push.isChecked());
		assertEquals("true", new CoreSharedPreferencesHelper(settings).getValue("PREFS_OPEN"));
	}

	@Test
	public void hiddenAppLeavesTheGrid() {
		Host.server();
		// Loading the 23 apps gives the settings list one row per app. Switching off the first row
		// hides that app.
		SplashManager.getMyAppList(Host.context());
		TabSettingActivity settings = settings();
		settings.findViewById(R.id.appset).performClick();
		SettingAppSetActivity appset = Host.next(settings);
		ViewGroup rows = (ViewGroup) appset.findViewById(R.id.mylistview);
		assertEquals(23, rows.getChildCount());
		rows.getChildAt(0).findViewById(R.id.slipbtn).performClick();
		assertEquals("您已关闭该应用", Host.toast());
		// Back returns to the main screen on its apps tab. Its grid is rebuilt without the hidden
		// app, leaving 22, with 校园卡 now first.
		appset.findViewById(R.id.back).performClick();

		TabIActivity main = Host.next(appset);
		AppsTabActivity tabs = (AppsTabActivity) Host.currentTab(main);
		Host.waitFor(() -> tabs.getLocalActivityManager().getActivity("0") != null);
		AppsListActivity all = (AppsListActivity) tabs.getLocalActivityManager().getActivity("0");
		GridView grid = (GridView) all.findViewById(R.id.appgrid);
		Host.waitFor(() -> grid.getAdapter() != null);
		assertEquals(22, grid.getCount());
		assertEquals("校园卡", ((App) grid.getAdapter().getItem(0)).getName());
	}

	@Test
	public void recommendedAppsOpenOrDownload() {
		Host.server();
		ComponentName library = new ComponentName("com.example.library", "com.example.library.Main");
		// Adds an activity for com.example.library with a launcher filter to the shadow package
		// manager, so the first recommended app is found as installed.
		shadowOf(Host.context().getPackageManager()).addActivityIfNotPresent(library);
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(Host.context().getPackageManager()).addIntentFilterForActivity(library, main);

		TabSettingActivity settings = settings();
		settings.findViewById(R.id.apptj).performClick();
		SettingApkActivity apk = Host.next(settings);
		ListView list = (ListView) apk.findViewById(R.id.listView);
		Host.waitFor(() -> list.getCount() == 2);
		// An installed app's button reads 打开 and starts its launcher component. The other app's
		// button starts a view of its APK download URL.
		Button installed = (Button) list.getAdapter().getView(0, null, list).findViewById(R.id.download);
		assertEquals("打开", installed.getText().toString());
		installed.performClick();
		assertEquals(library, Host.nextIntent(apk).getComponent());
		list.getAdapter().getView(1, null, list).findViewById(R.id.download).performClick();
		assertEquals("http://127.0.0.1:8089/download/campusmap.apk", Host.nextIntent(apk).getDataString());
	}

	@Test
	public void feedback() {
		Host.server();
		TabSettingActivity settings = settings();
		settings.findViewById(R.id.feedback).performClick();
		SettingFeedBackActivity feedback = Host.next(settings);
		// An empty submit only shows a toast and sends no request. With content, the screen posts
		// the text as "content" to home/homeService/feedback and then finishes.
		feedback.findViewById(R.id.ok).performClick();
		assertEquals("请输入反馈内容", Host.toast());
		assertNull(Host.server().last("home/homeService/feedback"));
		((EditText) feedback.findViewById(R.id.content)).setText("希望增加课表提醒");
		feedback.findViewById(R.id.ok).performClick();
		Host.waitFor(() -> feedback.isFinishing());
		assertEquals("希望增加课表提醒", Host.server().last("home/homeService/feedback").params.get("content"));
	}

	@Test
	public void newerVersionDownloads() {
		Host.server();
		TabSettingActivity settings = settings();
		// The version check offers 1.1. Confirming downloads download/hnaq-1.1.apk, closes the
		// dialog and then starts an ACTION_VIEW intent.
		settings.findViewById(R.id.version).performClick();
		AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(((TextView) upgrade.findViewById(R.id.newVersion)).getText().toString().startsWith("1.1"));
		upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> !upgrade.isShowing());
		assertTrue(Host.server().last("download/hnaq-1.1.apk") != null);
		assertEquals(Intent.ACTION_VIEW, Host.nextIntent(settings).getAction());
	}

	@Test
	public void sameVersionIsTheNewest() {
		// With the installed versionCode set to 2, the check finds nothing newer and only shows a
		// toast.
		shadowOf(Host.context().getPackageManager()).getInternalMutablePackageInfo(Host.context().getPackageName()).versionCode = 2;
		TabSettingActivity settings = settings();
		settings.findViewById(R.id.version).performClick();
		assertEquals("已是最新版本", Host.toast());
	}

	@Test
	public void cleanCacheAndAbout() throws Exception {
		File old = new File(FileUtil.BASEFILEPATH, "cache.txt");
		old.getParentFile().mkdirs();
		old.createNewFile();
		// Backdates the file by 2 * 24 * 3600 * 1000 = 172,800,000 ms, two days. The cleanup
		// confirmed in the dialog must delete it. Cleaning reports by toast, so the test waits for
		// a toast first.
		old.setLastModified(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
		TabSettingActivity settings = settings();
		settings.findViewById(R.id.cleanCache).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Host.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("缓存清理完毕", Host.toast());
		assertFalse(old.exists());

		settings.findViewById(R.id.about).performClick();
		// The about page shows the current version name and a line that ends with the current year
		// from TimeUtils.getNowyear().
		SettingAboutActivity about = Host.next(settings);
		assertEquals("当前版本：1.0", text(about, R.id.version_new));
		assertTrue(text(about, R.id.rightTxt).endsWith(TimeUtils.getNowyear()));
	}
}
