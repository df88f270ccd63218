/*
 * Shows the OA module menu as a grid of icon tiles built from a fixed in-code list. Tapping a tile
 * usually opens OATabActivity with the tapped OAMoudel passed as a parcelable extra. The 规章制度 tile
 * is the exception: it opens a separate list activity, named by class string, and passes only the
 * tile name as the title. The click listener is attached before the adapter exists, but it only
 * reads the adapter once the user taps a tile, which can only happen after the adapter is set.
 */
package com.dk.mp.apps.oanew.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.adapter.MainAdapter;
import com.dk.mp.core.entity.OAMoudel;
import com.dk.mp.core.activity.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class OAMainActivity extends MyActivity {
    private GridView grid;
    private Activity mContext;
    private MainAdapter mainAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oa_main);
        mContext=this;
        // The screen title comes from the launching intent's "title" extra.
        setTitle(getIntent().getStringExtra("title"));

        grid = (GridView) findViewById(R.id.grid);
        // A ColorDrawable with colour 0 is fully transparent, so tapping a tile shows no selection
        // highlight.
        grid.setSelector(new ColorDrawable(0));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, OATabActivity.class);
                // The special case matches the tile's display name, not its type code, so renaming
                // that label in getOAMoudel silently sends it down the normal OATabActivity path.
                if ("规章制度".equals(mainAdapter.getItem(position).getName())) {
                    // The OATabActivity intent is discarded and the target is named by string, so
                    // there is no compile-time link to that class. If that class is not present in
                    // the installed app, startActivity throws ActivityNotFoundException.
                    intent=new Intent();
                    intent.setClassName(mContext,"com.dk.mp.apps.gzzd.GzzdListActivity");
                    intent.putExtra("title",mainAdapter.getItem(position).getName());
                }else {
                    Bundle mBundle = new Bundle();
                    // The key "oaMoudel" must match the key that OATabActivity reads in its
                    // onCreate, or that screen gets null.
                    mBundle.putParcelable("oaMoudel", mainAdapter.getItem(position));
                    intent.putExtras(mBundle);
                }
                startActivity(intent);
            }
        });
        // The click listener above reads this field, so it must be assigned before the grid can
        // show any tiles.
        mainAdapter = new MainAdapter(mContext, getOAMoudel());
        grid.setAdapter(mainAdapter);
    }

    /**
     * 获取模块类型
     */
    private List<OAMoudel> getOAMoudel() {
        // List order is grid order. The third argument is the module type, which becomes the
        // "type" extra for ListActivity. The fourth argument is the comma-separated tab
        // configuration that OATabActivity.getTabs parses. Every entry uses "db,yb", so each
        // module opens with the same two tabs.
        List<OAMoudel> list = new ArrayList<OAMoudel>();
        list.add(new OAMoudel(R.drawable.icon_sjlw, "上级来文", "OA_SW", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_fawen, "校内发文", "OA_FW", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_hyjy, "会议纪要", "OA_HYJY", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_qsbg, "内部请示报告", "OA_QSBG", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_gzzd, "规章制度", "OA_GZZD", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_htsp, "合同审批", "OA_HTSP", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_yygl, "用印管理", "OA_YYGL", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_jdgl, "接待管理", "OA_DWJD", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_xfgl, "信访管理", "OA_XFGL", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_xxbs, "信息报送", "OA_XXBS", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_bmll, "部门联络", "OA_BMLL", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_fwsy, "房屋使用", "OA_FWSY", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_hyyt, "会议议题", "OA_HYYT", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_zssq, "证书申请", "OA_ZSSQ", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_zcsq, "资产申购", "OA_ZCSG", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_yqsbwx, "仪器设备维修", "OA_YQSBWX", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_xmlx, "项目立项", "OA_XMLX", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_htfk, "合同付款", "OA_HTFK", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_hcgl, "会场管理", "OA_HCGL", "db,yb"));
        list.add(new OAMoudel(R.drawable.icon_hcgl, "接待申请", "OA_RECEPTION_APPLICATION", "db,yb"));
        return list;
    }
}
