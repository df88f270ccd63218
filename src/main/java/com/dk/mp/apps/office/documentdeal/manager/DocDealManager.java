/*
 * Passes document-handling requests straight through to DocDealHttpUtil with no caching or local
 * storage. Only the detail lookup adds a step: it skips the request when the device has no
 * network.
 */
package com.dk.mp.apps.office.documentdeal.manager;

import android.content.Context;

import com.dk.mp.apps.office.documentdeal.entity.Document_Deal;
import com.dk.mp.apps.office.documentdeal.http.DocDealHttpUtil;
import com.dk.mp.core.entity.PageMsg;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;

import java.util.List;

/**
 * 
 * 公文处理
 *
 */
public class DocDealManager {
	
	/**
	 * 获取公文详情
	 * 
	 * @param context
	 * @param id
	 * @return
	 */
	public static Document_Deal getDocument_Deal(Context context,String id){
		Document_Deal d = null;
		// With no network this returns null, while DocDealHttpUtil.getDocument_Deal always returns
		// an object, so callers must handle both outcomes.
		if(d== null&& DeviceUtil.checkNet(context)){
			Logger.info("getDocument_Deal from server");
			d = DocDealHttpUtil.getDocument_Deal(context, id);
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
		return DocDealHttpUtil.getReceiveList(context, start);
	}
	
	/**
	 * 获取发文list
	 * @param context
	 * @param start
	 * @return
	 */
	public static PageMsg getSendList(Context context,int start){
		return DocDealHttpUtil.getSendList(context, start);
	}
	/**
	 * 查询历史收文
	 */
	public static PageMsg getRecordReceiveList(Context context,int start){
		return DocDealHttpUtil.getRecordReceiveList(context, start);
	}
	/**
	 * 查询历史发文
	 */
	public static PageMsg getRecordSendList(Context context,int start){
		return DocDealHttpUtil.getRecordSendList(context, start);
	}
	/*
	 * 提交阅读意见。
	 */
	public static String submit(Context context,String id,String content,List<String> users){
		// Users are passed on unchanged, so a null list fails inside DocDealHttpUtil.submit before
		// any request is made.
		return DocDealHttpUtil.submit(context, id, content, users);
	}
}
