package com.dk.mp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dk.mp.test.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The start command (README, "Start"): the server stand-in on stubs/server/data, then the manifest's launcher
 * activity under the manifest's application class. It does only the host's part, starting each activity the app
 * asks for and idling the main looper, until the main screen shows; then it prints the texts on that screen and
 * saves it as target/main-screen.png. Not a test (its name escapes surefire's patterns):
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Host.server();
		Element app = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("application").item(0);
		String launcher = launcher(app);
		System.out.println("application " + RuntimeEnvironment.getApplication().getClass().getName()
				+ " (manifest: " + app.getAttribute("android:name") + "), launcher " + launcher);

		Activity activity = start(Class.forName(launcher), new Intent(Intent.ACTION_MAIN).setClassName(Host.context(), launcher));
		// the main screen: the first activity after the launcher that stays, once the app asks for nothing more
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			settle();
			Intent next = Host.nextIntent(activity);
			if (next != null && next.getComponent() != null) {
				activity = start(Class.forName(next.getComponent().getClassName()), next);
			} else if (!activity.isFinishing() && !activity.getClass().getName().equals(launcher)) {
				break;
			} else if (System.currentTimeMillis() > end) {
				throw new AssertionError("no main screen after 60 s; showing " + activity);
			}
		}
		settle();
		System.out.println("main screen: " + activity.getClass().getName());
		View decor = activity.getWindow().getDecorView();
		for (String text : texts(decor, new ArrayList<String>())) {
			System.out.println("  " + text);
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/main-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("saved " + png.getAbsolutePath());
	}

	/** The activity whose intent filter has MAIN and LAUNCHER. */
	private static String launcher(Element app) {
		NodeList activities = app.getElementsByTagName("activity");
		for (int i = 0; i < activities.getLength(); i++) {
			Element activity = (Element) activities.item(i);
			NodeList inner = activity.getElementsByTagName("*");
			boolean main = false, launch = false;
			for (int j = 0; j < inner.getLength(); j++) {
				String name = ((Element) inner.item(j)).getAttribute("android:name");
				main |= name.equals("android.intent.action.MAIN");
				launch |= name.equals("android.intent.category.LAUNCHER");
			}
			if (main && launch) {
				return activity.getAttribute("android:name");
			}
		}
		throw new AssertionError("no launcher activity in the manifest");
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Activity start(Class cls, Intent intent) {
		System.out.println("start " + cls.getName());
		return (Activity) Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Idles the main looper for a while, as background work posts back to it. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** The texts the user sees, in screen order. */
	private static List<String> texts(View view, List<String> out) {
		if (!view.isShown()) {
			return out;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}
