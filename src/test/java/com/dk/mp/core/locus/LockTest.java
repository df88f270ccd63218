/*
 * Tests the gesture lock: setting a pattern from settings, locking one app and opening it with the
 * pattern, the ten-try limit, and the forgot path. Patterns are drawn as touch events over the
 * lock view. LocusPassWordView keeps the saved pattern, and verify() sets it to "0125", which
 * draw(…, 0, 1, 2, 5) matches. Each wrong draw lowers the count of tries left. The tenth wrong
 * draw, like the forgot path, clears the pattern and the stored user and leads to the login
 * screen.
 */
package com.dk.mp.core.locus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dk.mp.core.activity.user.LoginActivity;
import com.dk.mp.core.entity.OAMoudel;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.framework.R;
import com.dk.mp.main.app.AppsListActivity;
import com.dk.mp.main.app.AppsTabActivity;
import com.dk.mp.main.setting.SettingAppLockActivity;
import com.dk.mp.main.setting.TabSettingActivity;
import com.dk.mp.main.tab.TabIActivity;
import com.dk.mp.splash.manager.SplashManager;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

	/** Draws through the given cells of the 3x3 grid (0 top left, 8 bottom right). */
	private static void draw(LockActivity lock, int... cells) {
		// Uses the largest centred square in the view, split into thirds. Cell c sits at column c
		// % 3 and row c / 3, and each touch lands in the centre of its cell. Example: a 300x400
		// view gives side 300 and cell 100, so cell 5 (column 2, row 1) is touched at x = 0 + 200
		// + 50 = 250 and y = 50 + 100 + 50 = 200.
		View view = lock.findViewById(R.id.id_lock_view);
		float side = Math.min(view.getWidth(), view.getHeight()), cell = side / 3;
		long t = SystemClock.uptimeMillis();
		// Runs cells.length + 1 times: DOWN on the first cell, MOVE through the rest, and a final
		// UP on the last cell, which the clamped index repeats. cells must not be empty, because
		// cells[-1] would throw.
		for (int i = 0; i <= cells.length; i++) {
			int c = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (view.getWidth() - side) / 2 + cell * (c % 3) + cell / 2,
					(view.getHeight() - side) / 2 + cell * (c / 3) + cell / 2, 0));
		}
	}

	private static String hint(LockActivity lock) {
		return ((TextView) lock.findViewById(R.id.id_lock_hint)).getText().toString();
	}

	private static LockActivity verify() {
		// A user is stored first so the tenth-try and forgot tests can check that it is removed.
		new CoreSharedPreferencesHelper(Host.context()).setUser("2012001", "123456", null, "张三");
		LocusPassWordView.setPassword(Host.context(), "0125");
		return Host.start(LockActivity.class, new Intent(Host.context(), LockActivity.class).putExtra("action", "vertify"));
	}

	@Test
	public void setLockAnAppAndOpenIt() {
		Host.server();
		// Loading the app list first gives the lock settings their rows. The sixth row, index 5,
		// is the app with id 3900100.
		SplashManager.getMyAppList(Host.context());
		TabIActivity main = Host.start(TabIActivity.class);
		main.findViewById(R.id.setting).performClick();
		TabSettingActivity settings = (TabSettingActivity) Host.currentTab(main);
		settings.findViewById(R.id.applock).performClick();
		LockActivity set = Host.next(settings);
		// Setting a pattern takes two matching draws. A second draw that differs is rejected with
		// a hint and setting starts again, so the two draws of 0,1,2,5 that follow are a fresh
		// first and second.
		draw(set, 0, 1, 2, 5);
		assertEquals("请再次绘制解锁图像", hint(set));
		draw(set, 0, 1, 2, 4);
		assertEquals("绘制解锁图像与第一次不相同，请重新绘制", hint(set));
		draw(set, 0, 1, 2, 5);
		draw(set, 0, 1, 2, 5);
		assertFalse(LocusPassWordView.isPasswordEmpty(set));

		// the per-app switches: lock 收文 (the sixth app)
		SettingAppLockActivity locks = Host.next(set);
		ViewGroup rows = (ViewGroup) locks.findViewById(R.id.mylistview);
		assertEquals("收文", ((TextView) rows.getChildAt(5).findViewById(R.id.appname)).getText().toString());
		rows.getChildAt(5).findViewById(R.id.slipbtn).performClick();
		assertEquals("true", new CoreSharedPreferencesHelper(locks).getValue("lock_3900100"));

		main.findViewById(R.id.apps).performClick();
		AppsTabActivity tabs = (AppsTabActivity) Host.currentTab(main);
		// The apps tab builds its category pages asynchronously, so the test waits for page "0"
		// and then its grid adapter before clicking.
		Host.waitFor(() -> tabs.getLocalActivityManager().getActivity("0") != null);
		AppsListActivity all = (AppsListActivity) tabs.getLocalActivityManager().getActivity("0");
		GridView grid = (GridView) all.findViewById(R.id.appgrid);
		Host.waitFor(() -> grid.getAdapter() != null);
		grid.performItemClick(null, 5, 0);
		LockActivity lock = Host.next(all);
		// A wrong pattern leaves 9 tries. The right pattern then opens the app's screen with its
		// OAMoudel in the extras.
		draw(lock, 0, 3, 6, 7);
		assertEquals("密码错误你还可以输入9次", hint(lock));
		draw(lock, 0, 1, 2, 5);
		Intent oa = Host.nextIntent(lock);
		assertEquals("com.dk.mp.apps.oanew.activity.OATabActivity", oa.getComponent().getClassName());
		assertEquals("OA_SW", ((OAMoudel) oa.getExtras().getParcelable("oaMoudel")).getType());
	}

	@Test
	public void tenWrongDrawsThenLogin() {
		LockActivity lock = verify();
		// Nine wrong draws still keep the lock screen open. The tenth finishes it, opens
		// LoginActivity, and clears both the pattern and the stored user.
		for (int i = 0; i < 9; i++) {
			draw(lock, 0, 3, 6, 7);
		}
		assertFalse(lock.isFinishing());
		draw(lock, 0, 3, 6, 7);
		assertTrue(lock.isFinishing());
		assertEquals(LoginActivity.class.getName(), Host.nextIntent(lock).getComponent().getClassName());
		assertTrue(LocusPassWordView.isPasswordEmpty(lock));
		assertNull(new CoreSharedPreferencesHelper(lock).getUser());
		// the tries start again at ten
		LockActivity again = verify();
		draw(again, 0, 3, 6, 7);
		assertEquals("密码错误你还可以输入9次", hint(again));
	}

	@Test
	public void forgotLogsOutAndOpensLogin() {
		// The server is needed because the forgot path logs out through it, and the logout request
		// is checked below.
		Host.server();
		LockActivity lock = verify();
		// Forgot asks for confirmation in a dialog. After ok the lock screen finishes
		// asynchronously, and the next intent carries from="main".
		lock.findViewById(R.id.id_forget_pwd).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Host.waitFor(() -> lock.isFinishing());
		assertTrue(Host.server().last("logout") != null);
		assertEquals("main", Host.nextIntent(lock).getStringExtra("from"));
		assertNull(new CoreSharedPreferencesHelper(lock).getUser());
		assertTrue(LocusPassWordView.isPasswordEmpty(lock));
	}
}
