// Stand-in for the Bmob Android SDK (a cloud backend; not served by any registry):
// it only keeps the application id it is given; nothing connects anywhere.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {

	public static String appId;

	public static void initialize(Context context, String appId) {
		Bmob.appId = appId;
	}
}
