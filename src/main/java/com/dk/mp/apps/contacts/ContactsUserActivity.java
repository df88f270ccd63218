/*
 * Shows one contact's photo, name and phone number, and lets the user call, text, save the contact
 * to the phone, save its photo, or view the photo full screen. initData reads the contact's type,
 * id and idUser from the intent, and getPerson loads the Person through ConstactsManager on a
 * worker thread. The handler then fills the views and hides buttons based on a lookup of the
 * number in AddressDBHelper. Save actions also run on worker threads and report through message 2,
 * which shows the text built in result; the progress dialog is hidden after every message.
 */
package com.dk.mp.apps.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.contacts.db.CursorDBHelper;
import com.dk.mp.apps.contacts.entity.MyGroup;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.core.sqlite.address.Address;
import com.dk.mp.core.sqlite.address.AddressDBHelper;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录查看联系人的Activity
 * 
 */
public class ContactsUserActivity extends MyActivity implements View.OnClickListener {

	private Context context = this;
	private ImageView photo;

	private Button save_photo;
	private Button save;
	private Button call;
	private Button sms;
	// 数据项
	private TextView name;
	private TextView spinner;
	private TextView tel;
	private Person person;
	/**
	 * Shown by message 2; onClick replaces it with an action prefix before each save, so "成功" is
	 * appended once per action rather than piling up.
	 */
	private String result="操作失败";
	
	List<MyGroup> myGroupList=new ArrayList<MyGroup>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_contacts_user);
		setTitle("联系人");
		findView();

		initData();
	}
	
	private String type;
	private String idType;
	private String idUser;

	/**
	 * 初始化数据项
	 */
	private void initData() {
		type=getIntent().getStringExtra("type");
		idType=getIntent().getStringExtra("id");
		idUser=getIntent().getStringExtra("idUser");
		// The type label comes straight from the caller's "nameType" extra, not from the loaded
		// person.
		spinner.setText(getIntent().getStringExtra("nameType"));
		getPerson();
	}

	private void findView() {
		photo = (ImageView) findViewById(R.id.photo);
		save = (Button) findViewById(R.id.save);
		save_photo=(Button) findViewById(R.id.save_photo);
		call = (Button) findViewById(R.id.call);
		sms = (Button) findViewById(R.id.sms);
		name = (TextView) findViewById(R.id.name);
		spinner = (TextView) findViewById(R.id.type);
		tel = (TextView) findViewById(R.id.tel);
		call.setOnClickListener(this);
		sms.setOnClickListener(this);
		save.setOnClickListener(this);
		photo.setOnClickListener(this);
		save_photo.setOnClickListener(this);
	}
	
	
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				if (person!=null) {
					// The photo reference is stored as the view's tag before CanvasImageTask is
					// run on that view.
					photo.setTag(person.getPhoto());
					CanvasImageTask canvasImageTask=new CanvasImageTask();
					canvasImageTask.execute(photo);
					name.setText(person.getName());
					tel.setText(StringUtils.checkEmpty(person.getTel()));
				}
				// When the number already has an Address record, the save-contact button is hidden
				// and save-photo stays only if the person has a photo; when it has none, only
				// save-contact stays.
				Address a=person!=null?AddressDBHelper.getAddress(context,person.getTel()):null;
				if (a != null) {
					if(!StringUtils.isNotEmpty(person.getPhoto()))
						save_photo.setVisibility(View.GONE);
					save.setVisibility(View.GONE);
				} else {
					save_photo.setVisibility(View.GONE);
				}
				break;
			case 2:
				showMessage(result);
				break;
			default:
				break;
			}
			// Runs for every message, so the dialog opened by getPerson, insertPerson or savePhoto
			// closes whichever message arrives.
			hideProgressDialog();
		};
	};
	
	private void getPerson() {
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				person=ConstactsManager.getPerson(context, type, idType, idUser);
				handler.sendEmptyMessage(0);
			}
		}).start();
		
	}

	@Override
	public void onClick(View v) {
		// All buttons do nothing until the background load has set person.
		if (person == null) {
			return;
		}
		if (v.getId() == R.id.call) {// 拨打电话
			if (StringUtils.isNotEmpty(person.getTel())) {
				// Dials the displayed text, which StringUtils.checkEmpty produced, while the check
				// above uses the raw number.
				DeviceUtil.call(context, tel.getText().toString());
			}
		} else if (v.getId() == R.id.sms) {// 发送短信
			if (StringUtils.isNotEmpty(person.getTel())) {
				DeviceUtil.sms(context, tel.getText().toString(), null);
			}
		} else if (v.getId() == R.id.save) {// 保存到手机本地
			if (StringUtils.isNotEmpty(person.getTel())) {
				result="保存手机通讯录";
				insertPerson(person);
			}
		} else if(v.getId() == R.id.save_photo){
			result="保存头像到手机通讯录";
			savePhoto(person);
		}else if(v.getId() == R.id.photo&&StringUtils.isNotEmpty(person.getPhoto())){//查看照片
			Intent intent=new Intent(context,PhotoExpolorActivity.class);
			intent.putExtra("index", 0);
			List<Photo> photos=new ArrayList<Photo>();
			Photo p=new Photo();
			p.setImage(person.getPhoto());
			p.setName(person.getName());
			photos.add(p);
			// Passes a single-photo array with index 0 so the browser opens on that photo.
			intent.putExtra("photos", photos.toArray());
			startActivity(intent);
		}
	}

	/**
	 * result holds the prefix set in onClick; "成功" is appended after the insert, and message 2
	 * shows it.
	 */
	private void insertPerson(final Person p) {
		showProgressDialog(ContactsUserActivity.this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				CursorDBHelper.insertPerson(context,p.getName(), p.getTel(), ImageUtil.getImage(p.getPhoto()));
				result+="成功";
				handler.sendEmptyMessage(2);
			}
		}).start();
	}
	
	private void savePhoto(final Person p) {
		showProgressDialog(ContactsUserActivity.this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				CursorDBHelper.insertPerson(context,p.getName(), p.getTel(), ImageUtil.getImage(p.getPhoto()));
				result+="成功";
				handler.sendEmptyMessage(2);
			}
		}).start();
	}

}
