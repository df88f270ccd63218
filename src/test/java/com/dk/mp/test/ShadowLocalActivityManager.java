package com.dk.mp.test;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host part: Robolectric's ShadowActivity answers getParent() from a field of its own, null unless set, where
 * Android answers the activity group that started the activity. This gives each activity a group starts its group
 * as parent.
 */
@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager {
	@RealObject
	private LocalActivityManager real;

	@Implementation
	protected Window startActivity(String id, Intent intent) {
		Window window = reflector(Reflector.class, real).startActivity(id, intent);
		shadowOf(real.getActivity(id)).setParent(reflector(Reflector.class, real).getParent());
		return window;
	}

	@ForType(LocalActivityManager.class)
	interface Reflector {
		@Direct
		Window startActivity(String id, Intent intent);

		@Accessor("mParent")
		Activity getParent();
	}
}
