/*
 * Covers login, the user's own info screen and another user's info, reached mostly through the
 * settings tab of the main screen, and then two UserManager calls. Each test calls Host.server()
 * first, because login, logout, user info and modifyUser are requests to that server; last(path)
 * reads back the latest request. A successful login fills the stored user, the app list (23 apps)
 * and the push alias. Logout clears the user info and leaves 4 apps.
 */
package com.dk.mp.core.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.framework.R;
import com.dk.mp.main.setting.TabSettingActivity;
import com.dk.mp.main.tab.TabIActivity;
import com.dk.mp.test.Host;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserTest {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The settings tab of the main screen. */
	static TabSettingActivity settings() {
		// Views of the tab are looked up on the returned tab activity, not on main, because the
		// tab content lives in its own activity.
		TabIActivity main = Host.start(TabIActivity.class);
		main.findViewById(R.id.setting).performClick();
		return (TabSettingActivity) Host.currentTab(main);
	}

	/**
	 * Fills the id and password and presses ok. The caller checks the outcome, because a wrong
	 * password is reported only later, by toast.
	 */
	private static void login(LoginActivity login, String uid, String psw) {
		((EditText) login.findViewById(R.id.uid)).setText(uid);
		((EditText) login.findViewById(R.id.psw)).setText(psw);
		login.findViewById(R.id.ok).performClick();
	}

	@Test
	public void loginFromSettings() {
		Host.server();
		TabSettingActivity settings = settings();
		assertEquals("点击登录", text(settings, R.id.name));
		settings.findViewById(R.id.login).performClick();
		Host.idle();
		LoginActivity login = Host.next(settings);

		// A single space counts as empty input and gets the nullInputLabel toast. A wrong password
		// gets login_error asynchronously, hence waitFor, and no user is stored.
		login(login, " ", "123456");
		assertEquals(login.getString(R.string.nullInputLabel), Host.toast());
		login(login, "2012001", "wrong");
		Host.waitFor(() -> login.getString(R.string.login_error).equals(Host.toast()));
		assertNull(new CoreSharedPreferencesHelper(login).getUser());

		// After a correct login the login screen finishes. The settings tab, still open
		// underneath, now shows the account's name and school.
		login(login, "2012001", "123456");
		Host.waitFor(() -> login.isFinishing());
		assertEquals("2012001", new CoreSharedPreferencesHelper(login).getUser()[0]);
		assertEquals(23, new AppDBHelper(login).getAllApp().size());
		assertEquals("2012001", JPushInterface.alias);
		assertEquals("张三", text(settings, R.id.xm));
		assertEquals("院系：信息工程学院", text(settings, R.id.bmhyx));
	}

	@Test
	public void ownInfoNicknameAndLogout() {
		Host.server();
		MpApplication app = (MpApplication) RuntimeEnvironment.getApplication();
		// Logs in directly through UserHttpUtil and sets the login flag by hand. The settings tab
		// then opens in its logged-in state, and its login button leads to UserInfoActivity
		// instead of LoginActivity.
		UserHttpUtil.login(app, "2012001", "123456");
		app.setLogin(true);
		TabSettingActivity settings = settings();
		settings.findViewById(R.id.login).performClick();
		UserInfoActivity info = Host.next(settings);
		assertEquals("信息工程学院", text(info, R.id.xueyuan));

		// Clicking the name opens a dialog with a content field. Its ok saves the nickname both on
		// screen and in preferences under "nick".
		info.findViewById(R.id.userName).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content)).setText("小张");
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		assertEquals("小张", text(info, R.id.userName));
		assertEquals("小张", new CoreSharedPreferencesHelper(app).getValue("nick"));

		// Logout is asynchronous, so the test waits for the login flag to clear before checking
		// the request, the cleared info, the app count and the header.
		info.findViewById(R.id.loginout).performClick();
		Host.waitFor(() -> !app.isLogin());
		assertTrue(Host.server().last("logout") != null);
		assertNull(new CoreSharedPreferencesHelper(app).getUserInfo());
		assertEquals(4, new AppDBHelper(app).getAllApp().size());
		assertEquals("点击登录", text(settings, R.id.name));
	}

	@Test
	public void anotherUsersInfo() {
		Host.server();
		// A nickname is stored for the own account first. This shows that another user's screen
		// ignores it and shows that user's own name.
		new CoreSharedPreferencesHelper(Host.context()).setValue("nick", "小张"); // mine, not shown here
		UserInfoActivity info = Host.start(UserInfoActivity.class,
				new Intent(Host.context(), UserInfoActivity.class).putExtra("idUser", "2012002"));
		// The other user's details arrive later, so the test waits on the major field before
		// reading the name.
		Host.waitFor(() -> "会计学".equals(text(info, R.id.zhuanye)));
		assertEquals("李四", text(info, R.id.userName));
		// Counting the shown dialogs before and after the click proves that no nickname dialog
		// opens for another user.
		int shown = ShadowDialog.getShownDialogs().size();
		info.findViewById(R.id.userName).performClick(); // no nickname box
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void checkLoginAndModifyUser() {
		Host.server();
		assertTrue(UserManager.checkLogin(Host.context()));
		User user = new User();
		user.setEmail("zs@example.edu.cn");
		// modifyUser returns null here, and the request carries the user's email as the "email"
		// parameter.
		assertNull(UserManager.modifyUser(Host.context(), user));
		assertEquals("zs@example.edu.cn", Host.server().last("home/homeService/modifyUser").params.get("email"));
	}
}
