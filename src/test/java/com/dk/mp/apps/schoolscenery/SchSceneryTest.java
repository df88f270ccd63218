/*
 * Drives the scenery screen under Robolectric for one photo type. It starts the activity with
 * idType and nameType extras, waits for the progress bar to hide, then asks it to load the list.
 * It checks that the web view receives a javascript fillDiv call carrying the photo titles.
 * Finally it asks the activity to show one image and checks the browser intent it starts: an index
 * plus an array of Photo objects with sized URLs and coordinates.
 */
package com.dk.mp.apps.schoolscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dk.mp.apps.schoolscenery.ui.SchSceneryActivity;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.framework.R;
import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchSceneryTest {
	@Test
	public void photosOfOneTypeOpenTheBrowser() {
		Host.server();
		Intent in = new Intent(Host.context(), SchSceneryActivity.class).putExtra("idType", "1").putExtra("nameType", "校园春色");
		SchSceneryActivity a = Host.start(SchSceneryActivity.class, in);
		assertEquals("校园春色", ((TextView) a.findViewById(R.id.title)).getText().toString());
		Host.waitFor(() -> a.findViewById(R.id.oahprogressbar).getVisibility() == View.GONE); // nothing newer

		a.getList(); // as the page asks once loaded
		WebView web = (WebView) a.findViewById(R.id.detailview);
		// The list reaches the page as a javascript: URL, so the shadow's last loaded URL is
		// polled until it is the fillDiv call.
		Host.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:fillDiv("));
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("春天的樱花道,湖边夜景"));
		assertEquals("1", Host.server().last("apps/schscenery/list").params.get("type"));

		// Asking for s2 gives index 1, while ps[0] is s1 with w=640 added, so the intent carries
		// the whole list together with the chosen position.
		a.showImage("http://127.0.0.1:8089/apps/schscenery/img?id=s2");
		Intent photos = Host.nextIntent(a);
		assertEquals(1, photos.getIntExtra("index", -1));
		Object[] ps = (Object[]) photos.getSerializableExtra("photos");
		assertEquals("http://127.0.0.1:8089/apps/schscenery/img?id=s1&w=640", ((Photo) ps[0]).getImage());
		assertEquals("28.1905", ((Photo) ps[0]).getLats());
	}
}
