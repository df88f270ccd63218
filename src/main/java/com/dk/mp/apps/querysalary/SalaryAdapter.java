/*
 * Builds the view for one month's salary statement and appends it to a LinearLayout the caller
 * supplies. setAdapter inflates a month card titled with the month. It fills the card with one row
 * per salary item, showing the type and the amount in 元, or with an empty-state layout when there
 * are no items. It then adds the card and a 25-pixel spacer to the container. Existing children
 * are never removed, so repeated calls stack months in the order of the calls.
 */
package com.dk.mp.apps.querysalary;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.querysalary.entity.SalaryType;
import com.dk.mp.core.util.TimeUtils;

import java.util.List;

public class SalaryAdapter {
	Activity context;

	public SalaryAdapter(Activity context) {
		this.context = context;
	}

	public void setAdapter(String month, List<SalaryType> list,
			LinearLayout listView) {
		
		MyView myView;
		myView =  new MyView();
		//工资信息列表
		LinearLayout month_ll = (LinearLayout) context.getLayoutInflater().inflate(
				R.layout.app_salary_month, null);
		TextView tv =  (TextView) month_ll.findViewById(R.id.tv);
		// month must be in yyyy-MM form to be reformatted as yyyy年MM月 for the card title.
		tv.setText(TimeUtils.format(month, "yyyy-MM", "yyyy年MM月")+"工资账单");
		LinearLayout lis =  (LinearLayout) month_ll.findViewById(R.id.lis);
		if (list.size() > 0) {
			//循环加载工资发放列表数据
			for (int i = 0; i < list.size(); i++) {
				LinearLayout lsLinearLayout = (LinearLayout) context.getLayoutInflater().inflate(
						R.layout.app_salary_month_item, null);	//工资列表行内容
				SalaryType salaryType = list.get(i);
				myView.xiangmu = (TextView) lsLinearLayout.findViewById(R.id.xiangmu);
				myView.xiangmu.setText(salaryType.getType());
				myView.jine = (TextView) lsLinearLayout.findViewById(R.id.jine);
				myView.jine.setText(salaryType.getSalary()+"元");
				lis.addView(lsLinearLayout);
				//行分隔线
				if(i != list.size()-1){
					TextView tvl = new TextView(context);
					tvl.setHeight(1);
					tvl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1));
					tvl.setBackgroundResource(R.drawable.mylist_corner_line);
					
					lis.addView(tvl);//分隔线
				}
			}
			//初始化背景
			month_ll.setBackgroundResource(R.drawable.salary_shape);
			listView.addView(month_ll);	//每个月工资信息
			//月与月的 分隔线
			TextView sperator2 = new TextView(context);
			sperator2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 25));
			listView.addView(sperator2);//分隔线
		} else {
			//没有工资记录
			LinearLayout lsLinearLayout = (LinearLayout) context.getLayoutInflater().inflate(
					R.layout.app_salary_month_empty, null);
			lis.addView(lsLinearLayout);
			month_ll.setBackgroundResource(R.drawable.salary_shape);
			listView.addView(month_ll);
			//月与月的 分隔线
			TextView sperator2 = new TextView(context);
			sperator2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 25));
			listView.addView(sperator2);//分隔线
		}
	}
	
	/**
	 * Reused for every row as a temporary holder; no view keeps a reference to it.
	 */
	private static class MyView {
		private TextView xiangmu;
		private TextView jine;
	}

}
