/*
 * Checks the photo viewer with two photos. The title shows the position and the name, and the map
 * button appears only for a photo that has coordinates. Save, share and map act on whichever page
 * the ViewPager is showing. The test pages with setCurrentItem, so each click that follows works
 * on the photo of that page.
 */
package com.dk.mp.core.activity.image.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.map.MapPoint;
import com.dk.mp.core.activity.map.MpMapActivity;
import com.dk.mp.core.util.CoreConstants;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoExpolorActivityTest {

	/**
	 * Builds a Photo whose image URL points at the local server. Passing empty lats and lons gives
	 * a photo without a location, which hides the map button.
	 */
	private static Photo photo(String id, String name, String lats, String lons) {
		Photo p = new Photo();
		p.setImage("http://127.0.0.1:8089/apps/schscenery/img?id=" + id + "&w=640");
		p.setName(name);
		p.setLats(lats);
		p.setLons(lons);
		return p;
	}

	@Test
	public void swipeSaveShareAndMap() {
		Host.server();
		Intent in = new Intent(Host.context(), PhotoExpolorActivity.class);
		in.putExtra("photos", new Object[] { photo("s1", "樱花道", "28.19", "112.93"), photo("s2", "湖边", "", "") });
		PhotoExpolorActivity a = Host.start(PhotoExpolorActivity.class, in);
		TextView title = (TextView) a.findViewById(R.id.title_image);
		// The title is "index/count", then whitespace, then the name. A regex is used so the
		// amount of spacing may vary.
		assertTrue(title.getText().toString().matches("1/2\\s+樱花道"));
		assertEquals(View.VISIBLE, a.findViewById(R.id.map).getVisibility());

		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(1);
		assertTrue(title.getText().toString().matches("2/2\\s+湖边"));
		assertEquals(View.GONE, a.findViewById(R.id.map).getVisibility());

		// The file is deleted first, so the exists check below proves this save created it. The
		// saved file's name is the photo name plus ".jpg".
		new File(CoreConstants.DOWNLOADPATH + "湖边.jpg").delete();
		a.findViewById(R.id.save).performClick();
		assertTrue(new File(CoreConstants.DOWNLOADPATH + "湖边.jpg").exists());
		assertEquals("图片已保存", Host.toast());

		a.findViewById(R.id.share).performClick();
		// Share starts a chooser, so the real send intent is inside EXTRA_INTENT of the started
		// intent.
		Intent send = Host.nextIntent(a).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("湖边", send.getStringExtra(Intent.EXTRA_SUBJECT));

		((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(0);
		// Back on page 0, the map opens MpMapActivity with the photo's point in the "ps" extra and
		// its name as the title.
		a.findViewById(R.id.map).performClick();
		MpMapActivity map = Host.next(a);
		Object[] ps = (Object[]) map.getIntent().getSerializableExtra("ps");
		assertEquals("28.19", ((MapPoint) ps[0]).getLats());
		assertEquals("樱花道", ((TextView) map.findViewById(R.id.txt_title)).getText().toString());
	}
}
