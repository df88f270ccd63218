/*
 * Static entry points for campus-card data. Each method makes one call to SchoolCardHttpUtil with
 * its arguments unchanged, with no network check or caching here.
 */
package com.dk.mp.apps.schoolcard.manager;

import android.content.Context;

import com.dk.mp.apps.schoolcard.entity.CardCode;
import com.dk.mp.apps.schoolcard.entity.CardInfo;
import com.dk.mp.apps.schoolcard.entity.CardTransInfo;
import com.dk.mp.apps.schoolcard.entity.Stats;
import com.dk.mp.apps.schoolcard.http.SchoolCardHttpUtil;

import java.util.List;

/**
 * 校园卡数据, 由SchoolCardHttpUtil取得
 */
public class CardManager {

	/**
	 * 一卡通信息, null为没有
	 */
	public static CardInfo getCardInfo(Context context) {
		return SchoolCardHttpUtil.getCardInfo(context);
	}

	/**
	 * 消费类型
	 */
	public static List<CardCode> getType(Context context) {
		// The transaction types come from getTransType.
		return SchoolCardHttpUtil.getTransType(context);
	}

	/**
	 * 收入支出统计
	 */
	public static Stats getstats(Context context, String cardNo) {
		return SchoolCardHttpUtil.getstats(context, cardNo);
	}

	/**
	 * 某月的消费记录(yyyy-MM)
	 */
	public static List<CardTransInfo> queryByMonth(Context context, String month) {
		return SchoolCardHttpUtil.queryByMonth(context, month);
	}

	/**
	 * 时间段内某类型的消费记录
	 */
	public static List<CardTransInfo> queryTrans(Context context, String sTime, String eTime, String type) {
		// The time range and type strings go through unchanged; their formats are set by
		// SchoolCardHttpUtil.
		return SchoolCardHttpUtil.queryTrans(context, sTime, eTime, type);
	}
}
