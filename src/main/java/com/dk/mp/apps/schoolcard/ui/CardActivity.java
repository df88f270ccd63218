/*
 * Shows the user's campus card: name, number, status and balance, plus entries to the other card
 * screens. onCreate checks the network, shows a progress dialog and loads the card info on a
 * worker thread. The worker reports back through the handler, which fills the views or, when
 * nothing is found, shows a message and closes the screen. Taps only act once cardInfo is loaded
 * and the network is up. Each tap dials the service number or starts a transaction, query,
 * problem-list or stats screen.
 */
package com.dk.mp.apps.schoolcard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.schoolcard.R;
import com.dk.mp.apps.schoolcard.entity.CardInfo;
import com.dk.mp.apps.schoolcard.manager.CardManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.util.TimeUtils;

@SuppressLint("HandlerLeak")
public class CardActivity extends MyActivity implements View.OnClickListener {
    private TextView txt_name, txt_no, txt_status, txt_balance;
    private LinearLayout lin_dhgs, lin_xksk, lin_cjwt,line_tongji;
    private Button btn_search;
    private ImageButton right;
    private Context context = this;
    CardInfo cardInfo;
    /**
     * This is the number dialed by the dial row. It keeps this default until a loaded CardInfo
     * replaces it with getNum().
     */
    private String num = "025";

    /**
     * The handler is created with the activity on the main thread, so its messages run there.
     * Message 1 means the info was loaded and message 2 means none was found. The progress dialog
     * is hidden for either message.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setValues();
                    break;
                case 2:
                    showMessage("没有检测到您的一卡通信息");
                    finish();
                    break;
            }
            hideProgressDialog();
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_main);
        setTitle(R.string.card_title);
        findView();
        // Without a network there is no dialog and no fetch. cardInfo then stays null, so onClick
        // ignores every tap.
        if (DeviceUtil.checkNet(context)) {
            showProgressDialog(this);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // cardInfo and num are written on the worker thread. The main thread reads
                    // them only after the message posted below arrives.
                    cardInfo = CardManager.getCardInfo(context);
                    if (cardInfo != null) {
                        num = cardInfo.getNum();
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }

            }).start();
        }
    }

    @SuppressLint("SimpleDateFormat")
    public void findView() {
        line_tongji=(LinearLayout) findViewById(R.id.line_tongji);
        lin_dhgs = (LinearLayout) findViewById(R.id.line_dhgs);
        lin_xksk = (LinearLayout) findViewById(R.id.line_xksk);
        lin_cjwt = (LinearLayout) findViewById(R.id.line_cjwt);
        txt_name = (TextView) findViewById(R.id.card_user);
        txt_no = (TextView) findViewById(R.id.no_card);
        txt_status = (TextView) findViewById(R.id.txt_status);
        txt_balance = (TextView) findViewById(R.id.txt_blance);
        btn_search = (Button) findViewById(R.id.btn_query);
        right = (ImageButton) findViewById(R.id.right);
        lin_dhgs.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        lin_xksk.setOnClickListener(this);
        lin_cjwt.setOnClickListener(this);
        right.setOnClickListener(this);
        line_tongji.setOnClickListener(this);

    }

    public void setValues() {
        // append keeps any text the layout gave these views and adds the name and coloured card
        // number after it.
        txt_name.append(cardInfo.getCardName());
        txt_no.append(Html.fromHtml("<font color='#3f79c2'>" + cardInfo.getCardNo() + "</font>"));
        txt_status.setText(cardInfo.getStatus());
        Logger.info(cardInfo.getBalance() + "++++++++++++++++++++++++++++++++++");
        // An empty balance leaves the view unchanged. A positive value gets a leading plus, so
        // "12.5" shows as "+12.5", while zero and negative values show as given. Text that isn't a
        // number makes parseDouble throw NumberFormatException.
        if (StringUtils.isNotEmpty(cardInfo.getBalance())) {
            if (Double.parseDouble(cardInfo.getBalance()) > 0) {
                txt_balance.setText("+" + cardInfo.getBalance());
            } else if (Double.parseDouble(cardInfo.getBalance()) < 0) {
                // a negative balance already carries its minus sign
                txt_balance.setText(cardInfo.getBalance());
            } else {
                txt_balance.setText(cardInfo.getBalance());
            }
        }
        // Any status other than "正常", including null, is shown in red.
        if (!"正常".equals(cardInfo.getStatus())) {
            txt_status.setTextColor(Color.RED);
        }

    }

    @Override
    public void onClick(View v) {
        if (cardInfo != null && DeviceUtil.checkNet(context)) {
            if (v == lin_dhgs) {


                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Uri uri = Uri.parse("tel:" + num + "");
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                context.startActivity(intent);

            } else if (v == btn_search) {
                Intent intent = new Intent();
                // This launch passes only the current month, whereas CardQueryActivity starts the
                // same screen with type, sTime and eTime.
                intent.putExtra("month", TimeUtils.getNowMonth());
                intent.setClass(context, CardTranActivity.class);
                startActivity(intent);
            } else if (v == lin_xksk) {
                Intent intent = new Intent();
                intent.setClass(context, CardTabActivity.class);
                startActivity(intent);
            } else if (v == lin_cjwt) {
                Intent intent = new Intent();
                intent.setClass(context, CardProblemListActivity.class);
                startActivity(intent);
            } else if (v == right) {
                Intent intent = new Intent();
                intent.setClass(context, CardQueryActivity.class);
                startActivity(intent);

            }else if(v==line_tongji){
                Intent intent = new Intent();
                // The card number from the loaded info is what the stats screen receives.
                intent.putExtra("cardNo",cardInfo.getCardNo());
                intent.setClass(context, CardStatsActivity.class);
                startActivity(intent);
            }
        }
    }

}
