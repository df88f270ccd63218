/*
 * Routes uncaught exceptions from any thread to one shared handler. The handler logs the error and
 * shows a long toast on a separate looper thread. It then waits three seconds so the toast can be
 * seen, and passes the exception on to the default handler that was installed before init, or
 * kills the process when there was none. init must run first, because it stores the context the
 * toast uses and installs the handler.
 */
package com.dk.mp.core.util;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.dk.mp.core.R;

/**
 * 未捕获异常处理：记录日志，提示用户后交给系统默认处理（退出程序）
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Created eagerly, so getInstance always returns this one object.
	 */
	private static CrashHandler instance = new CrashHandler();
	/**
	 * The handler that was the default before init. It is null when none was installed.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 注册为默认的未捕获异常处理
	 */
	public void init(Context context) {
		this.context = context;
		// 重复注册时不能把自己当成默认处理，否则会循环调用
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger.error("uncaughtException in " + thread.getName(), ex);
		// The crashing thread may have no message loop. This new thread prepares its own Looper so
		// the Toast can show, and loop() then blocks that thread until the process ends.
		new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(context, R.string.uncaught_exception_exit_tip, Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();
		try {
			// Gives the toast three seconds on screen before the process is ended.
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
