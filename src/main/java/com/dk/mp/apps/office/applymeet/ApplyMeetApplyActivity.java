/*
 * Collects a meeting application form and sends it to the server. onCreate loads the place,
 * department and equipment options through ApplyMeetHttp.getWant on a worker thread, and handle
 * case 0 turns them into name arrays for the pickers and fills in the first place and department.
 * Dates and times come from wheel dialogs, and attendees come back from DepartActivity through the
 * application's "person" map entry, which onRestart reads. submit checks the form on a worker
 * thread and posts 4, 1 or 2 for the first failed check; otherwise it builds a WeekMeet from the
 * shown texts and posts 5 with the server's RevertValue.
 */
package com.dk.mp.apps.office.applymeet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.applymeet.entity.MTemp;
import com.dk.mp.apps.office.applymeet.entity.Manager;
import com.dk.mp.apps.office.applymeet.entity.RevertValue;
import com.dk.mp.apps.office.applymeet.entity.WeekMeet;
import com.dk.mp.apps.office.applymeet.http.ApplyMeetHttp;
import com.dk.mp.apps.office.applymeet.manager.ApplyMeetManager;
import com.dk.mp.apps.office.contacts.DepartActivity;
import com.dk.mp.apps.office.jobauthore.manager.JobAuthoreManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.ListRadioDialog;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.wheel.WheelDate;
import com.dk.mp.core.view.wheel.WheelTime;

import java.util.List;

/***
 *
 * @ClassName: ApplyMeetApplyActivity
 * @Description: 申请界面
 *
 */
@SuppressLint("HandlerLeak")
public class ApplyMeetApplyActivity extends MyActivity implements View.OnClickListener {
    /**
     * Static handle to the live screen, set in onCreate; onDestroy clears it only while it still
     * points at this instance, so a newer screen's reference survives when an older one is
     * destroyed.
     */
    public static ApplyMeetApplyActivity instance = null;
    EditText title;
    TextView date_start, time_start, date_end, time_end, place, department, person,equip;
    LinearLayout place_xl, department_xl, person_xl, equip_xl;
    Button apply;
    /**
     * Name arrays that match dds, bms and sbs index by index; they stay null until case 0 runs, so
     * the pickers depend on the option load having finished.
     */
    String[] placeNames,departmentNames,equipmentNames;
    /**
     * Checked state for each equipment entry, the same length as equipmentNames; the multi-choice
     * dialog writes into it directly, so choices last across openings of the dialog.
     */
    boolean[] defaultSelectedStatus;

    List<MTemp> dds, bms, sbs;

    private Context context = this;

    List<Person> list;

    /**
     * Set when the attendee picker is opened and never reset, so every later restart reads the
     * stored list again.
     */
    boolean choosePerson = false;

    Manager manager;

    /**
     * Result of the last submission, written by the worker thread just before message 5 is posted
     * and read in case 5.
     */
    RevertValue rv = null;

    MpApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_applymeetapply);
        instance = this;
        setTitle("会议申请");
        myApplication = (MpApplication) getApplication();
        findView();
        if (DeviceUtil.checkNet(this))
            getList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    public void getList() {
        showProgressDialog(this);

        new Thread(new Runnable() {
            public void run() {
                // Message 0 reads manager, so it is assigned before the message is posted.
                manager = ApplyMeetHttp.getWant(context);

                handle.sendEmptyMessage(0);
                hideProgressDialog();
            }

        }).start();

    }

    // 0: 选项加载完成；1、2、4: 校验失败提示；5: 提交结果
    Handler handle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The spinner is hidden before the switch, so every outcome closes the progress dialog
            // that submit opened, validation failures included.
            hideProgressDialog();
            int what = msg.what;
            switch (what) {
                case 0:
                    dds = manager.getDds();
                    bms = manager.getBms();
                    sbs = manager.getSbs();
                    placeNames = new String[dds.size()];
                    departmentNames = new String[bms.size()];
                    equipmentNames = new String[sbs.size()];
                    // A new boolean array starts all false, so no equipment is preselected and the
                    // equipment text starts empty.
                    defaultSelectedStatus = new boolean[sbs.size()];
                    for (int i = 0; i < dds.size(); i++) {
                        placeNames[i] = dds.get(i).getName();
                    }
                    for (int i = 0; i < bms.size(); i++) {
                        departmentNames[i] = bms.get(i).getName();
                    }
                    for (int i = 0; i < sbs.size(); i++) {
                        equipmentNames[i] = sbs.get(i).getName();
                    }
                    // Index 0 is shown at once, which needs at least one place and one department
                    // in the loaded options.
                    place.setText(placeNames[0]);
                    department.setText(departmentNames[0]);
                    break;
                case 1:
                    showMessage("开始时间不能大于结束时间");
                    break;
                case 2:
                    showMessage("与会人员不能为空");
                    break;
                case 4:
                    showMessage("会议主题不能为空");
                    break;
                case 5:
                    // No result means the server gave no answer. A result of "0" means the server
                    // rejected the request: its errCode is shown with a retry option. Any other
                    // result opens the follow-up page at the returned url.
                    if (rv.getResult() == null) {
                        showServerError();
                    } else if ("0".equals(rv.getResult())) {
                        againapply(rv.getErrCode());
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("url", rv.getUrl());
                        intent.setClass(context, ApplyMeetsubmitapplyActivity.class);
                        startActivity(intent);
                    }
                    break;
            }

        }

    };

    /**
     * Sends an already built WeekMeet without the form checks that submit runs, and reports
     * through the same message 5.
     */
    public void applymeet(final WeekMeet wm) {

        showProgressDialog(context);
        new Thread(new Runnable() {
            public void run() {
                rv = ApplyMeetHttp.isSuccess(context, wm);
                handle.sendEmptyMessage(5);
            }

        }).start();

    };

    public void findView() {
        title = (EditText) findViewById(R.id.hy_title);
        date_start = (TextView) findViewById(R.id.date_start);
        time_start = (TextView) findViewById(R.id.time_start);
        date_end = (TextView) findViewById(R.id.date_end);
        time_end = (TextView) findViewById(R.id.time_end);
        place = (TextView) findViewById(R.id.place);
        department = (TextView) findViewById(R.id.department);
        person = (TextView) findViewById(R.id.person);
        equip = (TextView) findViewById(R.id.equip);
        place_xl = (LinearLayout) findViewById(R.id.place_xl);
        department_xl = (LinearLayout) findViewById(R.id.department_xl);
        person_xl = (LinearLayout) findViewById(R.id.person_xl);
        equip_xl = (LinearLayout) findViewById(R.id.equip_xl);
        apply = (Button) findViewById(R.id.apply);

        // Both dates start at today; the times are not filled in here.
        date_start.setText(ApplyMeetManager.getToday());
        date_end.setText(ApplyMeetManager.getToday());
        date_start.setOnClickListener(this);
        time_start.setOnClickListener(this);
        date_end.setOnClickListener(this);
        time_end.setOnClickListener(this);
        place_xl.setOnClickListener(this);
        department_xl.setOnClickListener(this);
        person_xl.setOnClickListener(this);
        equip_xl.setOnClickListener(this);

        apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.date_start) {
            final WheelDate w = new WheelDate(context);
            // The wheel opens on the current text, and its confirm button writes the chosen value
            // back and closes the dialog; the other three pickers follow the same pattern.
            w.show(date_start.getText().toString(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    date_start.setText(w.getResult());
                    w.cancel();
                }
            });

        } else if (v.getId() == R.id.time_start) {
            final WheelTime w = new WheelTime(context);
            w.show(time_start.getText().toString(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    time_start.setText(w.getResult());
                    w.cancel();
                }
            });

        } else if (v.getId() == R.id.date_end) {

            final WheelDate w = new WheelDate(context);
            w.show(date_end.getText().toString(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    date_end.setText(w.getResult());
                    w.cancel();
                }
            });

        } else if (v.getId() == R.id.time_end) {

            final WheelTime w = new WheelTime(context);
            w.show(time_end.getText().toString(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    time_end.setText(w.getResult());
                    w.cancel();
                }
            });

        } else if (v.getId() == R.id.place_xl) {

            final ListRadioDialog d = new ListRadioDialog(context);
            d.show(placeNames, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    d.cancel();
                    // arg2 is the tapped row position and is used directly as the index into
                    // placeNames.
                    place.setText(placeNames[arg2]);

                }
            });

        } else if (v.getId() == R.id.department_xl) {

            final ListRadioDialog d = new ListRadioDialog(context);
            d.show(departmentNames, new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    d.cancel();
                    department.setText(departmentNames[arg2]);

                }
            });
        } else if (v.getId() == R.id.equip_xl) {
            new AlertDialog.Builder(this)
                    .setTitle("请选择所需设备：")
                    .setMultiChoiceItems(equipmentNames,defaultSelectedStatus, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // Each tap is stored at once, so pressing 取消 keeps the taps already
                            // made; only 确定 rebuilds the shown equipment text.
                            defaultSelectedStatus[which] = isChecked;
                        }
                    })
                    .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StringBuffer sb = new StringBuffer();
                            // Joins the checked names with spaces, for example checks at 0 and 2
                            // give the first and third names, each followed by a space.
                            for (int i = 0; defaultSelectedStatus != null && i < defaultSelectedStatus.length; ++i) {
                                if (defaultSelectedStatus[i]) {
                                    sb.append(equipmentNames[i]);
                                    sb.append(" ");

                                }
                            }
                            equip.setText(sb.toString());
                        }
                    }).setNegativeButton("取消",null).show();
        } else if (v.getId() == R.id.person_xl) {
            // Set before the picker starts so that onRestart knows to read the attendee list when
            // this screen returns.
            choosePerson = true;
            Intent intent = new Intent(context, DepartActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.apply) {

            submit();

        } else if (v.getId() == R.id.back) {

            // The back view leads to the same confirm dialog as the back key.
            exitEdit();

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs whenever this stopped screen comes back to the front, including after the
        // attendee picker closes. The attendee text is then rebuilt from the stored list, once the
        // picker has been opened and a list has been stored.
        if (choosePerson && myApplication.getMap("person") != null) {
            addPerson();
        }
    }

    private void addPerson() {
        // The stored map entry is cast to a list of Person; the names are joined with a space
        // after each one.
        list = (List<Person>) myApplication.getMap("person");
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getName());
            sb.append(" ");
        }
        person.setText(sb.toString());
    }

    private void submit() {
        // The progress dialog opens before validation; handle hides it whatever message comes
        // back.
        showProgressDialog(context);

        new Thread(new Runnable() {
            public void run() {
                // The checks run in order and only the first failure is reported: empty title (4),
                // comparedTime returning false for the start and end (1), then no attendees (2).
                if (!StringUtils.isNotEmpty(title.getText().toString())) {
                    handle.sendEmptyMessage(4);
                } else if (!JobAuthoreManager.comparedTime(
                        date_start.getText().toString() + " "
                                + time_start.getText().toString(),
                        date_end.getText().toString() + " "
                                + time_end.getText().toString())) {
                    // Each side is compared as the date text, a space, then the time text, read
                    // from the views on this worker thread.
                    handle.sendEmptyMessage(1);
                } else if (person.getText().toString() == null
                        || "".equals(person.getText().toString())) {
                    // Empty attendee text means no list has been picked and read back in
                    // onRestart.
                    handle.sendEmptyMessage(2);
                } else {

                    // Each setter receives the text now shown in the form: setZhnr the title,
                    // setZhrq and setZhsj the start, setEndrq and setEndsj the end, setZhdd the
                    // place, setZhbm the department, setYhr the attendees and setZhxq the
                    // equipment.
                    WeekMeet wm = new WeekMeet();
                    wm.setZhnr(title.getText().toString());
                    wm.setZhrq(date_start.getText().toString());
                    wm.setZhsj(time_start.getText().toString());
                    wm.setEndrq(date_end.getText().toString());
                    wm.setEndsj(time_end.getText().toString());
                    wm.setZhdd(place.getText().toString());
                    wm.setZhbm(department.getText().toString());
                    wm.setYhr(person.getText().toString());
                    wm.setZhxq(equip.getText().toString());

                    // The network call stays on the worker thread, and case 5 handles the result
                    // back on the main thread.
                    rv = ApplyMeetHttp.isSuccess(context, wm);
                    handle.sendEmptyMessage(5);
                }

            }

        }).start();
    }

    public void againapply(String errCode) {
        com.dk.mp.core.activity.dialog.AlertDialog dlg = new com.dk.mp.core.activity.dialog.AlertDialog(context);

        dlg.show("操作", "您的申请因" + errCode + "原因提交失败", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A retry runs submit again, which reads and checks the form anew instead of
                // resending the last WeekMeet.
                submit();
            }
        });

    }

    public void exitEdit() {
        com.dk.mp.core.activity.dialog.AlertDialog dlg = new com.dk.mp.core.activity.dialog.AlertDialog(context);

        dlg.show("操作", "确定放弃申请吗?", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The screen closes only on confirm; dismissing the dialog keeps the form as it
                // is.
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed by returning true so the system does not close the screen before the
        // user confirms; other keys fall through to the default handling.
        if (keyCode == event.KEYCODE_BACK) {

            exitEdit();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
