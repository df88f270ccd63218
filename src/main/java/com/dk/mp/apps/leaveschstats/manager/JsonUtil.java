/*
 * Builds chart JSON from LeaveMessage lists. A pie object compares the first entry's left and
 * not-left counts, and a bar object puts each entry's total and left counts in two parallel series
 * with shortened labels. A JSONException is printed and the partly filled object is still
 * returned.
 */
package com.dk.mp.apps.leaveschstats.manager;

import com.dk.mp.apps.leaveschstats.entity.LeaveMessage;
import com.dk.mp.core.util.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * 统计饼图
     * @return
     */
    public static JSONObject getContacts(List<LeaveMessage> list,String title){
        JSONObject j = new JSONObject();
        try{
            // Only the first element feeds the pie; an empty list throws
            // IndexOutOfBoundsException, which the JSONException handler does not catch.
            double ld=Double.parseDouble(list.get(0).getLeave() + "");
            double ldnull=Double.parseDouble(list.get(0).getNoLeave() + "");
            JSONArray arr = new JSONArray();
            JSONObject o1 = new JSONObject();
            o1.put("name", "已离校" );
            o1.put("color", "#7da8ff" );
            o1.put("value", ld);

            JSONObject o2 = new JSONObject();
            o2.put("name", "未离校" );
            o2.put("color", "#ffc41b" );
            o2.put("value", ldnull);

            arr.put(o1);
            arr.put(o2);
            j.put("data", arr);
            j.put("title", title);
            j.put("bili", "单位：人");
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return j;
    }

    /**
     * 获取统计圆柱图json数据
     * @param contacts
     * @param title
     * @return
     */
    public static JSONObject getContactsByQuery(List<LeaveMessage> contacts,String title) {
        JSONObject j = new JSONObject();
        try {
            JSONArray data = new JSONArray();
            JSONArray label = new JSONArray();
            JSONObject o1 = new JSONObject();
            o1.put("name","应离校");
            o1.put("color", "#1f7e92");
            o1.put("linewidth", 1);
            JSONObject o2 = new JSONObject();
            o2.put("name", "已离校");
            o2.put("color", "#2b7f39");
            o2.put("linewidth", 1);
            JSONArray d1 = new JSONArray();
            JSONArray d2 = new JSONArray();
            // Each entry adds one value to each series and one label, so d1, d2 and label stay
            // index-aligned.
            for (int i=0;i<contacts.size();i++) {
                LeaveMessage orderNums = contacts.get(i);
                d1.put(orderNums.getTotal());
                d2.put(orderNums.getLeave());
                label.put(subString(orderNums.getName()));
            }
            o1.put("value", d1);
            o2.put("value", d2);
            data.put(o1);
            data.put(o2);
            j.put("data", data);
            j.put("labels", label);
            j.put("title", title);
            // The width is 80 per entry with a floor of 320: 3 entries give 240, so 320 is kept,
            // while 6 entries give 480.
            int w = 320;
            if(contacts.size()*80>320){
                w= contacts.size()*80;
            }
            j.put("width", w);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.info("getContacts:"+j.toString());
        return j;
    }

    /**
     * Names longer than four characters keep their first four and gain "..", so a six-character
     * name becomes four characters plus two dots; names of four or fewer pass unchanged, and a
     * null name throws NullPointerException.
     */
    private static String subString(String str){

        if(str.length()>4){
            str = str.substring(0,4)+"..";
        }
        return str;
    }


}
