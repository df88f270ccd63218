/*
 * Lets the user forward a document with an opinion text and a list of recipients, then submit it.
 * Recipients are picked in DepartActivity and come back through the application's "person" map
 * entry, which onRestart reads into the list adapter; tapping a listed recipient removes it. The
 * underlined simpleOpinion text offers preset opinions that fill the text box, and the right
 * button submits on a background thread using the "id" extra this screen was started with. The
 * handler reports the outcome: success sets RESULT_OK and finishes, anything else shows the
 * returned message and stays.
 */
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
import java.util.List;

public class DocumentTransActivity extends MyActivity implements View.OnClickListener {

    EditText content;
    TextView simpleOpinion;
    ListView personView;
    Button addPerson;
    ImageButton right;
    /**
     * Only assigned inside submit's worker thread.
     */
    Document document;
    ConstactsAdapter adapter;
    LayoutInflater inflater;
    Context context = this;
    MpApplication myApplication;
    /**
     * Result of DocumentManager.submit: null means success, otherwise the text to show; written on
     * the worker thread before the handler is signalled, then read by the handler.
     */
    String bool;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A null result comes from a code 200 reply, so the caller receives RESULT_OK and can
            // update its own list.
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
        // 0xFF0000FF is opaque blue; with the underline it makes the text look like a link.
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
                // The tapped row index equals the index in the adapter's list, so that recipient
                // is dropped before the next submit reads the list.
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
                // the recipients shown in personView, in their order
                for (int i = 0; adapter != null && i < adapter.getList().size(); i++) {
                    list.add(adapter.getList().get(i).getIdUser());
                }
                // The recipient ids travel in the order they appear on screen.
                bool = DocumentManager.submit(context, getIntent().getStringExtra("id"),
                        content.getText().toString(), list);
                // The what value is not read; the handler acts on bool alone.
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * The first call builds the adapter over the application's "person" list itself. Later calls
     * append the next pick, and duplicates are not filtered. A pick is taken once: nothing
     * picked, nothing added.
     */
    private void addPerson() {
        List<Person> chosen = (List<Person>) myApplication.getMap("person");
        if (chosen == null) {
            return;
        }
        // Cleared right after reading so a later restart without a new pick adds nothing.
        myApplication.setMap("person", null);
        if (adapter == null) {
            adapter = new ConstactsAdapter(context, chosen);
            personView.setAdapter(adapter);
        } else {
            // Appending to the adapter's own list also changes what submit will send.
            adapter.getList().addAll(chosen);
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
                                    // which indexes the same string array shown in the dialog, so
                                    // the chosen line replaces the whole text box.
                                    content.setText(getResources()
                                            .getStringArray(R.array.simpleOpinion)[which]);
                                    dialog.dismiss();
                                }

                            })
                    .setNegativeButton("取消",null).show();
        } else if (v.getId() == R.id.addPerson) {
            Intent intent = new Intent(context, DepartActivity.class);
            // The picker returns nothing through an intent; its choice is read back from the
            // application map in onRestart.
            startActivity(intent);
        } else if (v.getId() == R.id.right) {
            submit();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs when returning from the picker, which is where new recipients are
        // collected.
        addPerson();
    }
}
