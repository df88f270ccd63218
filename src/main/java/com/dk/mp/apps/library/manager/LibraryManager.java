/*
 * Provides the library features as static calls that mix network requests with a local database
 * cache. Most list methods follow one pattern: when the device is online they first make the
 * matching LibraryHttpUtil call, then they read the cached JSON array for the same key from
 * LibraryDBHelper and build entities from it. Book detail and announcement text choose between
 * cache and network in different orders. Every method makes a new LibraryDBHelper from the
 * caller's Context, so no state is kept between calls.
 */
package com.dk.mp.apps.library.manager;

import android.content.Context;

import com.dk.mp.apps.library.db.LibraryDBHelper;
import com.dk.mp.apps.library.entity.Attation;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.apps.library.entity.BookCard;
import com.dk.mp.apps.library.entity.BookRecord;
import com.dk.mp.apps.library.entity.Plan;
import com.dk.mp.apps.library.http.LibraryHttpUtil;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：图书馆管理类
 */
public class LibraryManager {



	public static BookCard getCard(Context context){
		return LibraryHttpUtil.getCard(context);
	}
	/**
	 * Looks in the local database first and goes to the network only if the book is not cached and
	 * the device is online. It returns null when both sources come up empty.
	 */
	public static Book getBookDetail(Context context,String bookid){
		LibraryDBHelper db = new LibraryDBHelper(context);
		Book book=db.getBook(bookid);
		if(book==null&&DeviceUtil.checkNet(context)){
			book=LibraryHttpUtil.getBookDetail(context,bookid);
		}
		return book;
	}
	
	public static List<BookRecord> getBorrowNow(Context context){
		List<BookRecord> list=new ArrayList<BookRecord>();
		if(DeviceUtil.checkNet(context)){
			// The result of this call is thrown away. The list is built only from what the
			// database holds under "getBorrowNow" after the call returns, so it works offline as
			// well.
			LibraryHttpUtil.getBorrowNow(context);
		}
		try {
			LibraryDBHelper db = new LibraryDBHelper(context);
			String str =db.getJson("getBorrowNow");
			JSONArray jsonArray=new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				BookRecord br=LibraryHttpUtil.getBookRecord(context, jsonObject);
				list.add(br);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Same parsing as getBorrowNow but it never touches the network, so callers can show the
	 * cached loans without waiting.
	 */
	public static List<BookRecord> getBorrowNowForDb(Context context){
		List<BookRecord> list=new ArrayList<BookRecord>();
		try {
			LibraryDBHelper db = new LibraryDBHelper(context);
			String str =db.getJson("getBorrowNow");
			JSONArray jsonArray=new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject=jsonArray.getJSONObject(i);
				BookRecord br=LibraryHttpUtil.getBookRecord(context, jsonObject);
				list.add(br);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static  PageMsg getBorrowHistory(Context context,int pageIndex){
		 // Page size sent to the server. The offline branch below ignores both the page size and
		 // pageIndex.
		 int rows=20;
		 PageMsg pm=new PageMsg();
		 if(DeviceUtil.checkNet(context)){
			 pm=LibraryHttpUtil.getBorrowHistory(context,rows,pageIndex);//联网获取
		 }else{
			 // Offline, the whole cached history is returned as one page, so paging stops after
			 // this page.
			 pm.setTotalPages(1L);
			 List<BookRecord> list=new ArrayList<BookRecord>();
			 try {
					LibraryDBHelper db = new LibraryDBHelper(context);
					String str =db.getJson("getBorrowHistory");
					JSONArray jsonArray=new JSONArray(str);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject=jsonArray.getJSONObject(i);
						BookRecord br=LibraryHttpUtil.getBookRecord(context, jsonObject);
						list.add(br);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			 pm.setList(list);
		 }
		return pm;
	}
	
	public static List<Book> getRecommendTop(Context context){
		List<Book> list=new ArrayList<Book>();
		try {
			if(DeviceUtil.checkNet(context)){
				LibraryHttpUtil.getRecommendTop(context);
			}
			LibraryDBHelper db = new LibraryDBHelper(context);
			String str =db.getJson("getRecommendTop");
			JSONArray jsonArray=new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json=jsonArray.getJSONObject(i);
				Book b=LibraryHttpUtil.getBook(json);
				list.add(b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static List<String> getQueryTop(Context context){
		List<String> list=new ArrayList<String>();
		try {
			if(DeviceUtil.checkNet(context)){
				LibraryHttpUtil.getQueryTop(context);
			}
			LibraryDBHelper db = new LibraryDBHelper(context);
			String str =db.getJson("getQueryTop");
			JSONArray jsonArray=new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each array element is read as a plain string, so the cache for this key must
				// hold an array of strings, not objects.
				list.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	public static List<Attation> getAttationList(Context context){
		List<Attation> list=new ArrayList<Attation>();
		try {
			if(DeviceUtil.checkNet(context)){
				LibraryHttpUtil.getAttationList(context);
			}
			LibraryDBHelper db = new LibraryDBHelper(context);
			String str =db.getJson("getAttationList");
			JSONArray jsonArray=new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject json=jsonArray.getJSONObject(i);
				Attation a=new Attation();
				// Each cached object must have both "id" and "title". If one is missing, the
				// exception stops the loop and the items already added are returned.
				a.setId(json.getString("id"));
				a.setTitle(json.getString("title"));
				list.add(a);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public static String getAttation(Context context,String id){
		String str="";
		try {
			if(DeviceUtil.checkNet(context)){
				// Online, the fresh text wins and is stored under "getAttation" plus the id. If
				// the network gives an empty result, the cached copy for that id is used instead.
				str =LibraryHttpUtil.getAttation(context,id);
				if(StringUtils.isNotEmpty(str)){
					LibraryDBHelper db = new LibraryDBHelper(context);
					db.insertBook("getAttation"+id, str);
				}
			}
			if(!StringUtils.isNotEmpty(str)){
				LibraryDBHelper db = new LibraryDBHelper(context);
				str =db.getJson("getAttation"+id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}
	
	public static boolean recommend(Context context,String idBook){
		Map<String,String> map = new HashMap<String,String>();  
		map.put("bookid", idBook);
		boolean b=false;
		try {
			// Returns true only when the server accepts the request and the local insert also
			// succeeds. An exception from the insert turns the result into false.
			b=LibraryHttpUtil.recommend(context,idBook);
			if(b){
				LibraryDBHelper db = new LibraryDBHelper(context);
				db.insertRecommend(idBook);
			}
		} catch (Exception e) {
			e.printStackTrace();
			b=false;
		}
		return b;
	}
	
	/**
	 * Refreshes the available copy counts of planned books from the server when online. It then
	 * reloads the plans and replaces each count with coloured HTML text for display.
	 */
	public static List<Plan> planList(Context context){
		LibraryDBHelper db = new LibraryDBHelper(context);
		List<Plan>list=db.planList();
		if(DeviceUtil.checkNet(context)){
			String ids="";
			// Joins the book ids with commas. For example, ids A, B and C become "A,B,C".
			for(int i=0;i<list.size();i++){
				if(i==0){
					ids=ids+list.get(i).getIdBook();
				}else{
					ids=ids+","+list.get(i).getIdBook();
				}
			}
			List<Integer>nums =LibraryHttpUtil.getNums(context,ids);
			// Counts are matched to plans by position. They are applied only when the server
			// returns exactly one count per plan; otherwise the stored counts stay as they are.
			if(list.size()==nums.size()){
				for(int i=0;i<list.size();i++){
					new LibraryDBHelper(context).updatePlan(list.get(i).getIdBook(), "", "", nums.get(i)+"");
				}
			}
		}
		// Reloads the plans so the counts just written to the database are the ones shown.
		list=db.planList();
		for(int i=0;i<list.size();i++){
			String s="";
			// For example, num "12" gives green text, "0" gives red text, and "3" falls into the
			// orange branch. Any value from 1 to 10, or a negative one, takes that last branch.
			// num must parse as an integer.
			if(Integer.parseInt(list.get(i).getNum())>10){
				s="<font color='#22ac38'>目前共有"+list.get(i).getNum()+"本可借</font>";
			}else if(Integer.parseInt(list.get(i).getNum())==0){
				s="<font color='red'>该书目前已被借完</font>";
			}else{
				s="<font color='#ff9f08'>目前仅有"+list.get(i).getNum()+"本可借</font>";
			}
			list.get(i).setNum(s);
		}
		return list;
	}
	
}
