/*
 * Keeps a local notice store in step with the server through NoticeDBHelper. initNotice and
 * updateNoticeList send the last stored marker to the server, empty the store when the reply spans
 * more than one page, and then insert the returned list. getNoticeList caches only the first page.
 * getDetail reads the local copy first and goes to the network only when that copy lacks content
 * or attachments.
 */
package com.dk.mp.apps.notice.manager;

import android.content.Context;

import com.dk.mp.apps.notice.db.NoticeDBHelper;
import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.apps.notice.http.NoticeHttpUtil;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;

public class NoticeManager {

    public static void initNotice(Context mContext) {
        if (DeviceUtil.checkNet(mContext)) {
            NoticeDBHelper helper = new NoticeDBHelper(mContext);
            String last = helper.getLast();
            PageMsg page = NoticeHttpUtil.updateNoticeList(mContext, last);
            // A reply with more than one page means the local copy is too far behind, so the table
            // is emptied before the insert. With a single page the existing rows are left in
            // place.
            if (page.getTotalPages() > 1) {
                helper.delete();
            }
            helper.insertNotice(page.getList());
        }
    }

    public static PageMsg getNoticeList(Context mContext, int page) {
        PageMsg ret = NoticeHttpUtil.getNoticeList(mContext, page);
        // Only page 1 is written to the store. Later pages are returned to the caller but never
        // cached.
        if (page == 1) {
            NoticeDBHelper helper = new NoticeDBHelper(mContext);
            helper.insertNotice(ret.getList());
        }
        return ret;
    }

    public static PageMsg updateNoticeList(Context mContext, String last) {
        NoticeDBHelper helper = new NoticeDBHelper(mContext);
        PageMsg ret = NoticeHttpUtil.updateNoticeList(mContext, last);
        if (ret.getTotalPages() > 1) {
            helper.delete();
        }
        helper.insertNotice(ret.getList());
        return ret;
    }

    public static Notice getDetail(Context mContext, String notice_id) {
        Notice notice = new Notice();
        NoticeDBHelper helper = new NoticeDBHelper(mContext);
        notice = helper.getDetail(mContext, notice_id);
        // The server is asked only when the stored content is empty or the attachment list is
        // null. When offline, the local notice is returned as it is.
        if (!StringUtils.isNotEmpty(notice.getContent())||(notice.getFjs()==null)) {
            if (DeviceUtil.checkNet(mContext)) {
                notice = NoticeHttpUtil.getDetail(mContext, notice_id);
                // If the server returns null, the store is not touched and null is returned.
                if(notice!=null){
                	helper = new NoticeDBHelper(mContext);
                	helper.updateNotice(notice);
                }
            }
        }
        return notice;
    }

    public static void saveRead(Context mContext, String notice_id) {
        NoticeDBHelper helper = new NoticeDBHelper(mContext);
        helper.saveRead(mContext, notice_id);
    }

}
