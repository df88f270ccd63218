/*
 * Covers app start through the splash screen in three cases: online with a stored user, offline,
 * and the main screen's "app" extra. With a stored user, the splash logs in again with the stored
 * password, loads 23 apps and hands over to TabIActivity. That screen's home tab lists news and
 * holds a slide pager, and both open NewsDetailActivity. Offline, the splash still reaches the
 * home tab, but only after at least two seconds and without storing a news list.
 */
package com.dk.mp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.news.NewsDetailActivity;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.framework.R;
import com.dk.mp.main.app.AppsTabActivity;
import com.dk.mp.main.home.HomeActivity;
import com.dk.mp.main.tab.TabIActivity;
import com.dk.mp.splash.SplashActivity;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void onlineWithStoredUser() {
		Host.server();
		new CoreSharedPreferencesHelper(Host.context()).setUser("2012001", "123456", null, "张三");
		SplashActivity splash = Host.start(SplashActivity.class);
		Host.waitFor(() -> splash.isFinishing());
		TabIActivity main = Host.next(splash);

		assertEquals("123456", Host.server().last("login").params.get("psw"));
		assertTrue(((MpApplication) RuntimeEnvironment.getApplication()).isLogin());
		assertEquals(23, new AppDBHelper(Host.context()).getAllApp().size());
		HomeActivity home = (HomeActivity) Host.currentTab(main);
		ListView news = (ListView) home.findViewById(R.id.listView);
		// Four rows: one row comes before the three news items, so position 1 is the first news
		// item, whose detail is requested by id 11.
		assertEquals(1 + 3, news.getCount());

		// a news item, then a slide, opens the detail
		news.performItemClick(null, 1, 0);
		NewsDetailActivity detail = Host.next(home);
		// Detail text loads asynchronously, so the test waits until the name field is filled.
		Host.waitFor(() -> text(detail, R.id.name).length() > 0);
		assertEquals("我校在全省大学生程序设计竞赛中获佳绩", text(detail, R.id.name));
		assertEquals("11", Host.server().last("apps/newsRest/getDetail").params.get("id"));
		ViewPager slides = (ViewPager) home.findViewById(R.id.ScrollLayout);
		// The first page of the slide pager opens a detail fetched from getSlideDetail instead of
		// the news service.
		slides.getChildAt(0).performClick();
		NewsDetailActivity slide = Host.next(home);
		Host.waitFor(() -> text(slide, R.id.name).length() > 0);
		assertEquals("新学期开学典礼隆重举行", text(slide, R.id.name));
		assertEquals("1", Host.server().last("home/homeService/getSlideDetail").params.get("id"));
	}

	private static String text(NewsDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void offlineWaitsTwoSeconds() {
		Host.offline();
		// Real time is measured around the start, so this test takes at least two seconds to run.
		long start = System.currentTimeMillis();
		SplashActivity splash = Host.start(SplashActivity.class);
		Host.waitFor(() -> splash.isFinishing());
		assertTrue(System.currentTimeMillis() - start >= 2000);
		TabIActivity main = Host.next(splash);
		assertTrue(Host.currentTab(main) instanceof HomeActivity);
		assertNull(new CoreSharedPreferencesHelper(Host.context()).getValue("newsList"));
	}

	@Test
	public void appExtraOpensAppsTab() {
		// The string extra app="true" makes the main screen open on the apps tab and mark its
		// button as selected.
		TabIActivity main = Host.start(TabIActivity.class, new Intent(Host.context(), TabIActivity.class).putExtra("app", "true"));
		assertNotNull((AppsTabActivity) Host.currentTab(main));
		assertTrue(main.findViewById(R.id.apps).isSelected());
	}
}
