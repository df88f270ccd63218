/*
 * Lists peers' arrival details. Each row shows an avatar (loaded by CanvasImageTask when a photo
 * path exists), the name, an HTML sentence with the travel details in red, and a dial button. The
 * backing list can be swapped through setList, and rows are recycled through a MyView holder kept
 * in the view tag.
 */
package com.dk.mp.apps.welstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.entity.BRegisiter;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;

import java.util.List;

public class PeerAdapter extends BaseAdapter {
	LayoutInflater lif;
	Context context;
	List<BRegisiter> list;

	

	public List<BRegisiter> getList() {
		return list;
	}

	/**
	 * Replaces the list only; nothing in this class calls notifyDataSetChanged.
	 */
	public void setList(List<BRegisiter> list) {
		this.list = list;
	}

	public PeerAdapter(Context context, List<BRegisiter> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyView mv;
		if (convertView == null) {
			mv = new MyView();
			lif = LayoutInflater.from(context);
			convertView = lif.inflate(R.layout.app_welstu_peer_item, null);
		} else {
			mv = (MyView) convertView.getTag();
		}

		final BRegisiter welTopic = list.get(position);
		mv.photo = (ImageView) convertView.findViewById(R.id.photo);
		mv.name = (TextView) convertView.findViewById(R.id.name);
		mv.content = (TextView) convertView.findViewById(R.id.content);
		mv.tel = (Button) convertView.findViewById(R.id.tel);

		if (StringUtils.isNotEmpty(welTopic.getPhotoUser())) {
			mv.photo.setTag(welTopic.getPhotoUser());
			new CanvasImageTask().execute(mv.photo);
		} else {
			// Clears the tag so a recycled view carries no earlier photo path.
			mv.photo.setTag(null);
			mv.photo.setImageResource(R.drawable.biz_pc_default_small_profile_bg);
		}
		mv.name.setText(welTopic.getNameUser());
		String content="";
		// A train number wins over the car flag: the self-drive phrase is added only when train is
		// empty and cars is exactly "1". With neither, the sentence starts at the arrival part.
		if(StringUtils.isNotEmpty(welTopic.getTrain())){
			content+="乘坐"+"<font color='red'>"+welTopic.getTrain()+"</font>"+"，";
		}else if("1".equals(welTopic.getCars())){
			content+="<font color='red'>"+"自驾车"+"</font>"+"，";
		}
		
		content +="预计"+"<font color='red'>"+welTopic.getDateArrival()+" "+welTopic.getTimeArrival()+"</font>"+"到达"+
				"<font color='red'>"+welTopic.getAddress()+"</font>"+"," +"随行"+"<font color='red'>"+welTopic.getNumPersons()+"人"+"</font>";
		
		// Html.fromHtml renders the font tags, so the red highlighting comes from the markup built
		// above.
		mv.content.setText(Html.fromHtml(content));
		if (StringUtils.isNotEmpty(welTopic.getPhone())) {
			mv.tel.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space so rows line up, and an invisible button receives
			// no taps even though the listener below is still set.
			mv.tel.setVisibility(View.INVISIBLE);
		}

		mv.tel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the number filled in, so no call is placed
				// until the user starts it.
				Uri uri = Uri.parse("tel:"+welTopic.getPhone());
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				context.startActivity(intent);
			}
		});
		convertView.setTag(mv);

		return convertView;
	}

	private static class MyView {
		ImageView photo;// 头像
		TextView name;// 姓名
		Button tel;// 手机号码
		TextView content;// 乘车信息
	}
}
