/*
 * Reuses CardFindActivity's list with tag "lost" and its own layout, both set before onCreate
 * reads them.
 */
package com.dk.mp.apps.schoolcard.ui;

import com.dk.mp.apps.schoolcard.R;

/**
 * 失卡招领: 丢失的卡(tag lost), 联系电话为丢卡人的
 */
public class CardPickActivity extends CardFindActivity {
	public CardPickActivity() {
		tag = "lost";
		layout = R.layout.card_lost_pick;
	}
}
