/*
 * Tests the score query entry screen for its two roles. login() stores a user id and role before
 * the screen starts, and the role decides the request. A student gets the term list from
 * cjcx/xqlist with no search bar, and a term row opens the detail page in a WebView. A teacher
 * gets the course list from cjcx/kclist and a search screen whose result row passes a courseId on.
 * The failure test uses a user id for which the request fails and the error view is shown.
 */
package com.dk.mp.apps.queryscore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dk.mp.apps.queryscore.ui.HttpWebCodeActivity;
import com.dk.mp.apps.queryscore.ui.ScoreMainActivity;
import com.dk.mp.apps.queryscore.ui.ScoreSearchActivity;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.mp_cjcx.R;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreMainActivityTest {

	/**
	 * Must run before the activity starts, since the screen reads the stored user when it opens.
	 * The JSON nests userId and role under jsonp.data beside code 200.
	 */
	private static void login(String uid, String role) {
		CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(Host.context());
		helper.setLoginMsg(uid, "123456");
		helper.setUserInfo("{\"jsonp\":{\"code\":200,\"data\":{\"userId\":\"" + uid + "\",\"role\":\"" + role + "\"}}}");
	}


	@Test
	public void studentTermOpensScorePage() {
		Host.server();
		login("2020001", "student");
		ScoreMainActivity a = Host.start(ScoreMainActivity.class);
		ListView list = (ListView) a.findViewById(R.id.mainlistview);
		Host.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("2020001", Host.server().last("apps/cjcx/xqlist").params.get("userId"));
		assertEquals(View.GONE, a.findViewById(R.id.search_linearlayout).getVisibility());

		shadowOf(list).performItemClick(0);
		HttpWebCodeActivity web = Host.next(a);
		// The detail URL points at the local server on port 8089 and carries xqId and xqName, with
		// the term name percent-encoded as UTF-8.
		assertEquals("http://127.0.0.1:8089/apps/cjcx/detail?xqId=2023-2024-2&xqName=2023-2024%E5%AD%A6%E5%B9%B4%E7%AC%AC%E4%BA%8C%E5%AD%A6%E6%9C%9F",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void failedRequest() {
		Host.server();
		// With user id "unknown", the screen shows "网络请求失败" and makes errordatas visible.
		login("unknown", "student");
		ScoreMainActivity a = Host.start(ScoreMainActivity.class);
		Host.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("网络请求失败", Host.toast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.errordatas).getVisibility());
	}

	@Test
	public void teacherSearchesCourses() {
		Host.server();
		login("t001", "teacher");
		ScoreMainActivity a = Host.start(ScoreMainActivity.class);
		Host.waitFor(() -> ((ListView) a.findViewById(R.id.mainlistview)).getAdapter().getCount() == 2);
		assertEquals("t001", Host.server().last("apps/cjcx/kclist").params.get("userId"));
		a.findViewById(R.id.search_linearlayout).performClick();
		ScoreSearchActivity s = Host.next(a);

		EditText key = (EditText) s.findViewById(R.id.search_Keywords);
		// Pressing Enter with an empty keyword only shows "请输入关键字".
		key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("请输入关键字", Host.toast());
		key.setText("数学");
		key.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key: no KeyEvent
		ListView list = (ListView) s.findViewById(R.id.listView);
		Host.waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("数学", Host.server().last("apps/cjcx/search").params.get("key"));
		shadowOf(list).performItemClick(0);
		// The one result row passes courseId C01 to the next screen.
		assertEquals("C01", Host.nextIntent(s).getStringExtra("courseId"));
	}
}
