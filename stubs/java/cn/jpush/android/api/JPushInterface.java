// Stand-in for the JPush Android client SDK (a push service; not served by any registry):
// no push connection is made; it only keeps what it is given so it can be read back.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static boolean debugMode;

	public static String alias;

	public static Set<String> tags;

	public static Set<Integer> pushDays;

	public static int pushStartHour;

	public static int pushEndHour;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
	}

	/** Keeps alias and tags and reports success (0) to the callback at once. */
	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		JPushInterface.alias = alias;
		JPushInterface.tags = tags;
		if (callback != null) {
			callback.gotResult(0, alias, tags);
		}
	}

	public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
		pushDays = weekDays;
		pushStartHour = startHour;
		pushEndHour = endHour;
	}
}
