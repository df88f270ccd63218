package com.dk.mp.test;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host part: runs the real TabHost, so a tab's activity starts. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
