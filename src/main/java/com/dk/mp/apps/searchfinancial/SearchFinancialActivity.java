/*
 * Lists the signed-in user's fee records per year and term and opens a detail screen for the
 * tapped one. onCreate checks the network, then getListRequest asks apps/jfcx/xqlist for the
 * stored user id. The callback parses the response into mList, and setUI either binds it to the
 * list or shows the no-data layout. ListAdapter shows each record's due, paid and owed totals and
 * starts SearchFinancialDetailsActivity with that record's xn, xq and name.
 */
package com.dk.mp.apps.searchfinancial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.entity.Jfxx;
import com.dk.mp.framework.R;
import com.dk.mp.http.HttpUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 缴费查询
 */
public class SearchFinancialActivity extends MyActivity {

	private ListView vListView;
	private LinearLayout vNodataLayout;

	/**
	 * Null until the first successful response; replaced as a whole by each later one.
	 */
	private List<Jfxx> mList;
	private Context mContext;
	private ListAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_searchfinancial);

		mContext = this;
		setTitle("缴费查询");

		initViews();
		// Offline, no request is made and only the no-data layout is shown.
		if (DeviceUtil.checkNet(this)) {
			showProgressDialog(this);
			getListRequest();
		} else {
			vNodataLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		vListView = (ListView) findViewById(R.id.listView);
		vNodataLayout = (LinearLayout) findViewById(R.id.oa_nodata);
	}

	/**
	 * Runs from the success callback after mList is set; the progress dialog is hidden on both
	 * branches.
	 */
	private void setUI() {
		if (mList.size() > 0) {
			vListView.setVisibility(View.VISIBLE);
			vNodataLayout.setVisibility(View.GONE);
			// The first call creates and attaches the adapter; later calls hand it the new list.
			if (mAdapter == null) {
				mAdapter = new ListAdapter(mList);
				vListView.setAdapter(mAdapter);
			} else {
				mAdapter.notifyDataSetChanged(mList);
			}
			hideProgressDialog();
		} else {
			hideProgressDialog();
			vListView.setVisibility(View.GONE);
			vNodataLayout.setVisibility(View.VISIBLE);
		}
	}

	public void getListRequest() {
		CoreSharedPreferencesHelper preferencesHelper = new CoreSharedPreferencesHelper(mContext);
		LoginMsg loginMsg = preferencesHelper.getLoginMsg();

		// Without a saved login no query is added. Example: uid u1 gives
		// apps/jfcx/xqlist?userId=u1.
		String param = loginMsg == null ? "" : "?userId=" + loginMsg.getUid();
		HttpClientUtil.get("apps/jfcx/xqlist" + param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				mList = HttpUtil.getJfxxList(responseInfo);
				setUI();
			}

			// A failed request looks the same as an empty result: list hidden, no-data layout
			// shown.
			@Override
			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				vListView.setVisibility(View.GONE);
				vNodataLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	public class ListAdapter extends BaseAdapter {
		/**
		 * The list is taken from the activity's mList at the moment the adapter is built and is
		 * only replaced through notifyDataSetChanged(List).
		 */
		private List<Jfxx> list = mList;

		public ListAdapter(List<Jfxx> list) {
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final Jfxx jfxx = list.get(position);

			ViewHolder viewHolder;
			// Row views are reused: a new row is inflated once and its ViewHolder stored as the
			// tag, so later binds skip the findViewById lookups.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_jfxx, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.vTitle.setText(jfxx.getName());
			viewHolder.vYjze.setText(jfxx.getYjze() + "元");
			viewHolder.vSjze.setText(jfxx.getSjze() + "元");
			viewHolder.vQjze.setText(jfxx.getQjze() + "元");

			// The listener is set again on each bind so a reused row opens the record now shown in
			// it, not the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, SearchFinancialDetailsActivity.class);
					intent.putExtra("xn", jfxx.getXn());
					intent.putExtra("xq", jfxx.getXq());
					intent.putExtra("name", jfxx.getName());
					startActivity(intent);
				}
			});
			return convertView;
		}

		/**
		 * Swaps the backing list before asking the list view to redraw.
		 */
		public void notifyDataSetChanged(List<Jfxx> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		class ViewHolder {
			private TextView vTitle; // 学年学期
			private TextView vYjze; // 应缴总额
			private TextView vSjze; // 实缴总额
			private TextView vQjze; // 欠缴总额

			public ViewHolder(View view) {
				vTitle = (TextView) view.findViewById(R.id.tv_title);
				vYjze = (TextView) view.findViewById(R.id.tv_yjze);
				vSjze = (TextView) view.findViewById(R.id.tv_sjze);
				vQjze = (TextView) view.findViewById(R.id.tv_qjze);
			}
		}
	}
}
