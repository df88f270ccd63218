/*
 * Tests the apps tab: category tabs over grids of apps, a missing or failed app list, how grid
 * items open native, web or locked apps, and desktop shortcuts. Most tests first call loadApps(),
 * which fetches the categories and the user's app list into local storage; without it the grid
 * shows 4 apps. Each category is its own AppsListActivity inside the LocalActivityManager of
 * AppsTabActivity, keyed "0", "1" and so on by position. Each grid gets its adapter
 * asynchronously, so the tests wait for it.
 */
package com.dk.mp.main.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dk.mp.framework.R;
import com.dk.mp.core.app.AppCatManager;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.main.ShortCatActivity;
import com.dk.mp.main.tab.TabIActivity;
import com.dk.mp.splash.manager.SplashManager;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppsTabTest {

	/** The main screen on its apps tab, and the grid of its first category tab (全部). */
	private static AppsListActivity openAll(AppsTabActivity[] tabs) {
		TabIActivity main = Host.start(TabIActivity.class);
		main.findViewById(R.id.apps).performClick();
		tabs[0] = (AppsTabActivity) Host.currentTab(main);
		Host.waitFor(() -> tabs[0].getLocalActivityManager().getActivity("0") != null);
		AppsListActivity all = (AppsListActivity) tabs[0].getLocalActivityManager().getActivity("0");
		GridView grid = (GridView) all.findViewById(R.id.appgrid);
		Host.waitFor(() -> grid.getAdapter() != null);
		return all;
	}

	private static GridView grid(AppsListActivity list) {
		return (GridView) list.findViewById(R.id.appgrid);
	}

	private static void loadApps() {
		// The server must be up before the two requests. Categories are loaded before the app
		// list.
		Host.server();
		AppCatManager.initAppCatList(Host.context());
		SplashManager.getMyAppList(Host.context());
	}

	@Test
	public void categoriesAndApps() {
		loadApps();
		AppsTabActivity[] tabs = new AppsTabActivity[1];
		GridView grid = grid(openAll(tabs));
		// layout_top holds one label per category, 5 in all. Page "1" is the second category and
		// shows 10 of the 23 apps.
		ViewGroup names = (ViewGroup) tabs[0].findViewById(R.id.layout_top);
		assertEquals(5, names.getChildCount());
		assertEquals("全部", ((TextView) names.getChildAt(0)).getText().toString());
		assertEquals("办公", ((TextView) names.getChildAt(1)).getText().toString());
		assertEquals(23, grid.getCount());
		AppsListActivity office = (AppsListActivity) tabs[0].getLocalActivityManager().getActivity("1");
		Host.waitFor(() -> grid(office).getAdapter() != null);
		assertEquals(10, grid(office).getCount());
	}

	@Test
	public void failedListRequestKeepsStoredApps() throws IOException {
		loadApps();
		// An empty temporary folder leaves the server with nothing to return for the list. The
		// finally block restores the data folder, so later calls in the test run read the normal
		// data again. The 23 apps stored earlier must survive the failed request.
		Host.server().setFolder(Files.createTempDirectory("none").toString());
		try {
			SplashManager.getMyAppList(Host.context());
		} finally {
			Host.server().setFolder("stubs/server/data");
		}
		assertEquals(23, new AppDBHelper(Host.context()).getAllApp().size());
	}

	@Test
	public void builtInAppsWhenNoneStored() {
		GridView grid = grid(openAll(new AppsTabActivity[1]));
		assertEquals(4, grid.getCount());
	}

	@Test
	public void openWebIdAndLockedApps() {
		loadApps();
		// Marks app 1300000 as locked before the grid opens. It sits at position 1, so clicking it
		// opens LockActivity in verify mode with that id instead of opening the app.
		new CoreSharedPreferencesHelper(Host.context()).setValue("lock_1300000", "true");
		AppsListActivity all = openAll(new AppsTabActivity[1]);
		// Position 0 opens a native screen by class name. Position 3 opens a web screen that shows
		// the app's name as its title and loads its URL.
		grid(all).performItemClick(null, 0, 0);
		assertEquals("com.dk.mp.apps.notice.NoticeListActivity", Host.nextIntent(all).getComponent().getClassName());

		grid(all).performItemClick(null, 1, 0);
		Intent lock = Host.nextIntent(all);
		assertEquals("com.dk.mp.core.locus.LockActivity", lock.getComponent().getClassName());
		assertEquals("vertify", lock.getStringExtra("action"));
		assertEquals("1300000", lock.getStringExtra("id"));

		grid(all).performItemClick(null, 3, 0);
		android.app.Activity web = Host.next(all);
		assertEquals("校园网", ((TextView) web.findViewById(R.id.title)).getText().toString());
		assertEquals("http://127.0.0.1:8089/www/campus.html",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void everyListedAppOpensADeclaredScreen() throws Exception {
		loadApps();
		AppsListActivity all = openAll(new AppsTabActivity[1]);
		// The target of every item must be declared in the manifest, since getActivityInfo throws
		// for an unknown component, and must load with Class.forName. The class name is the
		// assertion message, so a failure names the bad entry.
		for (int i = 0; i < grid(all).getCount(); i++) {
			grid(all).performItemClick(null, i, 0);
			Intent open = Host.nextIntent(all);
			String cls = open.getComponent().getClassName();
			assertEquals(cls, cls, all.getPackageManager().getActivityInfo(open.getComponent(), 0).name);
			Class.forName(cls);
		}
	}

	@Test
	public void shortcutOpensTheApp() {
		loadApps();
		((MpApplication) RuntimeEnvironment.getApplication()).setLogin(true);
		AppsListActivity all = openAll(new AppsTabActivity[1]);
		GridView grid = grid(all);
		// A long press on position 2 offers a shortcut, and ok sends the launcher INSTALL_SHORTCUT
		// broadcast. The loop keeps the last matching broadcast; if there is none, install stays
		// null and the next line throws.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(2, null, grid), 2, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

		Intent install = null;
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) {
				install = i;
			}
		}
		assertEquals("图书馆", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent shortcut = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		// Starting ShortCatActivity with the shortcut's intent must forward to the app's own
		// screen.
		ShortCatActivity opener = Host.start(ShortCatActivity.class, shortcut);
		assertEquals("com.dk.mp.apps.library.ui.LibraryActivity", Host.nextIntent(opener).getComponent().getClassName());
	}
}
