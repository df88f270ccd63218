package com.dk.mp.test;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host part: runs the real TabHost.TabSpec. */
@Implements(TabHost.TabSpec.class)
public class ShadowRealTabSpec {
}
