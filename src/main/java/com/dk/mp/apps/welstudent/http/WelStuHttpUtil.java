/*
 * Calls endpoints under apps/welStuRest through HttpClientUtil's GET and POST helpers and turns
 * each JSON reply into entity objects: a student profile, notices, process steps, date strings,
 * topics and their replies, registration records and flags. The class has no fields, so calls
 * share no state and need no set order. List methods read the "data" array and never return null:
 * they return an empty list when there is no response, and they keep any items parsed before an
 * error. Methods returning one object or a flag check for code 200 first, except register and
 * countMyTopics, and otherwise fall back to null, an empty object, default text or false. Topic
 * and registration records are built by two private helpers that several methods share.
 */
package com.dk.mp.apps.welstudent.http;

import android.content.Context;

import com.dk.mp.apps.leavesch.entity.LeaveSchNotices;
import com.dk.mp.apps.welstudent.entity.ArrivalPoint;
import com.dk.mp.apps.welstudent.entity.BRegisiter;
import com.dk.mp.apps.welstudent.entity.Manager;
import com.dk.mp.apps.welstudent.entity.Process;
import com.dk.mp.apps.welstudent.entity.WelStudent;
import com.dk.mp.apps.welstudent.entity.WelTopic;
import com.dk.mp.apps.welstudent.entity.WelTopicReplies;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelStuHttpUtil
{

    /**
     * This is an instance method, unlike the rest of the class, so it needs an object to call. It
     * returns null when there is no response or a key is missing. It returns an all-empty
     * WelStudent when a response arrives with a code other than 200.
     */
    public WelStudent getStuInfo(Context context)
    {
        WelStudent welStudent = null;
        try
        {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/welStuRest/getStuInfo");
            Logger.info("-----------------" + s);
            if (s != null)
            {
                Logger.info("s != null:" + (s != null));
                welStudent = new WelStudent();
                if (s.getInt("code") == 200)
                {
                    JSONObject array = s.getJSONObject("data");
                    // The student number comes from the top-level "msg" field, not from the "data"
                    // object that supplies the other fields.
                    welStudent.setNum(s.getString("msg"));
                    // Each getString throws on a missing key. Control then jumps to the catch,
                    // which discards the partly filled object and returns null.
                    welStudent.setName(array.getString("name"));
                    welStudent.setSpecialty(array.getString("specialty"));
                    welStudent.setPhoto(array.getString("photo"));
                    welStudent.setDepartment(array.getString("department"));
                    welStudent.setMsClass(array.getString("msClass"));
                    welStudent.setInstructor(array.getString("instructor"));
                    welStudent.setCitydm(array.getString("citydm"));
                    // publish is not read from the response and keeps its "" default.
                    welStudent.setId(array.getString("id"));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        Logger.info("welStudent:" + welStudent);
        return welStudent;
    }

    // 新生通知
    public static List<LeaveSchNotices> listNotices(Context context)
    {
        // The response code is not checked; any reply with a "data" array is read, and only
        // content and title are taken from each item. If an error occurs partway through the
        // array, the notices already added stay in the returned list.
        List<LeaveSchNotices> list = new ArrayList<LeaveSchNotices>();
        try
        {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/welStuRest/listNotices");
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {

                    LeaveSchNotices p = new LeaveSchNotices();
                    JSONObject js = array.getJSONObject(i);
                    p.setContent(js.getString("content"));
                    p.setTitle(js.getString("title"));
                    list.add(p);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return list;
    }

    // 获得过程提示
    public static List<Process> listLinks(Context context, String idStu)
    {
        // Each step keeps all seven fields as text, including the x and y coordinates. idStu is
        // appended to the query string exactly as given. As in listNotices, an error partway
        // through leaves the steps read so far.
        List<Process> bdlcs = new ArrayList<Process>();
        try
        {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/welStuRest/listLinkTips?idStu=" + idStu);
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    Process p = new Process();
                    JSONObject js = array.getJSONObject(i);
                    p.setX(js.getString("x"));
                    p.setY(js.getString("y"));
                    p.setPoint(js.getString("point"));
                    p.setContent(js.getString("content"));
                    p.setName(js.getString("name"));
                    p.setTip(js.getString("tip"));
                    p.setStatus(js.getString("status"));
                    bdlcs.add(p);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bdlcs;
    }

    // 获得时间
    public static List<String> getDates(Context context)
    {
        // Array elements are added as strings in the order the server sends them. A null response
        // gives an empty list.
        List<String> bdlcs = new ArrayList<String>();
        try
        {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/welStuRest/getDates");
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    bdlcs.add(array.getString(i));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bdlcs;
    }

    // 获得提问
    public static List<WelTopic> listTopics(Context context, String time, String key)
    {
        // The time and key filters are posted as form fields, and each array item is mapped by
        // getWelTopic.
        List<WelTopic> bdlcs = new ArrayList<WelTopic>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("time", time);
        map.put("key", key);
        try
        {
            JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/listTopics", map);
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    // getWelTopic returns null for an item missing any of its keys, and that null
                    // is added to the list as is. An item that is not an object throws
                    // ClassCastException, which the catch below handles, keeping the earlier
                    // topics.
                    bdlcs.add(getWelTopic((JSONObject) array.get(i)));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bdlcs;
    }

    /*
     * 查询我的提问数量
     */
    public static String countMyTopics(Context context)
    {
    	// The same text is returned when there is no response and when "data" cannot be read as an
    	// int.
    	String myQuestion = "没有问题";
        try
        {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/welStuRest/countMyTopics");
            if (s != null)
            {
                // For a count of 3 the result is 共有<font color='red'>3</font>条问题. This is markup
                // that shows the number in red wherever font tags are rendered.
                myQuestion = "共有" + "<font color='red'>" + s.getInt("data") + "</font>" + "条问题";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return myQuestion;
    }

    // 获得我的提问
    public static List<WelTopic> listMyTopics(Context context, String time)
    {
        // No user identifier is sent from here; only the time filter is posted.
        List<WelTopic> bdlcs = new ArrayList<WelTopic>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("time", time);
        try
        {
            JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/listMyTopics", map);
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    bdlcs.add(getWelTopic((JSONObject) array.get(i)));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bdlcs;
    }

    /*
     * 热门 十大问题
     */
    public static List<WelTopic> top10WelTopics(Context context)
    {
        List<WelTopic> bdlcs = new ArrayList<WelTopic>();
        // The empty map means no filters are posted. The number of topics returned is whatever the
        // server puts in "data"; nothing here caps it.
        Map<String, String> map = new HashMap<String, String>();
        try
        {
            JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/top10WelTopics", map);
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    bdlcs.add(getWelTopic((JSONObject) array.get(i)));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bdlcs;
    }

    public static List<WelTopic> queryTopics(Context context, String time, String key)
    {
        List<WelTopic> bdlcs = new ArrayList<WelTopic>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("time", time);
        // Unlike listTopics, the search text is posted under the key "likes" rather than "key".
        map.put("likes", key);
        try
        {
            JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/queryWelTopics", map);
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    bdlcs.add(getWelTopic((JSONObject) array.get(i)));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bdlcs;
    }

    /**
     * Shared by the four topic-list methods. It reads nine string keys. If any key is missing, the
     * catch turns the result into null instead of returning a half-filled topic, so no exception
     * leaves this method.
     */
    private static WelTopic getWelTopic(JSONObject jsob)
    {
        WelTopic welTopic = null;
        try
        {
            welTopic = new WelTopic();
            welTopic.setId(jsob.getString("id"));
            welTopic.setPhoto(jsob.getString("photo"));
            welTopic.setCreator(jsob.getString("creator"));
            welTopic.setIdCreator(jsob.getString("idCreator"));
            welTopic.setContent(jsob.getString("content"));
            welTopic.setPubTime(jsob.getString("pubTime"));
            welTopic.setTitle(jsob.getString("title"));
            welTopic.setShowTime(jsob.getString("showTime"));
            welTopic.setNum(jsob.getString("num"));
        }
        catch (Exception e)
        {
            welTopic = null;
        }
        return welTopic;
    }

    // 问题详情信息
    public static List<WelTopicReplies> listTopicReplies(Context context, String id, String time, String key)
    {
        // id, time and key are posted as form fields, and the three log lines record them before
        // the request.
        List<WelTopicReplies> welTopicReplies = new ArrayList<WelTopicReplies>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("time", time);
        map.put("key", key);
        try
        {
            Logger.info("id" + id);
            Logger.info("time" + time);
            Logger.info("key" + key);
            JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/listTopicRepllies", map);
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject jsob = (JSONObject) array.get(i);
                    WelTopicReplies replay = new WelTopicReplies();
                    replay.setId(jsob.getString("id"));
                    replay.setReply(jsob.getString("reply"));
                    replay.setPhoto(jsob.getString("photo"));
                    replay.setReplyUser(jsob.getString("replyUser"));
                    replay.setReplyIdUser(jsob.getString("replyIdUser"));
                    replay.setReplyTime(jsob.getString("replyTime"));
                    replay.setClient(jsob.getString("client"));
                    // Only showTime passes through getFormatTime. It comes back cut to the hour,
                    // or unchanged if it does not begin with a date and an hour.
                    replay.setShowTime(getFormatTime(jsob.getString("showTime")));
                    welTopicReplies.add(replay);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return welTopicReplies;
    }

    /**
     * Parses and re-formats with the same pattern, yyyy-MM-dd HH, which cuts the value to the
     * hour. Text after the hour, such as ":30", is ignored by parse and is not written back. Text
     * that cannot be parsed is logged and returned unchanged.
     */
    static public String getFormatTime(String time)
    {
        SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd HH");
        Date d = null;
        try
        {
            d = formatYMD.parse(time);
        }
        catch (ParseException e)
        {
            Logger.error("getFormatTime", e);
            return time;
        }
        return formatYMD.format(d);
    }

    // 添加咨询
    public static boolean addTopic(Context context, String title, String content)
    {
        // Returns true only when a response arrives with code 200. It returns false for no
        // response, another code, or a missing or non-int code. Only JSONException is caught here,
        // and the request itself sits outside the try.
        boolean aBoolean = false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("title", title);
        map.put("content", content);
        JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/saveTopic", map);
        if (s != null)
        {
            try
            {
                if (s.getInt("code") == 200)
                    aBoolean = true;
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return aBoolean;
    }

    // 返回状态
    public static boolean addTopicReply(Context context, String topicId, String content)
    {
        // Follows the same result rule as addTopic, posting topicId and content.
        boolean aBoolean = false;
        Map<String, String> map = new HashMap<String, String>();
        map.put("topicId", topicId);
        map.put("content", content);
        JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/saveTopicReply", map);
        if (s != null)
        {
            try
            {
                if (s.getInt("code") == 200)
                    aBoolean = true;
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return aBoolean;
    }

    // 保存申请
    public static boolean register(Context context, BRegisiter bRegisiter)
    {
        // bRegisiter must not be null, because its getters are called before the request. The
        // result is the "data" value read as a boolean; code is not checked. org.json's getBoolean
        // also accepts the strings "true" and "false", and a missing or other value leaves false.
        boolean flag = false;
        Map<String, String> map = new HashMap<>();
        map.put("address", bRegisiter.getAddress());
        map.put("cars", bRegisiter.getCars());
        map.put("dateArrival", bRegisiter.getDateArrival());
        map.put("timeArrival", bRegisiter.getTimeArrival());
        map.put("train", bRegisiter.getTrain());
        map.put("numPersons", bRegisiter.getNumPersons());
        map.put("flagOpen", bRegisiter.getFlagOpen());
        map.put("idRegister", bRegisiter.getIdRegister());
        JSONObject json = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/saveRegister", map);
        if (json != null)
        {
            try
            {
                flag = json.getBoolean("data");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return flag;
    }

    // 刷新是否可以登记
    public static boolean getMyFlag(Context context)
    {
        // Returns the server's boolean "data" only when code is 200. No response, another code or
        // any read error gives false.
        boolean flag = false;
        try
        {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/welStuRest/getMyFlag");
            Logger.info("-----------------" + s);
            if (s != null)
            {
                if (s.getInt("code") == 200)
                {
                    flag = s.getBoolean("data");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    // 设置是否可以登记
    public static boolean openMyFlag(Context context)
    {
        // Follows the same result rule as getMyFlag but calls a different endpoint. The returned
        // flag comes from the server, not from any local state.
        boolean flag = false;
        try
        {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/welStuRest/openMyFlag");
            Logger.info("-----------------" + s);
            if (s != null)
            {
                if (s.getInt("code") == 200)
                {
                    flag = s.getBoolean("data");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return flag;
    }

    // 获得预约状况
    public static Manager getRigister(Context context)
    {
    	// The Manager starts with a null br and an empty list. That is what comes back when there
    	// is no response or the code is not 200; an exception returns null instead.
    	Manager manager=new Manager();
        try
        {
            JSONObject s = HttpClientUtil.getJsonByGet(context, "apps/welStuRest/getMyRegister");
            if (s != null)
            {
                Logger.info("s != null:" + (s != null));
                List<ArrivalPoint> arrivalPoints = new ArrayList<>();
                if (s.getInt("code") == 200)
                {
                	
                    JSONObject obj = s.getJSONObject("data");
                    // "data" must hold both a "point" array and a "my" object. If "my" is missing,
                    // the points already parsed are lost, because the exception makes the method
                    // return null.
                    JSONArray arr = obj.getJSONArray("point");
                    for(int i =0 ; i< arr.length();i++){
                    	JSONObject o = arr.getJSONObject(i);
                    	ArrivalPoint ap = new ArrivalPoint();
                    	ap.setId(o.getString("id"));
                    	ap.setName(o.getString("name"));
                    	arrivalPoints.add(ap);
                    }
                    // If "my" exists but lacks one of getBRegisiter's keys, br becomes null while
                    // the point list is still set.
                    manager.setBr(getBRegisiter(obj.getJSONObject("my")));
                    manager.setList(arrivalPoints);

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        return manager;
    }

    /*
     * 查询接机详情
     */
    public static List<BRegisiter> getRegisterByDate(Context context, String date, String timeRegister)
    {
        // Posts date and timeRegister. An item missing a key is added as null via getBRegisiter.
        // An item that is not an object ends the loop but keeps the earlier entries.
        List<BRegisiter> welTopicReplies = new ArrayList<BRegisiter>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("date", date);
        map.put("timeRegister", timeRegister);
        try
        {
            JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/getRegisterByDate", map);
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    welTopicReplies.add(getBRegisiter((JSONObject) array.get(i)));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return welTopicReplies;
    }

    // 根据车次或地点获得乘车人员信息
    public static List<BRegisiter> queryRegister(Context context, String date, String timeRegister, String address,String train,String onewCar)
    {
        // Posts all five filters as passed, and maps the results the same way as
        // getRegisterByDate.
        List<BRegisiter> welTopicReplies = new ArrayList<BRegisiter>();
        Map<String, String> map = new HashMap<String, String>();
        map.put("date", date);
        map.put("address", address);
        map.put("train", train);
        // "cars" is the server's key name for the car filter. It matches the key used in
        // register.
        map.put("cars", onewCar);

        map.put("timeRegister", timeRegister);
        try
        {
            JSONObject s = HttpClientUtil.getJsonByPost(context, "apps/welStuRest/queryRegister", map);
            if (s != null)
            {
                JSONArray array = s.getJSONArray("data");
                for (int i = 0; i < array.length(); i++)
                {
                    welTopicReplies.add(getBRegisiter((JSONObject) array.get(i)));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return welTopicReplies;
    }

    /**
     * Reads thirteen keys from one record and returns null if any is missing. register sends eight
     * of these fields back under the same keys.
     */
    private static BRegisiter getBRegisiter(JSONObject my)
    {
        BRegisiter bRegisiter = null;
        try
        {
            bRegisiter = new BRegisiter();
            bRegisiter.setAddress(my.getString("address"));
            bRegisiter.setDateArrival(my.getString("dateArrival"));
            bRegisiter.setTimeArrival(my.getString("timeArrival"));
            bRegisiter.setTrain(my.getString("train"));
            bRegisiter.setNumPersons(my.getString("numPersons"));
            bRegisiter.setCars(my.getString("cars"));
            bRegisiter.setFlagOpen(my.getString("flagOpen"));
            bRegisiter.setIdRegister(my.getString("idRegister"));
            bRegisiter.setPhotoUser(my.getString("photoUser"));
            bRegisiter.setNameUser(my.getString("nameUser"));
            bRegisiter.setPhone(my.getString("phone"));
            bRegisiter.setTimeRegister(my.getString("timeRegister"));
            bRegisiter.setIdUser(my.getString("idUser"));
            
        }
        catch (Exception e)
        {
            // The failure is printed here, whereas getWelTopic drops the same kind of failure
            // silently; both return null.
            e.printStackTrace();
            bRegisiter = null;
        }
        return bRegisiter;
    }
}
