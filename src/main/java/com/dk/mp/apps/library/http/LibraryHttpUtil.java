/*
 * Each public method sends one request through HttpClientUtil and takes the data member of the
 * returned JSON. It either maps that data into Book, BookCard or BookRecord objects or, for the
 * list endpoints that return nothing, hands it to cache() so that only the stored JSON string is
 * left for readers. Detail lookups are stored under the book id and lists under the method's own
 * name, so both share one key space in the same table. Parsing uses getString, so a missing field
 * throws and the whole call falls into its catch.
 */
package com.dk.mp.apps.library.http;

import android.content.Context;

import com.dk.mp.apps.library.db.LibraryDBHelper;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.apps.library.entity.BookCard;
import com.dk.mp.apps.library.entity.BookRecord;
import com.dk.mp.core.activity.alerm.AlermDBHelper;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图书馆接口,同步请求(须在子线程调用)。出错时返回null、false或空列表。
 * 列表的json缓存到T_BOOK(LibraryDBHelper.insertBook),LibraryManager从那里读取,离线时也能看
 */
public class LibraryHttpUtil {

	/**
	 * 借书证,没有返回时为null
	 */
	public static BookCard getCard(Context context) {
		BookCard card = null;
		try {
			JSONObject result = HttpClientUtil.getJsonByGet(context, "apps/library/getCard");
			if (result != null) {
				// A missing data object throws here, before the card is created, so null is
				// returned.
				JSONObject json = result.getJSONObject("data");
				card = new BookCard();
				card.setCard(json.getString("card"));
				card.setUser(json.getString("user"));
				card.setStatus(json.getString("status"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return card;
	}

	/**
	 * 图书详情,以图书id缓存
	 */
	public static Book getBookDetail(Context context, String bookid) {
		Book book = null;
		try {
			JSONObject result = HttpClientUtil.getJsonByGet(context, "apps/library/getBookDetail?bookid=" + bookid);
			if (result != null) {
				JSONObject json = result.getJSONObject("data");
				book = getBook(json);
				// The cache is written only after getBook succeeded, so a response with a missing
				// field is neither returned nor stored.
				new LibraryDBHelper(context).insertBook(bookid, json.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return book;
	}

	/**
	 * 当前借阅,缓存为"getBorrowNow"
	 */
	public static void getBorrowNow(Context context) {
		try {
			// If the GET returns null, cache() throws on the null result, the exception is caught
			// here, and nothing is written.
			cache(context, "getBorrowNow", HttpClientUtil.getJsonByGet(context, "apps/library/getBorrowNow"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 借阅记录;还书提醒以图书id为键
	 */
	public static BookRecord getBookRecord(Context context, JSONObject json) throws JSONException {
		BookRecord br = new BookRecord();
		br.setId(json.getString("id"));
		br.setBook(json.getString("book"));
		br.setYhsj(json.getString("yhsj"));
		br.setState(json.getString("state"));
		br.setTp(json.getString("tp"));
		// The alert flag is looked up in the alarm table by this record's id field, so each record
		// opens its own AlermDBHelper.
		br.setAlert(new AlermDBHelper(context).checkAlermExit(br.getId()));
		return br;
	}

	/**
	 * 借阅历史,分页;第一页缓存为"getBorrowHistory"
	 */
	public static PageMsg getBorrowHistory(Context context, int rows, int pageIndex) {
		PageMsg pm = new PageMsg();
		List<BookRecord> list = new ArrayList<BookRecord>();
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("rows", String.valueOf(rows));
			map.put("pageIndex", String.valueOf(pageIndex));
			JSONObject result = HttpClientUtil.getJsonByPost(context, "apps/library/getBorrowHistory", map);
			if (result != null) {
				// Only page 1 overwrites the getBorrowHistory entry; later pages are parsed
				// without storing. For example, pageIndex 3 reads data straight from the result,
				// so the cache keeps holding page 1.
				JSONArray array = pageIndex == 1 ? cache(context, "getBorrowHistory", result) : result.getJSONArray("data");
				// A bad record throws partway through the loop, and the records parsed before it
				// stay in the list.
				for (int i = 0; i < array.length(); i++) {
					list.add(getBookRecord(context, array.getJSONObject(i)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is set even after an error, so callers get an empty or partial list, never
		// null; total pages are not set by this method.
		pm.setList(list);
		return pm;
	}

	/**
	 * 推荐图书,缓存为"getRecommendTop"
	 */
	public static void getRecommendTop(Context context) {
		try {
			cache(context, "getRecommendTop", HttpClientUtil.getJsonByGet(context, "apps/library/getRecommendTop"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps one book object for both the detail and the search calls; a missing field throws
	 * JSONException, which ends the caller's try at that item.
	 */
	public static Book getBook(JSONObject json) throws JSONException {
		Book b = new Book();
		b.setId(json.getString("id"));
		b.setTsm(json.getString("tsm"));
		b.setZz(json.getString("zz"));
		b.setCbs(json.getString("cbs"));
		b.setTp(json.getString("tp"));
		b.setBc(json.getString("bc"));
		b.setJj(json.getString("jj"));
		b.setSy(json.getString("sy"));
		return b;
	}

	/**
	 * 热门检索词,缓存为"getQueryTop"
	 */
	public static void getQueryTop(Context context) {
		try {
			cache(context, "getQueryTop", HttpClientUtil.getJsonByGet(context, "apps/library/getQueryTop"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 图书馆公告列表({id,title}),缓存为"getAttationList"
	 */
	public static void getAttationList(Context context) {
		try {
			cache(context, "getAttationList", HttpClientUtil.getJsonByGet(context, "apps/library/getAttationList"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 公告内容
	 */
	public static String getAttation(Context context, String id) {
		try {
			JSONObject result = HttpClientUtil.getJsonByGet(context, "apps/library/getAttation?id=" + id);
			if (result != null) {
				// data is read as a string, so the notice body comes back exactly as sent; a null
				// result or an error gives an empty string.
				return result.getString("data");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 推荐图书,code为200时成功
	 */
	public static boolean recommend(Context context, String idBook) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("bookid", idBook);
		try {
			JSONObject result = HttpClientUtil.getJsonByPost(context, "apps/library/recommend", map);
			// Success needs both a response and code 200; any other code, a missing code or an
			// exception gives false.
			return result != null && result.getInt("code") == 200;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 可借本数,顺序同ids(逗号分隔的图书id)
	 */
	public static List<Integer> getNums(Context context, String ids) {
		List<Integer> nums = new ArrayList<Integer>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("ids", ids);
		try {
			JSONObject result = HttpClientUtil.getJsonByPost(context, "apps/library/getNums", map);
			if (result != null) {
				JSONArray array = result.getJSONArray("data");
				// Values are added in array order, so if the server returns fewer entries than ids
				// the list is simply shorter, and an entry that is not a number stops the filling
				// at that point.
				for (int i = 0; i < array.length(); i++) {
					nums.add(array.getInt(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return nums;
	}

	/**
	 * 检索图书,分页
	 */
	public static PageMsg searchBooks(Context context, String key, int rows, int pageIndex) {
		PageMsg pm = new PageMsg();
		List<Book> list = new ArrayList<Book>();
		Map<String, String> map = new HashMap<String, String>();
		// rows and pageIndex go into the POST form as strings, and key is sent as given.
		map.put("key", key);
		map.put("rows", String.valueOf(rows));
		map.put("pageIndex", String.valueOf(pageIndex));
		try {
			JSONObject result = HttpClientUtil.getJsonByPost(context, "apps/library/searchBooks", map);
			if (result != null) {
				JSONArray array = result.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					list.add(getBook(array.getJSONObject(i)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		pm.setList(list);
		return pm;
	}

	/**
	 * 把返回的data数组存到T_BOOK的key下
	 */
	private static JSONArray cache(Context context, String key, JSONObject result) throws JSONException {
		// Throws when result is null or has no data array, so nothing is written and the caller's
		// catch takes over.
		JSONArray array = result.getJSONArray("data");
		new LibraryDBHelper(context).insertBook(key, array.toString());
		return array;
	}
}
