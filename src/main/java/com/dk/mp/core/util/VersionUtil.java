/*
 * Checks Bmob for an app update by comparing the newest T_VERSION row, by descending ROW_CODE,
 * with the installed versionCode. A higher code opens the upgrade dialog. Its download button
 * fetches the APK on a worker thread with FileUtil.downFile, then returns to the main thread to
 * either open the file through FileUtil.openFile or re-enable the button and show an error.
 * show=true also reports when the app is current; query errors are only logged.
 */
package com.dk.mp.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.dk.mp.core.activity.dialog.MsgDialog;
import com.dk.mp.core.entity.T_VERSION;
import com.dk.mp.framework.R;

import java.util.List;

/**
 * 版本检查：Bmob表T_VERSION中最新的版本比本应用新时提示升级并下载安装
 */
public class VersionUtil {

	/**
	 * @param show 已是最新版本时也提示（设置里手动检查）
	 */
	public static void checkVersion(final Activity activity, final boolean show) {
		// Initialises Bmob with the app id from resources on every call, before the query.
		Bmob.initialize(activity, activity.getString(R.string.bmob_appid));
		BmobQuery<T_VERSION> query = new BmobQuery<T_VERSION>();
		// The "-" prefix sorts in descending order, so element 0 is the newest version.
		query.order("-ROW_CODE");
		query.findObjects(activity, new FindListener<T_VERSION>() {
			@Override
			public void onSuccess(List<T_VERSION> list) {
				// An empty list counts as up to date. For example, ROW_CODE 12 against installed
				// 11 offers the upgrade.
				if (list.size() > 0 && list.get(0).getROW_CODE() > getVersionCode(activity)) {
					showUpgrade(activity, list.get(0));
				} else if (show) {
					MsgDialog.show(activity, R.string.setting_version_new);
				}
			}

			@Override
			public void onError(int code, String msg) {
				Logger.info("checkVersion " + code + " " + msg);
			}
		});
	}

	/**
	 * Returns 0 on failure, so any published version then looks newer.
	 */
	private static int getVersionCode(Activity activity) {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 升级对话框：新版本名称和说明，下载时显示进度条，下载完成后安装
	 */
	private static void showUpgrade(final Activity activity, final T_VERSION version) {
		View view = LayoutInflater.from(activity).inflate(R.layout.mp_upgrade, null);
		((TextView) view.findViewById(R.id.newVersion)).setText(version.getROW_NAME() + "\n" + version.getROW_INFO());
		final ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress_horizontal);
		// The positive button gets a null listener here and a custom one below, because the
		// builder's listeners close the dialog on click.
		final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.upgrade_new).setView(view)
				.setPositiveButton(R.string.upgrade_download, null).setNegativeButton(R.string.cancle, null).show();
		// 下载时对话框不关闭，显示进度条
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Disabled to prevent a second download; it is re-enabled only on failure.
				v.setEnabled(false);
				progress.setVisibility(View.VISIBLE);
				// The name carries the package and the version code, so each version gets its own
				// file and a repeated attempt overwrites the same one.
				final String fileName = activity.getPackageName() + "_" + version.getROW_CODE() + ".apk";
				new Thread(new Runnable() {
					@Override
					public void run() {
						boolean ok = true;
						try {
							FileUtil.downFile(version.getROW_FILE_URL().getUrl(), fileName);
						} catch (Exception e) {
							e.printStackTrace();
							ok = false;
						}
						final boolean done = ok;
						// Views and dialogs must be touched on the main thread, so the outcome is
						// posted there.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								progress.setVisibility(View.GONE);
								if (done) {
									dialog.dismiss();
									// Opens the downloaded APK with openFile's ACTION_VIEW intent,
									// typed by the file's extension.
									activity.startActivity(FileUtil.openFile(activity, CoreConstants.DOWNLOADPATH + fileName));
								} else {
									v.setEnabled(true);
									MsgDialog.show(activity, R.string.upgrade_faildownload);
								}
							}
						});
					}
				}).start();
			}
		});
	}
}
