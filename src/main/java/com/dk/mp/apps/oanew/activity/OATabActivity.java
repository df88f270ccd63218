/*
 * Turns one OAMoudel into a tabbed screen. getTabs parses the module's comma-separated tab codes
 * into OATab entries. init then builds one ListActivity intent per tab and hands the names and
 * intents to MyTabActivity.setTabs. getTabs must run before init, because init only iterates what
 * getTabs collected.
 */
package com.dk.mp.apps.oanew.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dk.mp.apps.oanew.entity.OATab;
import com.dk.mp.apps.oanew.view.MyTabActivity;
import com.dk.mp.core.entity.OAMoudel;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面容器、用于存放选项卡
 */
public class OATabActivity extends MyTabActivity {

    private OAMoudel  moudel;
    private List<OATab> tabs = new ArrayList<OATab>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() returns null if the activity was started without extras, which makes this
        // line throw; OAMainActivity always supplies the "oaMoudel" extra.
        moudel = this.getIntent().getExtras().getParcelable("oaMoudel");
        getTabs();
        setTitle(moudel.getName(), true);
        init();
    }

    private void init() {
        List<String>  names=new ArrayList<String>();
        List<Intent>  intents=new ArrayList<Intent >();
        Intent intent;
        OATab oa;
        // Each tab's list is told which tab code it shows ("process"), plus the module's type and
        // name ("type" and "bt"), all shared across tabs.
        for (int i = 0; i < tabs.size(); i++) {
            intent=new Intent(this,ListActivity.class);
            oa=tabs.get(i);
            intent.putExtra("title",oa.getName());
            intent.putExtra("process",oa.getType());
            intent.putExtra("type", moudel.getType());
            intent.putExtra("bt", moudel.getName());
            intents.add(intent);
            names.add(oa.getName());
        }
        setTabs(names,intents);
    }

    /**
     * 根据模块配置分配选项卡
     */
    private void getTabs() {
        // Codes are kept in the order they appear, and unrecognised codes are skipped. For
        // example, "db,yb" gives two tabs, 待办 then 已办. A repeated code gives a repeated tab, and
        // an empty string splits to one empty code and so produces no tabs.
        String type[] = moudel.getTabs().split(",");
        String temp;
        for (int i = 0; i < type.length; i++) {
            temp = type[i];
            if ("all".equals(temp)) {
                tabs.add(new OATab("全部", "all"));
            } else if ("db".equals(temp)) {
                tabs.add(new OATab("待办", "db"));
            }else if ("zb".equals(temp)) {
                tabs.add(new OATab("在办", "zb"));
            }else if ("bj".equals(temp)) {
                tabs.add(new OATab("办结", "bj"));
            }else if ("yb".equals(temp)) {
                tabs.add(new OATab("已办", "yb"));
            }
        }
    }
}
