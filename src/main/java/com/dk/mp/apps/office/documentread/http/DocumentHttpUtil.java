/*
 * Calls the server's document endpoints (detail, received list, sent list, submit) and turns their
 * JSON replies into Document, Opinion and File objects. Every method catches its own exceptions
 * and prints them, so callers get null, a possibly shorter list or a failure text instead of an
 * exception. readJson does the detail parsing for getDocument.
 */
package com.dk.mp.apps.office.documentread.http;

import android.content.Context;

import com.dk.mp.apps.office.documentread.entity.Document;
import com.dk.mp.apps.office.documentread.entity.File;
import com.dk.mp.apps.office.documentread.entity.Opinion;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 公文传阅httputil
 */
public class DocumentHttpUtil {


    /**
     * 获取公文详情
     */
    public static Document getDocument(Context context, String id) {
        // null if there is no response or the "data" lookup throws.
        Document d = null;
        try {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/documentread/documentDetail?id=" + id);
            if (s != null) {
                Logger.info("getDocument server:" + id + "\n" + s.toString());
                JSONObject json = s.getJSONObject("data");
               // readJson can return a Document that is only partly filled if a later field is
               // missing.
               d = readJson(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 获取公文传阅列表
     */
    public static List<Document> getReceiveList(Context context, int start) {
        List<Document> list = new ArrayList<Document>();
        try {
            // start is the 1-based position of the first item wanted; the page size is fixed at
            // 20, matching the list screen's count-plus-one paging.
            JSONObject s = HttpClientUtil.getJsonByGet(context,
                    "apps/documentread/getReceiveList?start=" + start
                            + "&count=20");
            if (s != null) {
                Logger.info(s.toString());
                JSONArray array = s.getJSONObject("data").getJSONArray("list");
                // A missing field throws and ends the loop; documents added before it are still
                // returned.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject j = array.getJSONObject(i);
                    Document d = new Document();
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
        return list;
    }

    /**
     * 获取公文发送列表
     */
    public static List<Document> getSendList(Context context, int start) {
        List<Document> list = new ArrayList<Document>();
        try {
            // Same request and parsing as getReceiveList, against the sent list endpoint.
            JSONObject s = HttpClientUtil.getJsonByGet(context,
                    "apps/documentread/getSendList?start=" + start + "&count=20");
            if (s != null) {
                Logger.info(s.toString());
                JSONArray array = s.getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject j = array.getJSONObject(i);
                    Document d = new Document();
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
        return list;
    }

    /**
     * 公文传阅提交
     */
    public static String submit(Context context, String id, String content, List<String> users) {
        String user = "";
        // Joins ids with commas, e.g. ["a","b","c"] gives "a,b,c"; an empty list gives an empty
        // string.
        for (int i = 0; i < users.size(); i++) {
            if (i == 0) {
                user += users.get(i);
            } else {
                user += "," + users.get(i);
            }
        }
        // Returned when there is no reply or the request or parsing throws.
        String s = "提交失败";
        Map<String, String> map = new HashMap<String, String>();
        map.put("users", user + "");
        map.put("content", content);
        map.put("id", id);
        try {
            JSONObject j = HttpClientUtil.getJsonByPost(context, "apps/documentread/submit", map);
            if(j !=  null){
                // A code of 200 returns null to mean success; any other code returns the server's
                // "msg". No response or an exception returns a failure message.
                if(j.getInt("code") == 200){
                    return null;
                }else{
                    return j.getString("msg");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns null only for a null argument; once parsing starts, a failing lookup leaves the
     * Document holding just the fields set before it.
     */
    public static Document readJson(JSONObject json){
        Document d = null;
        if (json != null) {
            try {
                d = new Document();
                // A title that is the literal text "null" is stored as an empty string.
                d.setTitle("null".equals(json.getString("title")) ? "" : json.getString("title"));
                Logger.info("readJson:" + json.getString("title"));
                d.setTime(json.getString("time"));
                d.setToReadID(json.getString("toReadID"));
                d.setDocID(json.getString("docID"));
                d.setLevel(json.getString("level"));
                d.setAuthor(json.getString("author"));
                // opinionList and fileList must both be present arrays; if either is missing the
                // exception skips everything after it, including the content.
                JSONArray j = json.getJSONArray("opinionList");
                List<Opinion> list = new ArrayList<Opinion>();
                for (int i = 0; i < j.length(); i++) {
                    JSONObject o = j.getJSONObject(i);
                    Opinion opinion = new Opinion();
                    opinion.setAuthor(o.getString("author"));
                    opinion.setContent(o.getString("content"));
                    opinion.setTime(o.getString("time"));
                    list.add(opinion);
                }
                d.setOpinionList(list);
                JSONArray json1 = json.getJSONArray("fileList");
                List<File> files = new ArrayList<File>();
                for (int i = 0; i < json1.length(); i++) {
                    JSONObject o = json1.getJSONObject(i);
                    File f = new File();
                    f.setTitle(o.getString("title"));
                    f.setUrl(o.getString("url"));
                    files.add(f);
                }
                d.setFileList(files);
                File content = new File();
                JSONObject json2 = json.getJSONObject("content");
                // The content object holds either inline text or a linked file: non-empty text is
                // kept alone, otherwise the title and url are taken.
                if(StringUtils.isNotEmpty(json2.getString("content"))){
                    content.setContent(json2.getString("content"));
                }else{
                    content.setTitle(json2.getString("title"));
                    content.setUrl(json2.getString("url"));
                }
                d.setContent(content);
                return d;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return d;
    }
}
