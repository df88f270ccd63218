/*
 * Adapter for Plan entries showing each one's name, an HTML-rendered num text and a cover image.
 * The cover is fetched by a CanvasImageTask that reads its address from the ImageView tag, or a
 * placeholder is shown when there is none. The status text is written to a button that is then
 * hidden, and the row holder is reused through the convertView tag.
 */
package com.dk.mp.apps.library.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.entity.Plan;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

public class PlanAdapter extends BaseAdapter {
	private Activity context;
	private List<Plan> list;
	private LayoutInflater inflater;

	public PlanAdapter(Activity context, List<Plan> list) {
		this.context = context;
		this.list = list;
	}
	
	public List<Plan> getList(){
		return list;
	}

	public void setList(List<Plan> list) {
		this.list = list;
	}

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
		MyView my ;
		if (convertView == null) {
			// A holder is created only for a freshly inflated row; a recycled row brings its own
			// back from the tag.
			my = new MyView();
			inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.app_library_plan_item, null);
		} else {
			my = (MyView) convertView.getTag();
		}
		// The views are looked up again on every bind, even when the holder is reused.
		my.bookname = (TextView) convertView.findViewById(R.id.library_plan_name);
		my.author = (TextView) convertView.findViewById(R.id.library_plan_time);
		my.library_plan_status=(Button) convertView.findViewById(R.id.library_plan_status);
		my.img = (ImageView) convertView.findViewById(R.id.library_img);
		Plan b = list.get(position);
		my.bookname.setText(b.getName());
		// getNum is parsed as HTML, so any markup in it is rendered rather than shown as text.
		my.author.setText(Html.fromHtml(b.getNum()));
		// The status text is filled in, but the next line hides the button on every row.
		my.library_plan_status.setText(b.getStatus());
		my.library_plan_status.setVisibility(View.GONE);
		// A non-empty cover address is set as the tag before the task runs on that view.
		if(StringUtils.isNotEmpty(b.getTp())){
			my.img.setTag(b.getTp());
			new CanvasImageTask().execute(my.img);
		}else{
			// Without a cover, the tag is cleared and a placeholder drawn, so a recycled row shows
			// no stale image.
			my.img.setTag(null);
			my.img.setImageResource(R.drawable.pw_bg);
		}
		// Saving the holder here feeds the recycled-view branch above.
		convertView.setTag(my);
		return convertView;
	}

	/**
	 * Holds the row's views and lives as the convertView tag.
	 */
	public class MyView {
		private TextView bookname;
		private TextView author;
		private Button library_plan_status;
		ImageView img;
	}

}
