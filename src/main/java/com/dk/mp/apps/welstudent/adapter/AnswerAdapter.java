/*
 * Shows topic replies as a chat-style list. Replies whose replyUser equals the constructor's
 * nameUser go on the left with the first avatar, and all others go on the right with the second. A
 * row carries a time header only when its show time differs from the previous row's. Tapping
 * either avatar opens UserInfoActivity for the reply's author id, and row views are recycled
 * through a MyView holder stored as the view tag.
 */
package com.dk.mp.apps.welstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.entity.WelTopicReplies;
import com.dk.mp.core.activity.user.UserInfoActivity;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.imageview.RoundAngleImageView;

import java.util.List;

public class AnswerAdapter extends BaseAdapter {
	LayoutInflater lif;
	Context context;
	/**
	 * Static, so it is shared by every AnswerAdapter. Constructing a new adapter replaces this list;
	 * each instance reads the list it was constructed with.
	 */
	public static  List<WelTopicReplies> list;
	/**
	 * The list this instance renders; it stays the same when a later adapter replaces the static
	 * list.
	 */
	private List<WelTopicReplies> replies;
	private static class MyView{
		TextView content;
		TextView date;
		RoundAngleImageView photo1;
		RoundAngleImageView photo2;
		RelativeLayout linearLayout;
		
	}
	private String nameUser;
	/**
	 * nameUser must be non-null, since getView calls equals on it for every row.
	 */
	public AnswerAdapter(Context context,List<WelTopicReplies> list,String nameUser) {
		super();
		this.context = context;
		AnswerAdapter.list = list;
		this.replies = list;
		this.nameUser = nameUser;
	}
	

	@Override
	public int getCount() {
		return replies.size();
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
	 * The holder is stored as the tag only at the end, after its fields are filled. Every child
	 * view is looked up again on each call, so a recycled row is fully rebound.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final List<WelTopicReplies> list = replies;
		MyView mv;
		if (convertView == null) {
			mv = new MyView();
			lif = LayoutInflater.from(context);
			convertView = lif.inflate(R.layout.app_welstu_question_reply_item,null);
		}else{
			mv = (MyView) convertView.getTag();
		}
		
		mv.photo1=(RoundAngleImageView) convertView.findViewById(R.id.photo);
		mv.photo2=(RoundAngleImageView) convertView.findViewById(R.id.photo2);
		mv.content=(TextView) convertView.findViewById(R.id.content);
		mv.date =(TextView) convertView.findViewById(R.id.date);
		mv.linearLayout = (RelativeLayout) convertView.findViewById(R.id.linearLayout);
		
		// Row 0 compares against a single space, so its header appears unless its own show time is
		// a single space. Later rows compare with the row above, so times A, A, B show headers on
		// rows 0 and 2.
		String pre = " "; 
		String cur = list.get(position).getShowTime();
		if(position-1>=0){
			pre=list.get(position-1).getShowTime();
		}
		
		if(!pre.equals(cur)){
			// The header text is the show time with ":00" appended.
			mv.date.setText(list.get(position).getShowTime()+":00");
			mv.date.setVisibility(View.VISIBLE);
		}else{
			mv.date.setVisibility(View.GONE);
		}
		mv.content.setText(list.get(position).getReply());
		if(nameUser.equals(list.get(position).getReplyUser())){
			mv.content.setBackgroundResource(R.drawable.bg_in_circle_brown_normal);
			mv.linearLayout.setGravity(Gravity.LEFT);
			if(StringUtils.isNotEmpty((list.get(position).getPhoto()))){
				mv.photo1.setTag(list.get(position).getPhoto());
				new CanvasImageTask().execute(mv.photo1);
			}else{
				mv.photo1.setImageResource(R.drawable.biz_pc_default_small_profile_bg);
			}
			// The unused avatar is made INVISIBLE rather than GONE, so it keeps its space in the
			// layout.
			mv.photo2.setVisibility(View.INVISIBLE);
			mv.photo1.setVisibility(View.VISIBLE);
		}else{
			mv.content.setBackgroundResource(R.drawable.bg_out_circle_green_normal);
			mv.linearLayout.setGravity(Gravity.RIGHT);
			if(StringUtils.isNotEmpty((list.get(position).getPhoto()))){
				mv.photo2.setTag(list.get(position).getPhoto());
				new CanvasImageTask().execute(mv.photo2);
			}else{
				mv.photo2.setImageResource(R.drawable.biz_pc_default_small_profile_bg);
			}
			mv.photo1.setVisibility(View.INVISIBLE);
			mv.photo2.setVisibility(View.VISIBLE);
		}
		// Both listeners are replaced on every bind and capture the current position, so a
		// recycled view opens the author of the row it now shows.
		mv.photo1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showUser(list.get(position).getReplyIdUser());
			}
		});
		
		mv.photo2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showUser(list.get(position).getReplyIdUser());
			}
		});
		convertView.setTag(mv);
		
		return convertView;
	}
	
	 /**
	  * Launches UserInfoActivity from the adapter's Context, passing the id in the "idUser" extra.
	  */
	 private  void showUser(String idUser){
		 Intent intent = new Intent();
		 intent.putExtra("idUser",idUser);
		 intent.setClass(context, UserInfoActivity.class);
		 context.startActivity(intent);
	 }

	
	
}
