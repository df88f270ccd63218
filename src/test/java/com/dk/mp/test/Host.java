package com.dk.mp.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** The host's part in tests: the campus server stand-in, starting the activities the app asks for, idling the main looper. */
public final class Host {
	public static final int PORT = 8089;
	private static StubServer server;

	private Host() {
	}

	/** The server stand-in on stubs/server/data, started once for the whole run. */
	public static synchronized StubServer server() {
		if (server == null) {
			try {
				server = new StubServer(PORT, "stubs/server/data").start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return server;
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts an activity as Android would, through create, start and resume. */
	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(context(), cls));
	}

	/** The intent the activity asked to start next, or null. */
	public static Intent nextIntent(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity that the given one asked for. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		Intent intent = nextIntent(from);
		if (intent == null || intent.getComponent() == null) {
			throw new AssertionError("no activity started by " + from);
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return start(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The activity a tab host shows now. */
	public static Activity currentTab(ActivityGroup group) {
		return group.getLocalActivityManager().getCurrentActivity();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits, without running the main looper, until the server has had more than n requests, and
	 * half a second longer: a worker thread has dealt with the answer by then.
	 */
	public static void afterRequest(int n) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (server().requests().size() <= n && System.currentTimeMillis() < end) {
				Thread.sleep(20);
			}
			Thread.sleep(500);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** The text of the last toast, whether made from text or from MyActivity's core_toast view. */
	public static String toast() {
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (toast.getView() != null) {
			return ((android.widget.TextView) toast.getView().findViewById(com.dk.mp.core.R.id.text)).getText().toString();
		}
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	/** No network from now on. */
	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}
}
