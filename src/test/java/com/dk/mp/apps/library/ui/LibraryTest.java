/*
 * Exercises the library screens against the stub server and the local library and reminder
 * databases. It covers home counts and the offline view, searching with paging and the keyword
 * tabs, an empty search, and the book page actions. It also covers borrow history with offline
 * fallback, saved books, plans with availability and notices. home waits until the plan count is
 * filled, and openBook goes from home through my borrowings to the first book. ok presses the
 * confirm button of the latest dialog, and shared takes the text out of a share chooser. The stub
 * server is reached before every test through the @Before method.
 */
package com.dk.mp.apps.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.db.LibraryDBHelper;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.core.activity.alerm.AlermDBHelper;
import com.dk.mp.core.activity.alerm.AlermPut;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.test.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	/**
	 * The context is used to seed the databases before a screen starts.
	 */
	private final Context context = Host.context();

	@Before
	public void server() {
		Host.server();
	}

	private static String toast() {
		// Host.idle runs first so that work queued by the last action can finish before the latest
		// toast is read.
		Host.idle();
		return Host.toast();
	}

	/** The text a share chooser carries. */
	private static String shared(Activity from) {
		Intent chooser = Host.nextIntent(from);
		// A share chooser wraps the real send intent in EXTRA_INTENT, and the shared text is read
		// from that inner intent.
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
	}

	private static void ok() {
		ShadowDialog.getLatestDialog().findViewById(com.dk.mp.core.R.id.ok).performClick();
		Host.idle();
	}

	private static LibraryActivity home() {
		LibraryActivity home = Host.start(LibraryActivity.class);
		// The home screen is used only once its plan count text is set.
		Host.waitFor(() -> home.plan_sub.getText().length() > 0);
		return home;
	}

	private static Book book(String id, String name) {
		Book b = new Book();
		b.setId(id);
		b.setTsm(name);
		return b;
	}

	@Test
	public void homeCounts() {
		// One reminder and one saved book are seeded, and with the two borrowings from the server,
		// home shows reading (2), reminders (1), saved (1) and plans (0).
		new AlermDBHelper(context).insertAlerm("b1", "还书提醒", "Java编程思想", "2030-05-31 08:00");
		new LibraryDBHelper(context).insertBookStore(book("b1", "Java编程思想"));
		LibraryActivity home = home();
		assertTrue(home.mybook_sub.getText().toString().matches("正在阅读 \\(2\\)\\s+还书提醒 \\(1\\)"));
		assertTrue(home.store_sub.getText().toString().endsWith("(1)"));
		assertTrue(home.plan_sub.getText().toString().endsWith("(0)"));

		// When offline, the home screen shows the no-network view and hides its content.
		Host.offline();
		LibraryActivity off = Host.start(LibraryActivity.class);
		assertEquals(View.VISIBLE, off.nonetwork.getVisibility());
		assertEquals(View.GONE, off.layout_content.getVisibility());
	}

	@Test
	public void search() {
		LibraryActivity home = home();
		home.search.performClick();
		LibraryQueryTabActivity tab = Host.next(home);
		// recommended books once each, though they are also cached
		LibraryRecommendActivity recommend = (LibraryRecommendActivity) tab.getLocalActivityManager().getActivity("0");
		Host.waitFor(() -> recommend.adapter != null);
		assertEquals(2, recommend.adapter.getCount());
		LibraryQueryActivity top = (LibraryQueryActivity) tab.getLocalActivityManager().getActivity("1");
		Host.waitFor(() -> top.adapter != null);
		assertEquals(Arrays.asList("Java", "数据结构"), top.list);

		tab.findViewById(R.id.button_search).performClick();
		// An empty keyword gives a toast and starts no result screen.
		assertEquals(tab.getString(R.string.library_search_canntempty), toast());
		assertNull(Host.nextIntent(tab));

		tab.search_Keywords.setText("数据结构");
		tab.findViewById(R.id.button_search).performClick();
		LibraryResultActivity result = Host.next(tab);
		Host.waitFor(() -> result.adapter != null);
		assertEquals("数据结构", Host.server().last("apps/library/searchBooks").params.get("key"));
		assertEquals(2, result.list.size());
		// Loading more asks for page 2 and appends one book to the two already listed.
		result.onLoadMore();
		Host.waitFor(() -> result.list.size() == 3);
		assertEquals("2", Host.server().last("apps/library/searchBooks").params.get("pageIndex"));

		// A new tab screen is started to show that the keyword searched above now appears in the
		// user's own list.
		LibraryQueryActivity mine = (LibraryQueryActivity) Host.start(LibraryQueryTabActivity.class)
				.getLocalActivityManager().getActivity("2");
		Host.waitFor(() -> mine.adapter != null);
		assertEquals(Arrays.asList("数据结构"), mine.list);
		mine.onItemClick(null, null, 0, 0);
		// Tapping a saved keyword starts a result search with it as "key".
		assertEquals("数据结构", Host.nextIntent(mine).getStringExtra("key"));
	}

	@Test
	public void searchFindsNothing() {
		Intent intent = new Intent(context, LibraryResultActivity.class).putExtra("key", "nobook");
		LibraryResultActivity result = Host.start(LibraryResultActivity.class, intent);
		// With no books found, the no-network view is reused to show the empty-search message.
		Host.waitFor(() -> result.findViewById(R.id.nonetwork).getVisibility() == View.VISIBLE);
		assertEquals(result.getString(R.string.library_search_empty),
				((TextView) result.findViewById(R.id.neterror)).getText().toString());
	}

	/** Home, my borrowings, the first book. */
	private static LibraryBookActivity openBook() {
		LibraryActivity home = home();
		home.mybook.performClick();
		LibraryMyActivity my = Host.next(home);
		Host.waitFor(() -> my.adapter != null);
		assertEquals(2, my.adapter.getCount());
		my.onItemClick(null, null, 0, 0);
		LibraryBookActivity book = Host.next(my);
		// The book details arrive asynchronously, so the test waits until the title is set.
		Host.waitFor(() -> ((TextView) book.findViewById(R.id.library_bookname)).getText().length() > 0);
		return book;
	}

	@Test
	public void bookActions() {
		LibraryBookActivity book = openBook();
		assertEquals("Java编程思想", ((TextView) book.findViewById(R.id.library_bookname)).getText().toString());

		// The action methods take the clicked View, which the test passes as null.
		book.store(null);
		assertEquals("收藏成功", toast());
		assertEquals("取消收藏", book.store.getText().toString());
		assertTrue(new LibraryDBHelper(context).checkSore("b1"));

		book.plan(null);
		assertEquals("添加计划成功", toast());
		book.plan(null);
		// Adding a book already in the plan is refused with a message.
		assertEquals("这本书已经在计划之中，无需多次添加", toast());

		book.recommend(null);
		// The first recommendation goes through the server, while the second is refused at once,
		// since the toast is read without waiting.
		Host.waitFor(() -> "推荐成功".equals(toast()));
		assertEquals("b1", Host.server().last("apps/library/recommend").params.get("bookid"));
		book.recommend(null);
		assertEquals("您不能多次推荐", toast());

		book.share(null);
		// The share text wraps the book name as "我正在读" + name + "这本书很不错".
		assertEquals("我正在读Java编程思想这本书很不错", shared(book));

		book.library_img.performClick();
		// Tapping the cover opens the photo viewer at index 0 with the cover's full URL.
		Intent photos = Host.nextIntent(book);
		assertEquals(PhotoExpolorActivity.class.getName(), photos.getComponent().getClassName());
		assertEquals(0, photos.getIntExtra("index", -1));
		Photo p = (Photo) ((Object[]) photos.getSerializableExtra("photos"))[0];
		assertEquals("http://127.0.0.1:8089/apps/library/cover.png", p.getImage());
	}

	@Test
	public void bookReminder() {
		LibraryBookActivity book = openBook();
		assertEquals(View.VISIBLE, book.alerm.getVisibility());
		book.alerm(null);
		AlermPut put = Host.next(book);
		// The reminder content joins the book name and its return date.
		assertEquals("Java编程思想,2030-06-01前归还", put.getIntent().getStringExtra("content"));
		put.findViewById(com.dk.mp.core.R.id.ok).performClick();
		// AlermPut's result is passed back by hand, after which the button and database show the
		// reminder set.
		shadowOf(book).receiveResult(put.getIntent(), Activity.RESULT_OK, null);
		assertEquals("取消提醒", book.alerm.getText().toString());
		assertTrue(new AlermDBHelper(context).checkAlermExit("b1"));

		book.alerm(null);
		// With a reminder set, the button asks for confirmation, and confirming removes it.
		ok();
		assertEquals("添加提醒", book.alerm.getText().toString());
		assertFalse(new AlermDBHelper(context).checkAlermExit("b1"));
	}

	@Test
	public void history() {
		LibraryMyActivity my = Host.start(LibraryMyActivity.class);
		my.right.performClick();
		LibraryHistoryActivity his = Host.next(my);
		Host.waitFor(() -> his.adapter != null);
		assertEquals(2, his.list.size());
		his.onLoadMore();
		Host.waitFor(() -> his.list.size() == 3);
		assertEquals("2", Host.server().last("apps/library/getBorrowHistory").params.get("pageIndex"));

		// offline: the first page kept
		Host.offline();
		// Offline, the history shows the kept first page of two entries, not the three loaded
		// before.
		LibraryHistoryActivity off = Host.start(LibraryHistoryActivity.class);
		Host.waitFor(() -> off.adapter != null);
		assertEquals("数据结构", off.list.get(0).getBook());
		assertEquals(2, off.list.size());
	}

	@Test
	public void savedBooks() {
		new LibraryDBHelper(context).insertBookStore(book("b1", "Java编程思想"));
		new LibraryDBHelper(context).insertBookStore(book("b2", "数据结构"));
		LibraryActivity home = home();
		home.store.performClick();
		LibraryStoreActivity store = Host.next(home);
		Host.waitFor(() -> store.adapter != null);
		View row = store.adapter.getView(0, null, store.listView);
		Button button = (Button) row.findViewById(R.id.library_store);
		button.performClick();
		assertEquals("取消收藏成功", toast());
		assertEquals("收藏", button.getText().toString());
		// Removing a saved book also updates the home count from 2 to 1.
		assertTrue(home.store_sub.getText().toString().endsWith("(1)"));
		// the row reused for the next book shows that book's state
		store.adapter.getView(1, row, store.listView);
		// b2 is still saved, so the reused button reads "取消".
		assertEquals("取消", button.getText().toString());
	}

	@Test
	public void plans() {
		new LibraryDBHelper(context).insertPlan(book("b1", "Java编程思想"), "", "");
		new LibraryDBHelper(context).insertPlan(book("b2", "数据结构"), "", "");
		LibraryActivity home = home();
		home.plan.performClick();
		LibraryPlanActivity plan = Host.next(home);
		Host.waitFor(() -> plan.adapter != null);
		// The plan's book ids are joined with commas in one availability request.
		assertEquals("b1,b2", Host.server().last("apps/library/getNums").params.get("ids"));
		assertTrue(plan.list.get(0).getNum().contains("目前共有12本可借"));
		assertTrue(plan.list.get(1).getNum().contains("该书目前已被借完"));

		plan.right.performClick();
		// The plan share lists the titles joined with "、".
		assertEquals("我打算借阅:Java编程思想、数据结构", shared(plan));

		// A long press on the first row and a confirmation remove it from the plan and lower the
		// home count.
		plan.listView.getOnItemLongClickListener().onItemLongClick(plan.listView, null, 0, 0);
		ok();
		assertEquals(1, plan.list.size());
		assertTrue(home.plan_sub.getText().toString().endsWith("(1)"));
	}

	@Test
	public void moreNotices() {
		LibraryActivity home = home();
		home.more.performClick();
		LibraryMoreActivity more = Host.next(home);
		Host.waitFor(() -> more.listView.getAdapter() != null);
		assertEquals("借书证号:20240001\n读者:张三\n状态:正常", more.card.getText().toString());
		// The first notice opens a detail screen with its title and content.
		more.onItemClick(null, null, 0, 0);
		LibraryAttationDetailActivity notice = Host.next(more);
		Host.waitFor(() -> notice.contentView.getText().length() > 0);
		assertEquals("五一开放时间", ((TextView) notice.findViewById(R.id.title)).getText().toString());
		assertEquals("五一期间图书馆9:00-17:00开放。", notice.contentView.getText().toString());
	}
}
