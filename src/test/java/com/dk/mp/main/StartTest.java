package com.dk.mp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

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
		assertEquals(6, new AppDBHelper(Host.context()).getAllApp().size());
		HomeActivity home = (HomeActivity) Host.currentTab(main);
		ListView news = (ListView) home.findViewById(R.id.listView);
		assertEquals(1 + 3, news.getCount());

		// a news item, then a slide, opens the detail
		news.performItemClick(null, 1, 0);
		Intent intent = Host.nextIntent(home);
		assertEquals("com.dk.mp.apps.news.NewsDetailActivity", intent.getComponent().getClassName());
		assertEquals("news", intent.getStringExtra("from"));
		assertEquals("11", intent.getStringExtra("id"));
		ViewPager slides = (ViewPager) home.findViewById(R.id.ScrollLayout);
		slides.getChildAt(0).performClick();
		intent = Host.nextIntent(home);
		assertEquals("1", intent.getStringExtra("id"));
		assertEquals("slide", intent.getStringExtra("from"));
	}

	@Test
	public void offlineWaitsTwoSeconds() {
		Host.offline();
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
		TabIActivity main = Host.start(TabIActivity.class, new Intent(Host.context(), TabIActivity.class).putExtra("app", "true"));
		assertNotNull((AppsTabActivity) Host.currentTab(main));
		assertTrue(main.findViewById(R.id.apps).isSelected());
	}
}
