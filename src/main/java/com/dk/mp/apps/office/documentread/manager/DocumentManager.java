/*
 * Static entry points for document circulation, each passing its arguments straight to
 * DocumentHttpUtil. Only getDocument checks the network first; the list and submit calls go to
 * DocumentHttpUtil whatever the connection state.
 */
package com.dk.mp.apps.office.documentread.manager;

import android.content.Context;

import com.dk.mp.apps.office.documentread.entity.Document;
import com.dk.mp.apps.office.documentread.http.DocumentHttpUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;

import java.util.List;

/**
 * 
 * 公文传阅
 *
 */
public class DocumentManager {

	/**
	 * 获取公文详情; null offline or when the server gives none.
	 */
	public static Document getDocument(Context context, String id) {
		// d stays null when checkNet fails, so an offline device gets null without any request
		// being made.
		Document d = null;
		if (DeviceUtil.checkNet(context)) {
			Logger.info("getDocument from server");
			d = DocumentHttpUtil.getDocument(context, id);
		}
		return d;
	}

	/**
	 * 获取收文list
	 */
	public static List<Document> getReceiveList(Context context, int start) {
		// start is passed through unchanged; how it selects rows is up to DocumentHttpUtil.
		return DocumentHttpUtil.getReceiveList(context, start);
	}

	/**
	 * 获取发文list
	 */
	public static List<Document> getSendList(Context context, int start) {
		return DocumentHttpUtil.getSendList(context, start);
	}

	/*
	 * 公文传阅提交: null on success, otherwise the server's message.
	 */
	public static String submit(Context context, String id, String content, List<String> users) {
		return DocumentHttpUtil.submit(context, id, content, users);
	}
}
