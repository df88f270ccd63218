/*
 * Builds a two-tab screen whose tabs both show DocumentListActivity, the first with "index" 0 (收文,
 * received) and the second with "index" 1 (发文, sent). init starts a thread that only posts a
 * message, so the tab setup runs later on the main thread in the handler, after onCreate has
 * returned.
 */
package com.dk.mp.apps.office.documentread;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dk.mp.core.view.tabhost.AnimTabActivity;

public class DocumentTabActivity extends AnimTabActivity {
    private Handler handler = new Handler() {
        // Any message triggers the setup; the what value 1 sent by init is not checked.
        @Override
        public void handleMessage(Message msg) {

            // 设置Tab1
            Intent intent1 = new Intent(DocumentTabActivity.this,
                    DocumentListActivity.class);
            intent1.putExtra("index", 0);
            setIndicator("收文", 0, intent1);

            // 设置Tab2
            Intent intent2 = new Intent(DocumentTabActivity.this,
                    DocumentListActivity.class);
            intent2.putExtra("index", 1);
            setIndicator("发文", 1, intent2);
            // Called after both indicators exist so the widths cover both tabs.
            initTabWidth();
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("公文传阅");
        init();
    }

    private void init() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
}
