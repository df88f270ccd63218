/*
 * Lists apps recommended by the server. In onCreate, when the network is up, a background thread
 * fetches and parses them in getApkList and passes the result to handler on the main thread.
 * handler replaces the shared list field and refreshes ApkAdapter. Each row shows an icon, a name
 * and a button that either opens the installed package or sends the app's url to ACTION_VIEW.
 * Offline, nothing is fetched and the list stays empty.
 */
package com.dk.mp.main.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.app.ApkManager;
import com.dk.mp.core.app.App;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.http.HttpClientUtil;
import com.dk.mp.framework.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 应用推荐：服务器推荐的应用，已安装的打开，未安装的下载
 */
public class SettingApkActivity extends MyActivity {
	/**
	 * ApkAdapter reads this list on the main thread. It is only replaced, in handleMessage, so the
	 * adapter never sees a list while it is being filled.
	 */
	private List<App> list = new ArrayList<App>();
	private ApkAdapter adapter = new ApkAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mp_setting_apk);
		setTitle(R.string.setting_apptj);
		((ListView) findViewById(R.id.listView)).setAdapter(adapter);
		// Offline there is no progress dialog and no no-data view.
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<App> apps = getApkList();
					// handler was created with the activity on the main thread, so the list in obj
					// is handled there.
					handler.sendMessage(handler.obtainMessage(1, apps));
				}
			}).start();
		}
	}

	/**
	 * 推荐的应用（须在子线程调用）
	 */
	private List<App> getApkList() {
		List<App> apps = new ArrayList<App>();
		try {
			// Expected reply shape:
			// {"jsonp":{"data":[{"id","name","packageName","icon","url"},...]}}. A null reply
			// yields an empty list.
			JSONObject json = HttpClientUtil.getJsonByGet(this, "home/homeService/getApkList");
			if (json != null) {
				JSONArray data = json.getJSONObject("jsonp").getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject js = data.getJSONObject(i);
					App app = new App();
					app.setId(js.getString("id"));
					app.setName(js.getString("name"));
					app.setPackageName(js.getString("packageName"));
					app.setIcon(js.getString("icon"));
					app.setUrl(js.getString("url"));
					apps.add(app);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return apps;
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			hideProgressDialog();
			list = (List<App>) msg.obj;
			// An empty list, from a failure or from no data, shows the no-data view. The adapter
			// is notified in either case.
			if (list.size() == 0) {
				failView(getString(R.string.nodata), 0);
			}
			adapter.notifyDataSetChanged();
		}
	};

	private class ApkAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(SettingApkActivity.this).inflate(R.layout.mp_setting_apk_item, parent, false);
			}
			final App app = list.get(position);
			ImageView icon = (ImageView) convertView.findViewById(R.id.iconView);
			// The icon is cleared so a reused row does not keep the previous app's icon while the
			// new one loads from the url set as the tag.
			icon.setImageDrawable(null);
			icon.setTag(app.getIcon());
			new CanvasImageTask().execute(icon);
			((TextView) convertView.findViewById(R.id.name)).setText(app.getName());
			// Checked each time the row is bound, so the button label follows the install state
			// whenever the list redraws.
			final boolean installed = DeviceUtil.checkApk(SettingApkActivity.this, app.getPackageName());
			Button download = (Button) convertView.findViewById(R.id.download);
			download.setText(installed ? "打开" : "下载");
			download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (installed) {
						ApkManager.startApkActivity(SettingApkActivity.this, app.getPackageName());
					} else {
						// 交给系统下载
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getUrl())));
					}
				}
			});
			return convertView;
		}
	}
}
