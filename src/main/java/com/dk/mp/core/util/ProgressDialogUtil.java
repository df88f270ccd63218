/*
 * Keeps one loading dialog for the whole app, bound to the context from the latest getIntence
 * call. onLoading and dismissDialog may be called from any thread, because both do their work on
 * the main looper through runOnMain, so dialog and owner are only touched there. A call from a
 * different context dismisses the old dialog and builds a new one. A call from the same context,
 * while its dialog is showing, only updates the text.
 */
package com.dk.mp.core.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.core.R;

import java.lang.ref.WeakReference;

/**
 * 加载进度框。全局一个，可以在子线程里调用，显示和关闭都放到主线程执行
 */
public class ProgressDialogUtil {
	private static ProgressDialogUtil instance;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Weak, so the singleton does not keep a finished activity alive.
	 */
	private WeakReference<Context> contextRef;
	private Dialog dialog;
	/**
	 * 当前进度框所属的界面
	 */
	private Context owner;

	private ProgressDialogUtil() {
	}

	/**
	 * Each call rebinds the singleton to context, so the next onLoading shows in the latest
	 * caller.
	 */
	public static synchronized ProgressDialogUtil getIntence(Context context) {
		if (instance == null) {
			instance = new ProgressDialogUtil();
		}
		instance.contextRef = new WeakReference<Context>(context);
		return instance;
	}

	/**
	 * 显示进度框，msg为空时只显示进度圈
	 */
	public void onLoading(final String msg) {
		// The context is read on the calling thread, before the work is posted.
		final Context ctx = contextRef != null ? contextRef.get() : null;
		runOnMain(new Runnable() {
			@Override
			public void run() {
				// The open dialog is reused only while it is showing and belongs to this same
				// context.
				if (dialog == null || !dialog.isShowing() || owner != ctx) {
					dismiss();
					// No dialog is built for a collected context or a finishing activity.
					if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isFinishing())) {
						return;
					}
					dialog = new Dialog(ctx, R.style.progressDialog);
					dialog.setContentView(R.layout.core_loading);
					dialog.setCanceledOnTouchOutside(false);
					owner = ctx;
					setText(msg);
					// show() can still throw, for example when the window is gone. The dialog is
					// then dropped, so the next call starts over.
					try {
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
						dialog = null;
					}
				} else {
					setText(msg);
				}
			}
		});
	}

	private void setText(String msg) {
		// Expects dialog to be set, so it is only called after the dialog has been created.
		TextView text = (TextView) dialog.findViewById(R.id.oaprogresstitle);
		if (StringUtils.isNotEmpty(msg)) {
			text.setText(msg);
			text.setVisibility(View.VISIBLE);
		} else {
			text.setVisibility(View.GONE);
		}
	}

	/**
	 * 关闭进度框，没有显示时不做处理
	 */
	public void dismissDialog() {
		runOnMain(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});
	}

	private void dismiss() {
		if (dialog != null) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Cleared even when dismiss throws, so a broken dialog is never reused.
			dialog = null;
			owner = null;
		}
	}

	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			handler.post(r);
		}
	}
}
