/*
 * Shows a numbered list of process steps. Each step has a name, tip, content and note, plus a
 * status label whose background image depends on the status text. The inflater is fetched once in
 * the constructor, and the connecting line is hidden on the first row so the steps read as a
 * chain.
 */
package com.dk.mp.apps.welstudent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.welstudent.R;
import com.dk.mp.apps.welstudent.entity.Process;

import java.util.List;

public class ProcessAdapter extends BaseAdapter {
    Context context;
    LayoutInflater lif;
    private List<Process> list;

    public ProcessAdapter(Context context, List<Process> list) {
        super();
        this.context = context;
        this.list = list;
        // Fetched once here so getView can inflate without looking the service up each time.
        lif = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView mv;
        if (convertView == null) {
            mv = new MyView();
            convertView = lif.inflate(R.layout.app_welstu_process_item, null);
            // Unlike the other adapters here, the holder is tagged as soon as the view is
            // inflated, so a recycled view always has a holder.
            convertView.setTag(mv);
        } else {
            mv = (MyView) convertView.getTag();
        }

        Process process = list.get(position);

        // Child views are looked up on every bind, so the holder saves no lookups but always
        // points at this row's views.
        mv.name = (TextView) convertView.findViewById(R.id.name);
        mv.status = (TextView) convertView.findViewById(R.id.status);
        mv.tip = (TextView) convertView.findViewById(R.id.tip);
        mv.content = (TextView) convertView.findViewById(R.id.content);
        mv.point = (TextView) convertView.findViewById(R.id.point);
        mv.vline = convertView.findViewById(R.id.vline);
        mv.img = (ImageView) convertView.findViewById(R.id.img);
        mv.content.setText(process.getContent());
        // Numbering starts at 1 from the list position, so position 2 shows "3." before the name.
        mv.name.setText((position + 1) + "." + process.getName());
        mv.tip.setText(process.getTip());
        // Only these four exact status strings set a background. Any other status clears it.
        if ("已通过".equals(process.getStatus())) {
            mv.status.setBackgroundResource(R.drawable.welstu_stats_ytg);
        } else if ("未通过".equals(process.getStatus())) {
            mv.status.setBackgroundResource(R.drawable.welstu_stats_wtg);
        } else if ("未办理".equals(process.getStatus())) {
            mv.status.setBackgroundResource(R.drawable.welstu_stats_wbl);
        } else if ("无需办理".equals(process.getStatus())) {
            mv.status.setBackgroundResource(R.drawable.welstu_stats_wxbl);
        } else {
            mv.status.setBackgroundResource(0);
        }
        mv.point.setText(process.getPoint());

        if (position == 0) {// 第一项隐藏连接线
            mv.vline.setVisibility(View.INVISIBLE);
        } else {
            mv.vline.setVisibility(View.VISIBLE);

        }

        return convertView;
    }

    private static class MyView {
        TextView name;
        TextView status;// 状态    已通过  未通过 未办理  无需办理
        TextView tip;
        TextView content;
        TextView point;//备注

        ImageView img;
        View vline;
    }


}
