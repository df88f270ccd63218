/*
 * Checks that the financial screen shows one web page per section and that its section chooser
 * either switches the page or closes the screen. The choose helper taps the title and starts the
 * chooser with the intent the title sent. It then taps a chooser button and hands the chooser's
 * result code and intent back to the first activity by hand, since Robolectric does not deliver
 * results between activities on its own. The intent is returned so that its "code" extra can be
 * checked.
 */
package com.dk.mp.apps.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dk.mp.framework.R;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FinancialActivityTest {

	/** Opens the chooser from the title, taps the button and hands its result back. */
	private static Intent choose(FinancialActivity a, int button) {
		// Tapping the title sends an intent whose "code" extra names the section currently shown.
		a.findViewById(R.id.title).performClick();
		Intent asked = Host.nextIntent(a);
		Activity c = Host.start(FinancialChangeActivity.class, asked);
		c.findViewById(button).performClick();
		// Any chooser button ends the chooser, so its result is ready to be passed back.
		assertTrue(c.isFinishing());
		shadowOf(a).receiveResult(asked, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		return asked;
	}

	@Test
	public void chooserSwitchesPageOrCloses() {
		FinancialActivity a = Host.start(FinancialActivity.class);
		WebView web = (WebView) a.findViewById(R.id.financialwebview);
		assertEquals("http://127.0.0.1:8089/apps/cwxx/qyjftj", shadowOf(web).getLastLoadedUrl());

		// Code 12 is sent while the starting page is shown, and picking btn_ejxy loads the
		// ejxyjftj page and retitles the screen.
		assertEquals(12, choose(a, R.id.btn_ejxy).getIntExtra("code", 0));
		assertEquals("http://127.0.0.1:8089/apps/cwxx/ejxyjftj", shadowOf(web).getLastLoadedUrl());
		assertEquals("二级学院缴费 ▼", ((TextView) a.findViewById(R.id.title)).getText().toString());

		// the chooser's title changes nothing: the next chooser still marks the section shown
		choose(a, R.id.buttontitle);
		// After the page switch the title sends code 13. The back button's result then finishes
		// FinancialActivity, as asserted at the end.
		Intent asked = choose(a, R.id.buttonback);
		assertEquals(13, asked.getIntExtra("code", 0));
		// A fresh chooser is started from the same intent only to check that it marks the shown
		// section's button with the title background.
		Activity c = Host.start(FinancialChangeActivity.class, asked);
		assertEquals(R.drawable.title, shadowOf(c.findViewById(R.id.btn_ejxy).getBackground()).getCreatedFromResId());
		assertTrue(a.isFinishing());
	}
}
