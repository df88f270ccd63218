/*
 * Query form for card transactions: a start date, an end date and a spinner of transaction types.
 * onCreate loads the types on a worker thread and posts to the handler, which fills the spinner
 * from those types. Tapping either date button opens a wheel date picker that writes the chosen
 * date back onto the button. The search button checks the dates and opens CardTranActivity with
 * the selected type's id and the two dates.
 */
package com.dk.mp.apps.schoolcard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.dk.mp.apps.schoolcard.R;
import com.dk.mp.apps.schoolcard.entity.CardCode;
import com.dk.mp.apps.schoolcard.manager.CardManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.TimeUtils;
import com.dk.mp.core.view.spinner.MpSpinner;
import com.dk.mp.core.view.wheel.WheelDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class CardQueryActivity extends MyActivity implements View.OnClickListener {

    public static final int ID=1300000;
    private Button start_time, end_time, btn_search;
    private Context context = this;
    MpSpinner mpSpinner;
    String key = "left";
    /**
     * Written by the worker thread and read by the handler and onClick. Its order matches the
     * spinner's items, which is how a spinner position is mapped back to a type.
     */
    List<CardCode> ps;
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Names are added in ps order, so spinner position i stands for ps.get(i).
                    ArrayList<String> dds = new ArrayList<String>();
                    for (CardCode c : ps) {
                        dds.add(c.getName());
                    }
                    mpSpinner.setList(dds);
                    ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, dds);
                    mpSpinner.setAdapter(aAdapter);

                    break;
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_query);
        setTitle(R.string.card_costInfo);
        findView();
        showProgressDialog(this);
        new Thread(new Runnable() {

            @Override
            public void run() {
                ps = CardManager.getType(context);

                handler.sendEmptyMessage(1);
                hideProgressDialog();
            }

        }).start();
    }

    @SuppressLint("SimpleDateFormat")
    public void findView() {

        start_time = (Button) findViewById(R.id.start_time);
        end_time = (Button) findViewById(R.id.end_time);
        btn_search = (Button) findViewById(R.id.btn_query);
        mpSpinner = (MpSpinner) findViewById(R.id.mpSpinner);
        start_time.setText(TimeUtils.getDateByDay(TimeUtils.getToday(), 30, false, new SimpleDateFormat("yyyy-MM-dd")));
        end_time.setText(TimeUtils.getToday());
        start_time.setOnClickListener(this);
        end_time.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == start_time) {
            key = "left";
            final WheelDate w = new WheelDate(context);

            // The picker opens at the button's current text, and confirming copies the picked date
            // back and closes the dialog.
            w.show(start_time.getText().toString(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    start_time.setText(w.getResult());
                    w.cancel();
                }
            });
        } else if (v == end_time) {

            final WheelDate w = new WheelDate(context);

            w.show(end_time.getText().toString(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    end_time.setText(w.getResult());
                    w.cancel();
                }
            });
            key = "right";
        } else if (v == btn_search) {
            // The checks run in order: empty start, empty end, then a start/end pair that
            // TimeUtils.comparedDate rejects. Each failure shows its own message and stops the
            // search.
            if ("".equals(start_time.getText().toString().trim())) {
                showMessage(R.string.card_starttime);
            } else if ("".equals(end_time.getText().toString().trim())) {
                showMessage(R.string.card_endtime);
            } else if (!TimeUtils.comparedDate(start_time.getText().toString(), end_time.getText().toString())) {
                showMessage(R.string.card_timeerror);
            } else if (ps != null && mpSpinner.getSelectedItemPosition() >= 0
                    && mpSpinner.getSelectedItemPosition() < ps.size()) {
                Intent intent = new Intent();
                intent.setClass(context, CardTranActivity.class);
                // If types are not loaded or the selected position is outside ps, none of these
                // branches runs and the tap does nothing. Otherwise the id comes from the same
                // index, so position 2 sends ps.get(2).getId().
                intent.putExtra("type", ps.get(mpSpinner.getSelectedItemPosition()).getId());
                intent.putExtra("sTime", start_time.getText().toString());
                intent.putExtra("eTime", end_time.getText().toString());
                startActivity(intent);
            }
        }
    }

}
