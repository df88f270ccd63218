/*
 * Walks the new-student welcome module end to end against the stub server. It covers the profile
 * screen, notices, registration steps, arrival registration, companions travelling on the same
 * day, and the question-and-answer screens. Most tests open the profile with profile and reach a
 * screen through tile, which clicks a tile and takes the next started activity. sent reads the
 * parameters of the last request under the apps/welStuRest/ prefix, or null if there was none. Two
 * tests point the stub at an empty temporary folder to get empty answers, and they restore
 * stubs/server/data in a finally block.
 */
package com.dk.mp.apps.welstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.ui.WelStuActivity;
import com.dk.mp.apps.welstudent.ui.WelStuAttationActivity;
import com.dk.mp.apps.welstudent.ui.WelStuAttationDetailActivity;
import com.dk.mp.apps.welstudent.ui.WelStuPeerActivity;
import com.dk.mp.apps.welstudent.ui.WelStuPeerQueryActivity;
import com.dk.mp.apps.welstudent.ui.WelStuPeerQueryResultActivity;
import com.dk.mp.apps.welstudent.ui.WelStuPeerTabActivity;
import com.dk.mp.apps.welstudent.ui.WelStuProcessActivity;
import com.dk.mp.apps.welstudent.ui.WelStuQuestionActivity;
import com.dk.mp.apps.welstudent.ui.WelStuQuestionListActivity;
import com.dk.mp.apps.welstudent.ui.WelStuQuestionMineActivity;
import com.dk.mp.apps.welstudent.ui.WelStuQuestionQueryActivity;
import com.dk.mp.apps.welstudent.ui.WelStuRegisterActivity;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.test.Host;

import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WelStudentTest {

	private static final String NS = "apps/welStuRest/";

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Searches the whole window's decor view, so any view in the window is found, not only those
	 * inside the content layout.
	 */
	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * Returns null when no request to that path was recorded, which lets a caller tell a request
	 * that was never sent from one with no parameters.
	 */
	private static Map<String, String> sent(String path) {
		StubServer.Request r = Host.server().last(NS + path);
		return r == null ? null : r.params;
	}

	/** The welcome screen, loaded, as the app opens it for an admitted student. */
	private static WelStuActivity profile() {
		Host.server();
		WelStuActivity a = Host.start(WelStuActivity.class);
		// personView becomes visible once the admitted student's profile is answered; lostView
		// shows instead when there is none.
		Host.waitFor(() -> a.findViewById(R.id.personView).getVisibility() == View.VISIBLE);
		return a;
	}

	/** The screen a tile of the welcome screen opens. */
	private static <T extends Activity> T tile(int id) {
		// Each call starts a fresh profile screen and waits for it, so a screen opened through
		// tile always starts from a loaded profile.
		WelStuActivity a = profile();
		a.findViewById(id).performClick();
		return Host.next(a);
	}

	private static ListView loaded(Activity a) {
		ListView list = (ListView) a.findViewById(R.id.listView);
		// Waits only for an adapter, not for rows, so it also fits lists that stay empty or are
		// checked by count later.
		Host.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	@Test
	public void admittedProfile() {
		WelStuActivity a = profile();
		assertEquals("李明", text(a, R.id.userName));
		assertEquals("恭喜您被我校计算机学院,软件工程专业录取", text(a, R.id.introduce));
		assertNotNull(((ImageView) a.findViewById(R.id.photo)).getDrawable());
		assertEquals(View.GONE, a.findViewById(R.id.lostView).getVisibility());
	}

	@Test
	public void noProfileIsNotAdmitted() throws Exception {
		// An empty temporary folder leaves the stub with no profile data; the finally block
		// restores the usual folder even if an assertion fails, so later requests are answered
		// from it again.
		Host.server().setFolder(Files.createTempDirectory("none").toString());
		try {
			WelStuActivity a = Host.start(WelStuActivity.class);
			Host.waitFor(() -> a.findViewById(R.id.lostView).getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, a.findViewById(R.id.personView).getVisibility());
		} finally {
			Host.server().setFolder("stubs/server/data");
		}
	}

	@Test
	public void noticesAndDetail() {
		WelStuAttationActivity n = tile(R.id.lin_bdxz);
		ListView list = loaded(n);
		assertEquals(2, list.getAdapter().getCount());
		// Clicking position 1 opens the second notice, whose detail title is 携带材料.
		shadowOf(list).performItemClick(1);
		WelStuAttationDetailActivity d = Host.next(n);
		assertEquals("携带材料", text(d, R.id.title));
		assertEquals("录取通知书、身份证、照片", text(d, R.id.content));
	}

	@Test
	public void stepsOfThisStudentWithBadges() {
		WelStuProcessActivity p = tile(R.id.lin_bdlc);
		ListView list = loaded(p); // answered for idStu=2024001 only
		View step = list.getAdapter().getView(1, null, list);
		assertEquals("2.领取宿舍钥匙", text(step, R.id.name));
		assertEquals("宿管中心", text(step, R.id.point));
		// Comparing constant states checks that the status background came from the
		// welstu_stats_wbl drawable without comparing pixels.
		assertSame(p.getDrawable(R.drawable.welstu_stats_wbl).getConstantState(),
				step.findViewById(R.id.status).getBackground().getConstantState());
	}

	@Test
	public void registrationPrefilledAndSaved() {
		WelStuRegisterActivity r = tile(R.id.lin_ydj);
		// The train field showing G1001 marks that the saved registration has been read back into
		// the form; the station and the date and time are checked after it.
		Host.waitFor(() -> "G1001".equals(text(r, R.id.edit_times)));
		assertEquals("长沙南站", ((Spinner) r.findViewById(R.id.mSpinner)).getSelectedItem());
		assertEquals("2024-09-01 10:30", text(r, R.id.datePicker) + " " + text(r, R.id.timePicker));
		((CheckBox) r.findViewById(R.id.chech_car)).setChecked(true);
		// Checking chech_car sends cars as 1; the screen finishes after a successful save, which
		// the next wait relies on.
		r.findViewById(R.id.btn_send).performClick();
		Host.waitFor(r::isFinishing);
		// sent under the keys the registration is read back with
		Map<String, String> s = sent("saveRegister");
		// The six sent values are joined with | so one assertion shows them all; idRegister
		// carries r1, the id of the registration read back.
		assertEquals("长沙南站|1|2024-09-01|10:30|2|r1", s.get("address") + "|" + s.get("cars") + "|"
				+ s.get("dateArrival") + "|" + s.get("timeArrival") + "|" + s.get("numPersons") + "|" + s.get("idRegister"));
	}

	@Test
	public void registrationRefusals() throws Exception {
		Host.server();
		String none = Files.createTempDirectory("none").toString();
		WelStuRegisterActivity r = Host.start(WelStuRegisterActivity.class);
		// Waits for the prefilled count of people, 2, then clears it: an empty count is refused
		// with the person tip before any save.
		Host.waitFor(() -> "2".equals(text(r, R.id.edit_sxrs)));
		((EditText) r.findViewById(R.id.edit_sxrs)).setText("");
		r.findViewById(R.id.btn_send).performClick();
		assertEquals(r.getString(R.string.welstu_register_tip_person), Host.toast());
		((EditText) r.findViewById(R.id.edit_sxrs)).setText("1");
		// From here the stub answers from an empty folder, so the save gets no success answer; the
		// screen shows 添加失败！ and stays open.
		Host.server().setFolder(none);
		try {
			r.findViewById(R.id.btn_send).performClick();
			Host.waitFor(() -> "添加失败！".equals(Host.toast()));
			assertFalse(r.isFinishing());
			// no arrival points to choose from
			WelStuRegisterActivity empty = Host.start(WelStuRegisterActivity.class);
			// With the empty folder the spinner gets an adapter but no arrival points, and sending
			// is refused with the address tip.
			Host.waitFor(() -> ((Spinner) empty.findViewById(R.id.mSpinner)).getAdapter() != null);
			empty.findViewById(R.id.btn_send).performClick();
			assertEquals(r.getString(R.string.welstu_registet_tip_address), Host.toast());
		} finally {
			Host.server().setFolder("stubs/server/data");
		}
	}

	@Test
	public void companionsByDate() {
		WelStuPeerTabActivity tabs = tile(R.id.lin_jbtx);
		Host.waitFor(() -> tabs.findViewById(R.id.open) != null); // my details are not public
		LinearLayout top = (LinearLayout) tabs.findViewById(R.id.layout_top);
		// The top bar holds one tab per arrival date plus a last tab for other times, read as the
		// first three children.
		assertEquals("09月01日|09月02日|其他时间", ((TextView) top.getChildAt(0)).getText() + "|"
				+ ((TextView) top.getChildAt(1)).getText() + "|" + ((TextView) top.getChildAt(2)).getText());
		WelStuPeerActivity day = (WelStuPeerActivity) tabs.getLocalActivityManager().getActivity("0");
		ListView list = loaded(day); // answered for date=2024-09-01 only
		// Three rows are awaited; the text of row 1 joins the travel mode, date and time, station
		// and companion count.
		Host.waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("自驾车，预计2024-09-01 15:00到达长沙火车站,随行1人", text(list.getAdapter().getView(1, null, list), R.id.content));
		shadowOf(list).performItemClick(1);
		UserInfoActivity user = Host.next(day);
		// Tapping a companion opens the user info screen with that companion's idUser.
		assertEquals("2012002", user.getIntent().getStringExtra("idUser"));
		tabs.findViewById(R.id.open).performClick();
		// Only the intent is checked; the registration screen is not started.
		assertEquals(WelStuRegisterActivity.class.getName(), Host.nextIntent(tabs).getComponent().getClassName());
	}

	@Test
	public void companionSearchFindsNobody() {
		WelStuPeerTabActivity tabs = tile(R.id.lin_jbtx);
		tabs.findViewById(R.id.right).performClick();
		WelStuPeerQueryActivity q = Host.next(tabs);
		// The query form is prefilled from the saved registration; G1001 in the train field marks
		// that it has loaded.
		Host.waitFor(() -> "G1001".equals(text(q, R.id.edit_times)));
		q.findViewById(R.id.btn_send).performClick();
		WelStuPeerQueryResultActivity res = Host.next(q);
		// No student matches, so the result screen hides its list and shows the message in
		// neterror.
		Host.waitFor(() -> res.findViewById(R.id.nonetwork).getVisibility() == View.VISIBLE);
		assertEquals("没有符合该条件的学生", text(res, R.id.neterror));
		assertEquals(View.GONE, res.findViewById(R.id.listView).getVisibility());
		Map<String, String> s = sent("queryRegister");
		// Sent unchanged from the prefill, with cars 0 because the car box was left unchecked.
		assertEquals("长沙南站|2024-09-01|G1001|0", s.get("address") + "|" + s.get("date") + "|" + s.get("train") + "|" + s.get("cars"));
	}

	@Test
	public void topicAndItsReplies() {
		WelStuQuestionListActivity l = tile(R.id.lin_xszx);
		ListView list = loaded(l);
		// The count line and the list agree on two topics.
		assertEquals("共有2条问题", text(l, R.id.num));
		assertEquals(4, list.getAdapter().getCount()); // the header, two topics, the footer
		shadowOf(list).performItemClick(1);
		WelStuQuestionActivity q = Host.next(l);
		assertEquals("宿舍有空调吗？", text(q, R.id.content));
		ListView replies = loaded(q);
		View teacher = replies.getAdapter().getView(1, null, replies);
		assertEquals("有的", text(teacher, R.id.content));
		assertEquals("2024-08-21 11:00", text(teacher, R.id.date));
		assertEquals(View.VISIBLE, teacher.findViewById(R.id.photo2).getVisibility()); // not the asker: right
		View asker = replies.getAdapter().getView(2, null, replies);
		assertEquals(View.VISIBLE, asker.findViewById(R.id.photo).getVisibility());
		assertEquals(View.GONE, asker.findViewById(R.id.date).getVisibility()); // same hour

		((EditText) q.findViewById(R.id.txt_send)).setText("好的");
		// This count is the mark that later steps count from: before + 1 is the reply save, and a
		// request after it is the reload.
		int before = Host.server().requests().size();
		q.findViewById(R.id.button_send).performClick();
		Host.afterRequest(before);
		assertEquals("t1|好的", sent("saveTopicReply").get("topicId") + "|" + sent("saveTopicReply").get("content"));
		// the shown replies change on the main thread only; then they are loaded again, once
		ListAdapter shown = ((HeaderViewListAdapter) replies.getAdapter()).getWrappedAdapter();
		// Right after the save is answered, the wrapped adapter still holds the two replies loaded
		// before.
		assertEquals(2, shown.getCount());
		Host.waitFor(() -> Host.server().requests().size() > before + 1);
		Host.afterRequest(before + 1);
		Host.idle();
		// Checked again once the reload has been answered and the looper is idle; the count is
		// still 2.
		assertEquals(2, shown.getCount());
	}

	@Test
	public void offlineOpenLoadsOnThePullAndDropsItsReceiverAtDestroy() {
		WelStuActivity a = profile();
		// The active network info is saved before going offline so it can be restored after the
		// list screen has been created offline.
		ConnectivityManager cm = (ConnectivityManager) Host.context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		Host.offline();
		a.findViewById(R.id.lin_xszx).performClick();
		// Built through Robolectric directly so the controller can later pause, stop and destroy
		// the screen.
		ActivityController<WelStuQuestionListActivity> c = Robolectric.buildActivity(WelStuQuestionListActivity.class, Host.nextIntent(a)).setup();
		shadowOf(cm).setActiveNetworkInfo(net);
		// With the network back, the pull-to-refresh handler loads the list the offline start did
		// not.
		c.get().onRefresh();
		assertEquals(4, loaded(c.get()).getAdapter().getCount());
		assertEquals("共有2条问题", text(c.get(), R.id.num));

		c.pause().stop().destroy();
		// After destroy no registered receiver listens for the count action, so the destroyed
		// screen no longer receives count broadcasts.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().anyMatch(w -> w.intentFilter.hasAction("count")));
	}

	@Test
	public void askingAndMyQuestions() {
		WelStuQuestionListActivity l = tile(R.id.lin_xszx);
		loaded(l);
		((EditText) l.findViewById(R.id.txt_send)).setText("几点开始报到？");
		l.findViewById(R.id.button_send).performClick();
		// Asking a question makes the list screen reload topics with key refresh; the wait ends
		// when that request is recorded.
		Host.waitFor(() -> "refresh".equals(sent("listTopics").get("key")));
		assertEquals("几点开始报到？", sent("saveTopic").get("content"));

		l.findViewById(R.id.welstu_myquestion).performClick();
		WelStuQuestionMineActivity mine = Host.next(l);
		ListView list = loaded(mine);
		assertEquals("可以提前到校吗？", text(list.getAdapter().getView(0, null, list), R.id.content));
		// Counts the countMyTopics requests so far; the wait below passes once one more arrives
		// after asking from the my-questions screen.
		int counts = (int) Host.server().requests().stream().filter(r -> r.path.equals(NS + "countMyTopics")).count();
		((EditText) mine.findViewById(R.id.txt_send)).setText("要带被子吗？");
		mine.findViewById(R.id.button_send).performClick();
		// the list screen hears of it and counts my questions again
		Host.waitFor(() -> Host.server().requests().stream().filter(r -> r.path.equals(NS + "countMyTopics")).count() > counts);
		assertEquals("要带被子吗？", sent("saveTopic").get("content"));
	}

	@Test
	public void searchFindsOneQuestion() {
		WelStuQuestionListActivity l = tile(R.id.lin_xszx);
		l.findViewById(R.id.right).performClick();
		WelStuQuestionQueryActivity q = Host.next(l);
		((EditText) q.findViewById(R.id.search_Keywords)).setText("空调");
		q.findViewById(R.id.button_search).performClick();
		// Waits for an adapter only, then reads the count.
		ListView list = loaded(q);
		assertEquals(3, list.getAdapter().getCount()); // the header, the one hit, the footer
		// The keyword is sent as likes.
		assertEquals("空调", sent("queryWelTopics").get("likes"));
		// With one hit, the nodata view stays hidden.
		assertEquals(View.GONE, q.findViewById(R.id.nodata).getVisibility());
	}
}
