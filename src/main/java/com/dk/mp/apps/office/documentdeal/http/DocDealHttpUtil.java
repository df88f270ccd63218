/*
 * Fetches official-document data from the server as JSON through HttpClientUtil and turns it into
 * Document_Deal objects. The detail call passes the response's "data" object to readJson, which
 * also builds the opinion list, the attachment list and one content File_Deal. The four list calls
 * each read "data.list" for one page of 20 items from a start offset. Every method catches its own
 * exceptions and prints them, so callers get an empty or partly filled result rather than an
 * exception, while submit reports failure through its returned string.
 */
package com.dk.mp.apps.office.documentdeal.http;

import android.content.Context;

import com.dk.mp.apps.office.documentdeal.entity.Document_Deal;
import com.dk.mp.apps.office.documentdeal.entity.File_Deal;
import com.dk.mp.apps.office.documentdeal.entity.Opinion_Deal;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocDealHttpUtil {
	/**
	 * 获取公文详情
	 * @param context
	 * @param id
	 * @return
	 */
	public static Document_Deal getDocument_Deal(Context context,String id){
		// A failed request, a null response or a missing "data" object leaves this empty object as
		// the result. Once readJson runs, its object is returned instead, filled up to the first
		// field that failed.
		Document_Deal d = new Document_Deal();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context,"apps/documentread/Document_DealDetail?id="+id);
			if(s != null){
				Logger.info("getDocument_Deal server:"+id+"\n"+s.toString());
				JSONObject json = s.getJSONObject("data");
				d = readJson(json);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * 获取收文list
	 * @param context
	 * @param start
	 * @return
	 */
	public static PageMsg getReceiveList(Context context,int start){
		PageMsg p = new PageMsg();
		List<Document_Deal> list = new ArrayList<Document_Deal>();
		try {
			// The page size is fixed at 20 in the query and start is sent unchanged, so start=40
			// asks the server for the 20 items from offset 40.
			JSONObject s = HttpClientUtil.getJsonByGet(context,"apps/documentread/getReceiveList?start="+start+"&count=20");
			if(s != null){
				Logger.info(s.toString());
				JSONArray array = s.getJSONObject("data").getJSONArray("list");
				// A missing key on any item jumps to the outer catch, so items read before it stay
				// in the list and the rest of the page is dropped.
				for(int i=0;i<array.length();i++){
					JSONObject j = array.getJSONObject(i);
					Document_Deal d = new Document_Deal();
					d.setToReadID(j.getString("toReadID"));
					d.setDocID(j.getString("docID"));
					d.setAuthor(j.getString("author"));
					d.setTime(j.getString("time"));
					d.setTitle(j.getString("title"));
					d.setLevel(j.getString("level"));
					list.add(d);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		p.setList(list);
		p.setTotalCount(5);
		return p;
	}
	
	/**
	 * 获取发文list
	 * @param context
	 * @param start
	 * @return
	 */
	public static PageMsg getSendList(Context context,int start){
		PageMsg p = new PageMsg();
		List<Document_Deal> list = new ArrayList<Document_Deal>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context,"apps/documentread/getSendList?start="+start+"&count=20");
			if(s != null){
				Logger.info(s.toString());
				// Parsed exactly as in getReceiveList, with "level" read as well, but from the
				// getSendList endpoint.
				JSONArray array = s.getJSONObject("data").getJSONArray("list");
				for(int i=0;i<array.length();i++){
					JSONObject j = array.getJSONObject(i);
					Document_Deal d = new Document_Deal();
					d.setToReadID(j.getString("toReadID"));
					d.setDocID(j.getString("docID"));
					d.setAuthor(j.getString("author"));
					d.setTime(j.getString("time"));
					d.setTitle(j.getString("title"));
					d.setLevel(j.getString("level"));
					list.add(d);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		p.setList(list);
		p.setTotalCount(5);
		return p;
	}
	
	
	
	/**
	 * 查询历史收文
	 */
	public static PageMsg getRecordReceiveList(Context context,int start){
		PageMsg p = new PageMsg();
		List<Document_Deal> list = new ArrayList<Document_Deal>();
		try {
			// Read as getReceiveList reads its answer, except that "level" is not read.
			JSONObject s = HttpClientUtil.getJsonByGet(context,"apps/documentread/getRecordReceiveList?start="+start+"&count=20");
			if(s != null){
				Logger.info(s.toString());
				JSONArray array = s.getJSONObject("data").getJSONArray("list");
				for(int i=0;i<array.length();i++){
					JSONObject j = array.getJSONObject(i);
					Document_Deal d = new Document_Deal();
					d.setToReadID(j.getString("toReadID"));
					d.setDocID(j.getString("docID"));
					d.setAuthor(j.getString("author"));
					d.setTime(j.getString("time"));
					d.setTitle(j.getString("title"));
					list.add(d);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		p.setList(list);
		p.setTotalCount(5);
		return p;
	}
	
	
	
	/**
	 * 查询历史发文
	 */
	public static PageMsg getRecordSendList(Context context,int start){
		PageMsg p = new PageMsg();
		List<Document_Deal> list = new ArrayList<Document_Deal>();
		try {
			JSONObject s = HttpClientUtil.getJsonByGet(context,"apps/documentread/getRecordSendList?start="+start+"&count=20");
			if(s != null){
				Logger.info(s.toString());
				// Like getRecordReceiveList, this reads no "level" for its items.
				JSONArray array = s.getJSONObject("data").getJSONArray("list");
				for(int i=0;i<array.length();i++){
					JSONObject j = array.getJSONObject(i);
					Document_Deal d = new Document_Deal();
					d.setToReadID(j.getString("toReadID"));
					d.setDocID(j.getString("docID"));
					d.setAuthor(j.getString("author"));
					d.setTime(j.getString("time"));
					d.setTitle(j.getString("title"));
					list.add(d);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		p.setList(list);
		p.setTotalCount(5);
		return p;
	}
	/*
	 * 提交阅读意见。
	 */
	public static String submit(Context context,String id,String content,List<String> users){
		// Joins users into one comma-separated string, so ["a","b","c"] gives "a,b,c". An empty
		// list gives "", and a null list throws here, outside the try, before any request is sent.
		String user="";
		for(int i=0;i<users.size();i++){
			if(i==0){
				user+=users.get(i);
			}else{
				user+=","+users.get(i);
			}
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("users", user);
		map.put("content", content);
		map.put("id", id);
		try {
			// Null is returned only for code 200. Any other code returns the server's "msg"; a null
			// response or any exception returns a failure message.
			JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/documentread/submit", map);
			if(s != null){
				if(s.getInt("code")==200){
					return null;
				}else{
					return s.getString("msg");	
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "提交失败";
	}
	/**
	 * Returns null only when json is null; otherwise it returns a new Document_Deal filled in the
	 * order shown. The first missing key or wrong type is caught below and stops the rest, so
	 * later fields and lists stay unset.
	 */
	public static Document_Deal readJson(JSONObject json){
		Document_Deal d=null;
				if(json != null){
					try {
						d = new Document_Deal();
						// The literal string "null" as a title is shown as empty. No other field
						// gets this mapping.
						d.setTitle("null".equals(json.getString("title"))?"":json.getString("title"));
						Logger.info("readJson:"+json.getString("title"));
						d.setTime(json.getString("time"));
						d.setToReadID(json.getString("toReadID"));
						d.setDocID(json.getString("docID"));
						d.setLevel(json.getString("level"));
						d.setAuthor(json.getString("author"));
						JSONArray Opinion_DealArray = json.getJSONArray("Opinion_DealList");
						List<Opinion_Deal> Opinion_DealList = new ArrayList<Opinion_Deal>();
						for(int i=0;i<Opinion_DealArray.length();i++){
							JSONObject Opinion_Deal = Opinion_DealArray.getJSONObject(i);
							Opinion_Deal o = new Opinion_Deal();
							o.setAuthor(Opinion_Deal.getString("author"));
							o.setContent(Opinion_Deal.getString("content"));
							o.setTime(Opinion_Deal.getString("time"));
							Opinion_DealList.add(o);
						}
						d.setOpinionList(Opinion_DealList);
						JSONArray File_DealArray = json.getJSONArray("File_DealList");
						List<File_Deal> File_Deals = new ArrayList<File_Deal>();
						for(int i=0;i<File_DealArray.length();i++){
							JSONObject Opinion_Deal = File_DealArray.getJSONObject(i);
							File_Deal f = new File_Deal();
							f.setTitle(Opinion_Deal.getString("title"));
							f.setUrl(Opinion_Deal.getString("url"));
							File_Deals.add(f);
						}
						d.setFileList(File_Deals);
						// The content is either inline text or a linked file. When
						// "content.content" is non-empty only its text is set; otherwise only
						// title and url are set, so exactly one of the two forms is filled.
						File_Deal content = new File_Deal();
						JSONObject contentJson = json.getJSONObject("content");
						if(StringUtils.isNotEmpty(contentJson.getString("content"))){
							content.setContent(contentJson.getString("content"));
						}else{
							content.setTitle(contentJson.getString("title"));
							content.setUrl(contentJson.getString("url"));
						}
						d.setContent(content);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		return d;
	}
}
