package com.dk.mp.apps.office.documentread;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.contacts.DepartActivity;
import com.dk.mp.apps.office.contacts.adapter.ConstactsAdapter;
import com.dk.mp.apps.office.documentread.entity.Document;
import com.dk.mp.apps.office.documentread.manager.DocumentManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.MpApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for writing an opinion, choosing recipients and submitting them.
 */
public class DocumentTransActivity extends MyActivity implements View.OnClickListener {

    EditText content;
    TextView simpleOpinion;
    ListView personView;
    Button addPerson;
    ImageButton right;
    Document document;
    ConstactsAdapter adapter;
    LayoutInflater inflater;
    Context context = this;
    /**
     * Static, so it outlives each instance. submit reads recipient ids only from this map, not
     * from the list shown in personView.
     */
    private static Map<String, Person> persons = new HashMap<String, Person>();
    MpApplication myApplication;
    /**
     * Submit result. null is treated as success and anything else is shown as the server's
     * message. DocumentHttpUtil.submit also returns null when there is no response or the request
     * throws.
     */
    String bool;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // On success the caller receives RESULT_OK with an empty intent.
            if(bool == null){
                showMessage("提交成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }else{
                showMessage(bool);
            }
            hideProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_documentread_trans);
        myApplication = (MpApplication) getApplication();
        inflater = LayoutInflater.from(context);
        setTitle("公文传阅");
        setRightText("提交");
        findView();
    }

    private void findView() {
        content = (EditText) findViewById(R.id.content);
        simpleOpinion = (TextView) findViewById(R.id.simpleOpinion);
        simpleOpinion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        simpleOpinion.setTextColor(0xFF0000FF);
        simpleOpinion.setOnClickListener(this);
        right = (ImageButton) findViewById(R.id.right);
        addPerson = (Button) findViewById(R.id.addPerson);
        right.setOnClickListener(this);
        addPerson.setOnClickListener(this);
        personView = (ListView) findViewById(R.id.personView);
        personView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // Tapping a recipient row removes it from the displayed list.
                adapter.getList().remove(arg2);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void submit() {
        showProgressDialog(context);
        new Thread(new Runnable() {

            @Override
            public void run() {
                document = new Document();
                List<String> list = new ArrayList<String>();
                // Ids follow HashMap key order, which is unspecified, so the order of the joined
                // users string can vary.
                Object[] s = persons.keySet().toArray();
                for (int i = 0; i < s.length; i++) {
                    Person p = persons.get(s[i]);
                    list.add(p.getIdUser());
                }
                bool = DocumentManager.submit(context, content.getText()
                        .toString(), list);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * The first call builds the adapter over the application's "person" list itself. Later calls
     * append that list again, and duplicates are not filtered.
     */
    private void addPerson() {

        if (adapter == null) {
            adapter = new ConstactsAdapter(context,
                    (List<Person>) myApplication.getMap("person"));
            personView.setAdapter(adapter);
        } else {
            adapter.getList().addAll(
                    (List<Person>) myApplication.getMap("person"));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.simpleOpinion) {
            new AlertDialog.Builder(DocumentTransActivity.this)
                    .setTitle("请选择常用意见")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setSingleChoiceItems(
                            getResources().getStringArray(R.array.simpleOpinion),
                            0, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // The chosen common opinion replaces the whole content text.
                                    content.setText(getResources()
                                            .getStringArray(R.array.simpleOpinion)[which]);
                                    dialog.dismiss();
                                }

                            })
                    .setNegativeButton("取消",null).show();
        } else if (v.getId() == R.id.addPerson) {
            Intent intent = new Intent(context, DepartActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.right) {
            submit();
        }
    }

    /**
     * Runs when coming back from DepartActivity (started from addPerson), so the people picked
     * there are added to the list.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        addPerson();
    }
}
