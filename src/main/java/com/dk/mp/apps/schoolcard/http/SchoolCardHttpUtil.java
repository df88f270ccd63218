/*
 * Fetches campus-card data from the apps/schoolCardRest endpoints through HttpClientUtil and turns
 * each JSON reply into entity objects (transaction lists, loss records, problem texts, monthly
 * stats, card info, type codes) or a success flag. Every method follows the same path: build the
 * request, check the reply for null, read its "data" member, and copy named fields into new
 * entities. Some calls send their parameters as a POST map; listCardTrans, getType and send put
 * the values straight into a GET query string. Any exception is printed and swallowed, so callers
 * get whatever was collected before the failure: an empty or partly filled list, "", null or
 * false. The methods share no state; all are static except listCardLoses and getProblem(Context),
 * which need an instance.
 */
package com.dk.mp.apps.schoolcard.http;

import android.content.Context;

import com.dk.mp.apps.schoolcard.entity.CardCode;
import com.dk.mp.apps.schoolcard.entity.CardInfo;
import com.dk.mp.apps.schoolcard.entity.CardTransInfo;
import com.dk.mp.apps.schoolcard.entity.LoseInfo;
import com.dk.mp.apps.schoolcard.entity.Problem;
import com.dk.mp.apps.schoolcard.entity.Stats;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.http.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchoolCardHttpUtil {

    /**
     * Calls GET queryTrans with sTime, eTime and type inserted as given into the query string.
     * Each element of the "data" array must carry amount, time and type. If element k lacks one of
     * them, the exception ends the loop and elements 0 to k-1 are still returned.
     */
    public static List<CardTransInfo> listCardTrans(Context context,String sTime,String eTime,String type){
        List<CardTransInfo> transInfos=new ArrayList<CardTransInfo>();
        Map<String,String> map=new HashMap<String, String>();
        map.put("sTime",sTime);
        map.put("eTime",eTime);
        map.put("type",type);
        JSONObject result;
        try {
            Logger.info("apps/schoolCardRest/queryTrans?"+"sTime="+sTime+"&eTime="+eTime+"&type="+type);
            result = HttpClientUtil.getJsonByGet(context,"apps/schoolCardRest/queryTrans?"+"sTime="+sTime+"&eTime="+eTime+"&type="+type);

            // A null reply skips parsing and returns the empty list.
            if(result!=null){
                JSONArray array=result.getJSONArray("data");
                for(int i=0;i<array.length();i++){
                    CardTransInfo transInfo=new CardTransInfo();
                    JSONObject js=array.getJSONObject(i);
                    transInfo.setAmount(js.getString("amount"));
                    transInfo.setTime(js.getString("time"));
                    transInfo.setType(js.getString("type"));
                    transInfos.add(transInfo);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return transInfos;
    }

    /**
     * POSTs pageSize, currentPage (taken from pageIndex) and tag. Only the list is set on the
     * returned PageMsg; its other fields keep their constructed values. On any failure the list is
     * empty or holds the records parsed so far.
     */
    public PageMsg listCardLoses(Context context,String tag,int pageSize,int pageIndex){
        PageMsg pageMsg=new PageMsg();
        List<LoseInfo> loses=new ArrayList<LoseInfo>();
        Map<String,String> map=new HashMap<String, String>();
        map.put("pageSize",String.valueOf(pageSize));
        map.put("currentPage",String.valueOf(pageIndex));
        map.put("tag",tag);
        Logger.info("currentPage"+String.valueOf(pageIndex));
        Logger.info("tag"+tag);
        JSONObject result;
        try {
            result = HttpClientUtil.getJsonByPost(context, "apps/schoolCardRest/listLoses",map);
            if(result!=null){
                Logger.info(result.toString());
                JSONArray array=result.getJSONArray("data");
                for(int i=0;i<array.length();i++){
                    LoseInfo lose=new LoseInfo();
                    JSONObject js=array.getJSONObject(i);
                    // Each loss record needs all six string keys; a missing one stops parsing at
                    // that record.
                    lose.setCreateTime(js.getString("createTime"));
                    lose.setGetNum(js.getString("getNum"));
                    lose.setGetUser(js.getString("getUser"));
                    lose.setLoseNo(js.getString("loseNo"));
                    lose.setLoseNum(js.getString("loseNum"));
                    lose.setLoseUser(js.getString("loseUser"));
                    loses.add(lose);

                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        pageMsg.setList(loses);
        return pageMsg;
    }

    /**
     * 获取问题信息
     * @param context
     * @return
     */
    public String getProblem(Context context){
        JSONObject result;
        try {
            result = HttpClientUtil.getJsonByGet(context, "apps/schoolCardRest/getProblem");
            if(result!=null){
                // Here "data" is an object rather than an array, and only its "problem" string is
                // returned. A null reply or a parse error falls through to the empty string.
                JSONObject array=result.getJSONObject("data");
                return array.getString("problem");


            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
return "";

    }

    public static List<CardTransInfo> queryByMonth(Context context, String month){
        List<CardTransInfo> transInfos=new ArrayList<CardTransInfo>();
        Map<String,String> map=new HashMap<String, String>();
        map.put("month",month);
        JSONObject result;
        try {
            // POSTs the month and maps each "data" element to a CardTransInfo the same way as
            // listCardTrans.
            result = HttpClientUtil.getJsonByPost(context,"apps/schoolCardRest/queryByMonth",map);
            if(result!=null){
                JSONArray array=result.getJSONArray("data");
                for(int i=0;i<array.length();i++){
                    CardTransInfo transInfo=new CardTransInfo();
                    JSONObject js=array.getJSONObject(i);
                    transInfo.setAmount(js.getString("amount"));
                    transInfo.setTime(js.getString("time"));
                    transInfo.setType(js.getString("type"));
                    transInfos.add(transInfo);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return transInfos;
    }

    public static List<CardTransInfo> queryTrans(Context context,String sTime,String eTime,String type){
        List<CardTransInfo> transInfos=new ArrayList<CardTransInfo>();
        Map<String,String> map=new HashMap<String, String>();
        map.put("sTime",sTime);
        map.put("eTime",eTime);
        map.put("type",type);
        JSONObject result;
        try {
            // Uses the same path and parameters as listCardTrans, but sends them as a POST form
            // map instead of in the query string.
            result=HttpClientUtil.getJsonByPost(context, "apps/schoolCardRest/queryTrans",map);
            if(result!=null){
                JSONArray array=result.getJSONArray("data");
                for(int i=0;i<array.length();i++){
                    CardTransInfo transInfo=new CardTransInfo();
                    JSONObject js=array.getJSONObject(i);
                    transInfo.setAmount(js.getString("amount"));
                    transInfo.setTime(js.getString("time"));
                    transInfo.setType(js.getString("type"));
                    transInfos.add(transInfo);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return transInfos;
    }
    public static List<CardCode> getType(Context context,String time){
        List<CardCode> transInfos=new ArrayList<CardCode>();
        JSONObject result;
        try {
            Logger.info("apps/schoolCardRest/getType?"+"time="+time);
            // The time value is appended to the GET URL as given. Each element must have id, name
            // and time; compare getTransType, which calls the same path with no parameter and
            // reads only name and id.
            result = HttpClientUtil.getJsonByGet(context,"apps/schoolCardRest/getType?"+"time="+time);

            if(result!=null){
                JSONArray array=result.getJSONArray("data");
                for(int i=0;i<array.length();i++){
                    CardCode transInfo=new CardCode();
                    JSONObject js=array.getJSONObject(i);
                    transInfo.setId(js.getString("id"));
                    transInfo.setName(js.getString("name"));
                    transInfo.setTime(js.getString("time"));
                    transInfos.add(transInfo);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return transInfos;
    }
    public static Stats getstats(Context context,String cardNo){
        Stats stats=new Stats();
        List<String> months=new ArrayList<String>();
        List<Integer> income=new ArrayList<Integer>();
        List<Integer> outplay=new ArrayList<Integer>();
        Map<String,String> map=new HashMap<String, String>();
        map.put("cardNo",cardNo);
        JSONObject result;
        try {
            // The reply's "data" object holds three arrays, months, income and outplay, each
            // copied into its own list. Their lengths are never checked against each other.
            result=HttpClientUtil.getJsonByPost(context, "apps/schoolCardRest/getstats",map);
            if(result!=null){
                Logger.info(result.toString());
                JSONObject array=result.getJSONObject("data");
                for(int i=0;i<array.getJSONArray("months").length();i++){
                    months.add(array.getJSONArray("months").getString(i));
                }
                // getInt throws on a value that can't be read as a number and ends all remaining
                // loops. For example, with three months and a bad second income value, Stats gets
                // three months, one income and no outplay entries.
                for(int i=0;i<array.getJSONArray("income").length();i++){
                    income.add(array.getJSONArray("income").getInt(i));
                }
                for(int i=0;i<array.getJSONArray("outplay").length();i++){
                    outplay.add(array.getJSONArray("outplay").getInt(i));
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        // The setters run after the try block, so a non-null Stats is always returned, with empty
        // lists when the request fails.
        stats.setIncome(income);
        stats.setMonths(months);
        stats.setOutplay(outplay);
        return stats;
    }
    /**
     * 问题列表
     * @param context
     * @param time
     * @return
     */
    public static List<Problem> getProblemList(Context context,String time){
        List<Problem> ps=new ArrayList<Problem>();
        Problem p;
        Map<String,String> map=new HashMap<String, String>();
        map.put("time", time);
        JSONObject result;
        try {
            result=HttpClientUtil.getJsonByPost(context, "apps/schoolCardRest/getProblemList",map);

            if(result!=null){
                // Each problem element must carry idProblem, nameProblem and timeProblem.
                JSONArray array=result.getJSONArray("data");
                for(int i=0;i<array.length();i++){
                    p=new Problem();
                    JSONObject json=array.getJSONObject(i);
                    p.setIdProblem(json.getString("idProblem"));
                    p.setNameProblem(json.getString("nameProblem"));
                    p.setTimeProblem(json.getString("timeProblem"));
                    ps.add(p);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return ps;
    }

    /**
     * 问题内容
     * @param context
     * @param id
     * @return
     */
    public static String getProblem(Context context,String id){
        Map<String,String> map=new HashMap<String, String>();
        map.put("id", id);
        JSONObject result;
        try {
            // POSTs the id and returns "data" read with getString, which in Android's org.json
            // also turns a non-string value into its text. A null reply or an error gives "".
            result=HttpClientUtil.getJsonByPost(context, "apps/schoolCardRest/getProblemContent",map);

            if(result!=null){
                return result.getString("data");
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static CardInfo getCardInfo(Context context){
        CardInfo cardInfo=null;
        JSONObject result;
        try {
            // Returns null only when the reply is null or the request itself throws. The CardInfo
            // is created before its fields are read, so a missing field (say cardName after
            // balance) still returns a non-null object with only the earlier fields set.
            result=HttpClientUtil.getJsonByGet(context, "apps/schoolCardRest/welcome");
            if(result!=null){
                cardInfo=new CardInfo();
                JSONObject array=result.getJSONObject("data");
                cardInfo.setBalance(array.getString("balance"));
                cardInfo.setCardName(array.getString("cardName"));
                cardInfo.setCardNo(array.getString("cardNo"));
                cardInfo.setNum(array.getString("num"));
                cardInfo.setStatus(array.getString("status"));
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return cardInfo;
    }

    public static List<CardCode> getTransType(Context context){
        List<CardCode> ps=new ArrayList<CardCode>();
        JSONObject result;
        try {
            result=HttpClientUtil.getJsonByGet(context, "apps/schoolCardRest/getType");
            if(result!=null){
                JSONArray array=result.getJSONArray("data");
                for(int i=0;i<array.length();i++){
                    CardCode cardCode=new CardCode();
                    // Reads only name and id, so the time of each CardCode is left unset here.
                    cardCode.setName(array.getJSONObject(i).getString("name"));
                    cardCode.setId(array.getJSONObject(i).getString("id"));
                    ps.add(cardCode);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return ps;
    }
    public static boolean send(Context context,String type,String cardNo,String num){
        JSONObject result;
        boolean s=false;
        try {
            Logger.info("apps/schoolCardRest/send?"+"type="+type+"&cardNo="+cardNo+"&num="+num);
            // type, cardNo and num are inserted as given into the GET URL.
            result = HttpClientUtil.getJsonByGet(context,"apps/schoolCardRest/send?"+"type="+type+"&cardNo="+cardNo+"&num="+num);

            if(result!=null){
                // Success means only an integer "code" of exactly 200. Any other code, a null
                // reply, a missing code or an exception leaves the result false.
                if(result.getInt("code")==200){
                    s=true;
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
