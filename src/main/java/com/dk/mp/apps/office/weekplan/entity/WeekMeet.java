/*
 * Serializable bean for one weekly meeting, with every attribute held as a String behind plain
 * getters and setters. WeekPlanHttp fills id, zhdd, zhrq, zhnr, zhsj, zhbm, zhxq and notif from
 * the server JSON, and the other fields stay null on the objects it builds. Only getNotif changes
 * what it returns, turning null into an empty string.
 */
package com.dk.mp.apps.office.weekplan.entity;

import java.io.Serializable;

/**
 * 周会议
 */
public class WeekMeet  implements Serializable{
    /**
     * Fixed serialization version; changing it makes instances serialized under the old value fail
     * to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String zt;
    private String userId;
    private String zhrq;//周会日期
    private String zhsj;//周会时间
    private String zhdd;//周会地点
    private String zhnr;//周会内容
    private String zhbm;//周会部门
    private String zhxq;//周会星期
    private String zhbz;//周会备注
    private String sqr;// 申请人
    /**
     * Set by WeekPlanHttp to "1" when an alarm entry keyed "weekplan" plus id exists, and to "0"
     * otherwise.
     */
    private String notif;//通知
    private String endrq;
    private String endsj;
    private String yhr;
    private String sqsj;
    private String zc;
    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getYhr() {
        return yhr;
    }

    public void setYhr(String yhr) {
        this.yhr = yhr;
    }

    public String getEndsj() {
        return endsj;
    }

    public void setEndsj(String endsj) {
        this.endsj = endsj;
    }

    public String getEndrq() {
        return endrq;
    }

    public void setEndrq(String endrq) {
        this.endrq = endrq;
    }
    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getZc() {return zc;}

    public void setZc(String zc) {this.zc = zc;}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getZhrq() {
        return zhrq;
    }

    public void setZhrq(String zhrq) {
        this.zhrq = zhrq;
    }

    public String getZhsj() {return zhsj;}

    public void setZhsj(String zhsj) {this.zhsj = zhsj;}

    public String getZhdd() {
        return zhdd;
    }

    public void setZhdd(String zhdd) {
        this.zhdd = zhdd;
    }

    public String getZhnr() {
        return zhnr;
    }

    public void setZhnr(String zhnr) {
        this.zhnr = zhnr;
    }

    public String getZhbm() {
        return zhbm;
    }

    public void setZhbm(String zhbm) {
        this.zhbm = zhbm;
    }

    public String getZhxq() {
        return zhxq;
    }

    public void setZhxq(String zhxq) {
        this.zhxq = zhxq;
    }

    public String getZhbz() {
        return zhbz;
    }

    public void setZhbz(String zhbz) {
        this.zhbz = zhbz;
    }

    /**
     * Returns "" instead of null, so callers can compare or display it without a null check; a
     * bean never given a notif yields "".
     */
    public String getNotif() {
        return notif == null ? "" : notif;
    }

    public void setNotif(String notif) {
        this.notif = notif;
    }
}
