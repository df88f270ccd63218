/*
 * Builds invigilation views by hand rather than through a list adapter. Each setAdapter call
 * inflates one date block, fills it with one row per ExamInfo, and appends it to the given
 * LinearLayout. Rows show course name, time, area plus place, and teacher, with each label
 * coloured via Html.fromHtml.
 */
package com.dk.mp.apps.invigilate.adapter;

import android.app.Activity;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.invigilate.R;
import com.dk.mp.apps.exam.entity.ExamInfo;

import java.util.List;

public class InvigilateAdapter {

	Activity context;

	public InvigilateAdapter(Activity context) {
		this.context = context;
	}

	/**
	 * Holds a row's four text views; one instance is reused for every row, so after the loop it
	 * holds only the last row's views.
	 */
	private static class MyView {
		private TextView item1;
		private TextView item2;
		private TextView item3;

		private TextView item4;
	}

	/**
	 * 监考安排数据设置适配器
	 * @param time
	 * @param list
	 * @param listView
	 */
	public void setAdapter(String time, List<ExamInfo> list , LinearLayout listView) {

		MyView myView = new MyView();
		// Inflated with a null parent and attached only at the end, after all its rows are added.
		LinearLayout layout1 = (LinearLayout) context.getLayoutInflater().inflate(R.layout.app_invigilate_date, null);
		TextView tv = (TextView) layout1.findViewById(R.id.tv);
		tv.setText(time);
		
		LinearLayout lay = (LinearLayout) layout1.findViewById(R.id.lis);

		// An empty list still adds the date header, with no rows under it.
		for (int i = 0; i < list.size(); i++) { 

			LinearLayout item = (LinearLayout) context.getLayoutInflater().inflate(R.layout.app_invigilate_item, null);

			ExamInfo course = list.get(i);
			myView.item1 = (TextView) item.findViewById(R.id.item1);
			myView.item1.setText(course.getCourseName());
			
			myView.item2 = (TextView) item.findViewById(R.id.item2);
			// Puts the label from the string resource in blue, followed by the plain value,
			// course.getTime().
			myView.item2.setText(Html.fromHtml("<font color='#4882cd'>" + context.getResources().getString(R.string.invigilate_time) + "</font>"
					+ course.getTime()));

			myView.item3 = (TextView) item.findViewById(R.id.item3);
			myView.item3.setText(Html.fromHtml("<font color='#898989'>" + context.getResources().getString(R.string.invigilate_place) + "</font>"
					+ course.getArea() + " " + course.getPlace()));
			
			myView.item4 = (TextView) item.findViewById(R.id.item4);
			myView.item4.setText(Html.fromHtml("<font color='#898989'>" + context.getResources().getString(R.string.invigilate_teacer) + "</font>"
					+ course.getTeacher()));

			lay.addView(item);

		}

		// Appends after any existing children, so repeated calls stack date blocks in call order.
		listView.addView(layout1);
	}

}
