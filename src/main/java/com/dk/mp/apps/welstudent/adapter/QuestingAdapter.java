/*
 * Lists question topics with the creator's avatar, name, content, show time and count. The avatar
 * is loaded through CanvasImageTask when a photo path exists, and a default image is used
 * otherwise. Tapping the avatar opens UserInfoActivity for the topic's creator id, and rows are
 * recycled through a MyView holder kept in the view tag.
 */
package com.dk.mp.apps.welstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.entity.WelTopic;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.imageview.RoundAngleImageView;

import java.util.List;

public class QuestingAdapter extends BaseAdapter {
	LayoutInflater lif;
	Context context;
	List<WelTopic> list;

	

	public List<WelTopic> getList() {
		return list;
	}

	/**
	 * Replaces the list only; nothing in this class calls notifyDataSetChanged.
	 */
	public void setList(List<WelTopic> list) {
		this.list = list;
	}

	public QuestingAdapter(Context context, List<WelTopic> list) {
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

	/**
	 * The holder is tagged only after its fields are filled, and child views are looked up on each
	 * call.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyView mv;
		if (convertView == null) {
			mv = new MyView();
			lif = LayoutInflater.from(context);
			convertView = lif.inflate(R.layout.app_welstu_question_item, null);
		} else {
			mv = (MyView) convertView.getTag();
		}
		
		final WelTopic welTopic = list.get(position);
		mv.photo = (RoundAngleImageView) convertView.findViewById(R.id.profile_image);
		mv.name = (TextView) convertView.findViewById(R.id.name);
		mv.content = (TextView) convertView.findViewById(R.id.content);
		mv.time = (TextView) convertView.findViewById(R.id.time);
		mv.num = (TextView) convertView.findViewById(R.id.num);

		if (StringUtils.isNotEmpty(welTopic.getPhoto())) {
			mv.photo.setTag(welTopic.getPhoto());
			new CanvasImageTask().execute(mv.photo);
		} else {
			// Clearing the tag keeps a recycled view from carrying an earlier photo path.
			mv.photo.setTag(null);
			mv.photo.setImageResource(R.drawable.biz_pc_default_small_profile_bg);
		}
		mv.photo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reads the list at click time rather than the captured welTopic. If setList has
				// swapped the list meanwhile, the id comes from the new list at the same position.
				showUser(list.get(position).getIdCreator());
			}
		});
		mv.name.setText(welTopic.getCreator());
		mv.content.setText(welTopic.getContent());
		mv.time.setText(welTopic.getShowTime());
		mv.num.setText(welTopic.getNum());

		convertView.setTag(mv);

		return convertView;
	}

	 /**
	  * Logs the id, then starts UserInfoActivity with it in the "idUser" extra.
	  */
	 private  void showUser(String idUser){
		 Intent intent = new Intent();
		 Logger.info("idUser    "+idUser);
		 intent.putExtra("idUser",idUser);
		 intent.setClass(context, UserInfoActivity.class);
		 context.startActivity(intent);
	 }

	 private static class MyView{
		RoundAngleImageView photo;
		TextView name;
		TextView num;
		TextView content;
		TextView time;

	}

}
