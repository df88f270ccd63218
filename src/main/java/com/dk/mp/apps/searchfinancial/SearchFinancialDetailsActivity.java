/*
 * Shows the fee items for one year and term, taking xn, xq and name from the intent that
 * SearchFinancialActivity builds. initViews reads those extras and adds a header row showing the
 * name. getListRequest then asks apps/jfcx/jflist with the user id, xn and xq, and the callback
 * parses the reply into mList. setUI binds the list or shows the no-data layout, and each row
 * shows one item's name with its due, paid and owed amounts.
 */
package com.dk.mp.apps.searchfinancial;

import android.content.Context;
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
import com.dk.mp.entity.Jfxq;
import com.dk.mp.framework.R;
import com.dk.mp.http.HttpUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.List;

/**
 * 缴费明细
 */
public class SearchFinancialDetailsActivity extends MyActivity {

	private ListView vListView;
	private LinearLayout vNodataLayout;

	private List<Jfxq> mList;
	private Context mContext;
	private ListAdapter mAdapter;

	/**
	 * xn and xq are read in initViews, which onCreate calls before getListRequest builds the query
	 * from them.
	 */
	private String xn; // 学年
	private String xq; // 学期

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_searchfinancialdetails);

		mContext = this;
		setTitle("缴费明细");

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
		String name = getIntent().getStringExtra("name");
		xn = getIntent().getStringExtra("xn");
		xq = getIntent().getStringExtra("xq");

		vListView = (ListView) findViewById(R.id.listView);
		// Inflated with the list as parent but not attached, so the row gets list layout params;
		// it is added before setAdapter runs in setUI.
		View vHeaderView = getLayoutInflater().inflate(R.layout.header_jfmx, vListView, false);
		vListView.addHeaderView(vHeaderView);

		TextView vName = (TextView) vHeaderView.findViewById(R.id.tv_name);
		// The name extra goes only into the header; it is not sent with the request.
		vName.setText(name);

		vNodataLayout = (LinearLayout) findViewById(R.id.oa_nodata);
	}

	/**
	 * When the result is empty the whole list, header included, is hidden behind the no-data
	 * layout.
	 */
	private void setUI() {
		if (mList.size() > 0) {
			vListView.setVisibility(View.VISIBLE);
			vNodataLayout.setVisibility(View.GONE);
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
		// "?" is kept when there is no login so the following "&xn=" part still comes after a
		// query mark. Example: uid u1, xn A, xq 1 gives ?userId=u1&xn=A&xq=1; no login gives
		// ?&xn=A&xq=1.
		String param = loginMsg == null ? "?" : "?userId=" + loginMsg.getUid();
		// A missing extra is null, which string concatenation writes as the text "null".
		param += "&xn=" + xn;
		param += "&xq=" + xq;
		HttpClientUtil.get("apps/jfcx/jflist" + param, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				mList = HttpUtil.getJfxqList(responseInfo);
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
		 * The list is taken from the activity's mList when the adapter is built and is only
		 * replaced through notifyDataSetChanged(List).
		 */
		private List<Jfxq> list = mList;

		public ListAdapter(List<Jfxq> list) {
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
			final Jfxq jfxq = list.get(position);

			ViewHolder viewHolder;
			// Row views are reused: a new row is inflated once and its ViewHolder stored as the
			// tag, so later binds skip the findViewById lookups.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_jfxq, parent, false);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Rows here have no click handler; each amount is shown with a 元 suffix.
			viewHolder.vXm.setText(jfxq.getJfxmmc());
			viewHolder.vYj.setText(jfxq.getYjje() + "元");
			viewHolder.vSj.setText(jfxq.getSjje() + "元");
			viewHolder.vQj.setText(jfxq.getQjje() + "元");

			return convertView;
		}

		/**
		 * Swaps the backing list before asking the list view to redraw.
		 */
		public void notifyDataSetChanged(List<Jfxq> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		class ViewHolder {
			private TextView vXm; // 名称
			private TextView vYj; // 应缴金额
			private TextView vSj; // 实缴金额
			private TextView vQj; // 欠缴金额

			public ViewHolder(View view) {
				vXm = (TextView) view.findViewById(R.id.tv_xm);
				vYj = (TextView) view.findViewById(R.id.tv_yj);
				vSj = (TextView) view.findViewById(R.id.tv_sj);
				vQj = (TextView) view.findViewById(R.id.tv_qj);
			}
		}
	}
}
