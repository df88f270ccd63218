package com.dk.mp.test;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class SmokeTest {
	@Test
	public void resources() {
		assertEquals("http://127.0.0.1:8089/", RuntimeEnvironment.getApplication().getString(com.dk.mp.hnaq.R.string.rootUrl));
	}
}
