/*
 * Shows one contact's details fetched from a server and lets the user edit, delete, dial, text,
 * store the contact in the phone's address book, or add or copy it to a group. Each network or
 * database action runs on a new Thread, writes shared fields (person, list, myGroupList, result,
 * index) and then sends a message code to handler, which updates the widgets on the main thread.
 * onCreate must call findView before initData, because initData uses the widgets and starts
 * getPerson. The intent extras type, id, idUser and right choose the mode, and only type "address"
 * keeps the edit, delete and group-type controls visible.
 */
package com.dk.mp.apps.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dk.mp.apps.contacts.db.CursorDBHelper;
import com.dk.mp.apps.contacts.entity.MyGroup;
import com.dk.mp.apps.contacts.entity.Person;
import com.dk.mp.apps.contacts.manager.ConstactsManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.activity.dialog.ListRadioDialog;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.core.sqlite.address.Address;
import com.dk.mp.core.sqlite.address.AddressDBHelper;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 个人基本信息界面
 *
 */
public class ContactsPersonActivity extends MyActivity implements View.OnClickListener {
	private Context context = this;
	private Button call;// 电话
	private Button save;// 保存电话簿
	private Button save_photo;// 保存头像到电话簿
	private Button modify;// 编辑
	private Button delete;// 删除
	private Button save_mygroup;// 保存到常用联系人
	private Button copy_mygroup;// 复制到分组
	private Button spinner;// 类型
	private Button sms;// 短信
	private EditText name;// 姓名
	private EditText tel;// 电话
	private ImageView photo;// 头像
	private ImageButton right;// 右上角按钮
	private Person person;// 个人实体类
	private List<MyGroup> list;
	/**
	 * Receives the worker threads' results on the main thread: 0 fills the screen after loading, 1
	 * reports success and closes with RESULT_OK, 2 shows the text in result, 3 refreshes the group
	 * label, 4 and 5 open the group pickers. hideProgressDialog runs after every code.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (person != null) {
						photo.setTag(person.getPhoto());
						Logger.info("person.getPhoto() " + person.getPhoto());
						new CanvasImageTask().execute(photo);
						name.setText(person.getName());
						tel.setText(person.getTel());
					}
					if (list != null) {
						// allCounties holds the group names in the same order as list, so index
						// points into both; index becomes the position whose id equals idType,
						// e.g. three groups with the second matching gives index 1, and with no
						// match index keeps its previous value (0 at start).
						allCounties = new String[list.size()];
						for (int i = 0; i < list.size(); i++) {
							if (idType.equals(list.get(i).getIdMyGroup())) {
								index = i;
							}
							allCounties[i] = list.get(i).getNameMyGroup();
						}
						if (allCounties.length > 0) {
							spinner.setText(allCounties[index]);
						}
					}
					// If the number already exists in the phone's address store, the full save
					// button is hidden, and save_photo is also hidden when the person has no
					// photo; if the number is not stored, only save_photo is hidden so a full save
					// is offered.
					Address a = person == null ? null : AddressDBHelper.getAddress(context, person.getTel());
					if (a != null) {
						if (!StringUtils.isNotEmpty(person.getPhoto())) {
							save_photo.setVisibility(View.GONE);
						}
						save.setVisibility(View.GONE);
					} else {
						save_photo.setVisibility(View.GONE);
					}
					break;
				case 1:
					setUseable(false);
					showMessage("操作成功");
					Intent intent = new Intent();
					setResult(Activity.RESULT_OK, intent);
					finish();
					break;
				case 2:
					showMessage(result);
					break;
				case 3:
					spinner.setText(allCounties[index]);
					break;
				case 4:
					saveToMyGroup();
					break;
				case 5:
					copyToMyGroup();
					break;
			}
			hideProgressDialog();
		}
	};

	/**
	 * Filled by changeMyGroup on a worker thread and read by saveToMyGroup and copyToMyGroup after
	 * message 4 or 5, so a picked position maps to the same group.
	 */
	List<MyGroup> myGroupList = new ArrayList<MyGroup>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_contacts_person);
		setTitle("联系人");
		findView();
		initData();
	}

	/**
	 * 初始化
	 */
	private void initData() {
		type = this.getIntent().getStringExtra("type");
		idType = this.getIntent().getStringExtra("id");
		idUser = this.getIntent().getStringExtra("idUser");
		editRight = this.getIntent().getStringExtra("right");
		// Outside "address" mode the contact is read-only and adding to a group is the only group
		// action offered.
		if (!"address".equals(type)) {
			setUseable(false);
			right.setVisibility(View.GONE);
			modify.setVisibility(View.GONE);
			delete.setVisibility(View.GONE);
			spinner.setVisibility(View.GONE);
			save_mygroup.setVisibility(View.VISIBLE);
			copy_mygroup.setVisibility(View.GONE);
		} else {
			// isEdit true means the fields are locked and the next modify press unlocks them;
			// "update" and "add" start unlocked with isEdit false, so the next press submits.
			if ("read".equals(editRight)) {// 锁定
				isEdit = true;
				setUseable(false);
			} else if ("update".equals(editRight)) {// 解锁
				setUseable(true);
			} else if ("add".equals(editRight)) {
				setUseable(true);
			}
		}
		getPerson();
	}

	/**
	 * 对所需的控件进行实例化
	 */
	private void findView() {
		copy_mygroup = (Button) findViewById(R.id.copy_mygroup);
		photo = (ImageView) findViewById(R.id.photo);
		// 保存通讯录
		save = (Button) findViewById(R.id.save);
		save_mygroup = (Button) findViewById(R.id.save_mygroup);
		save_photo = (Button) findViewById(R.id.save_photo);
		modify = (Button) findViewById(R.id.modify);
		delete = (Button) findViewById(R.id.delete);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);

		right = (ImageButton) findViewById(R.id.right);
		call = (Button) findViewById(R.id.call);
		sms = (Button) findViewById(R.id.sms);
		name = (EditText) findViewById(R.id.name);
		spinner = (Button) findViewById(R.id.type);
		spinner.setOnClickListener(this);
		tel = (EditText) findViewById(R.id.tel);
		call.setOnClickListener(this);
		sms.setOnClickListener(this);
		save.setOnClickListener(this);
		photo.setOnClickListener(this);
		save_photo.setOnClickListener(this);
		modify.setOnClickListener(this);
		delete.setOnClickListener(this);
		save_mygroup.setOnClickListener(this);
		copy_mygroup.setOnClickListener(this);
	}

	/**
	 * 添加个人信息，保存到服务器
	 */
	private void submit() {
		// Does nothing without a network; both name and phone must be non-empty before the worker
		// thread starts.
		if (DeviceUtil.checkNet(context)) {
			if (StringUtils.isNotEmpty(name.getText().toString()) && StringUtils.isNotEmpty(tel.getText().toString())) {
				showProgressDialog(context);
				new Thread(new Runnable() {
					@Override
					public void run() {
						// A new contact gets a random UUID as its user id.
						if (person == null) {
							person = new Person();
							person.setIdUser(UUID.randomUUID().toString());
						}
						person.setName(name.getText().toString());
						person.setTel(tel.getText().toString());
						// Uses the group currently chosen through index, so list must already be
						// loaded by getPerson.
						String idMyGroup = list.get(index).getIdMyGroup();
						result = ConstactsManager.updatePerson(context, idMyGroup, person);
						// An empty or null reply means success and message 1 closes the screen;
						// any other reply is the error text shown by message 2.
						if (!StringUtils.isNotEmpty(result)) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(2);
						}
					}
				}).start();
			} else {
				showMessage("请填写完整");
			}
		}
	}

	/**
	 * 从服务器获取个人信息
	 */
	private void getPerson() {
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Both calls finish before message 0 is sent, so the handler sees person and list
				// together.
				person = ConstactsManager.getPerson(context, type, idType, idUser);
				list = ConstactsManager.getMyGroupList(context);// 所有分组
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * 设置是否可编辑
	 **/
	private void setUseable(boolean useable) {
		if (useable) {
			modify.setText("保存");
		} else {
			modify.setText("编辑");
		}
		name.setEnabled(useable);
		tel.setEnabled(useable);
		spinner.setEnabled(useable);
	}

	private String result = "操作失败";

	/**
	 * In "address" mode with unlocked fields, a confirmation is shown and confirming only relocks
	 * the fields (isEdit flips to true) while the screen stays open; with locked fields the screen
	 * closes, setting RESULT_OK only when result is null.
	 */
	public void exitEdit() {
		if ("address".equals(type)) {
			if (!isEdit) {
				final AlertDialog m = new AlertDialog(context);
				m.show("提示", "确定放弃编辑的信息？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						m.cancel();
						setUseable(false);
						isEdit = !isEdit;
					}
				});

			} else {
				if (result == null) {
					Intent intent = new Intent();
					setResult(Activity.RESULT_OK, intent);
				}
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed to exitEdit and reported as handled so the default back action
		// does not also run.
		boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitEdit();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	private String type; // 类型
	private String idType; // 类型id
	private String idUser; // 个人id
	private String editRight;
	private String[] allCounties;
	private boolean isEdit = false;
	/**
	 * Position of the selected group in list and allCounties, shared by the loader, the type
	 * picker and submit.
	 */
	private int index = 0;

	@Override
	public void onClick(View v) {
		// Same toggle as the modify button: locked fields unlock, unlocked fields are submitted.
		if (v.getId() == R.id.right) {// 编辑
			if (!isEdit) {
				submit();
			} else {
				setUseable(true);
				isEdit = false;
			}
		} else if (v.getId() == R.id.back) {// 返回键
			exitEdit();
		} else if (v.getId() == R.id.call) {// 拨打电话
			if (StringUtils.isNotEmpty(tel.getText().toString())) {
				Uri uri = Uri.parse("tel:" + tel.getText().toString());
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);
			} else {
				showMessage("空号码");
			}
		} else if (v.getId() == R.id.sms) {// 发送短信
			// Unlike dialing, no empty-number check is made before opening the messaging app.
			Uri smsToUri = Uri.parse("smsto:" + tel.getText().toString());
			// 新建一个用于发送短信的意图
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
			intent.putExtra("sms_body", "");
			startActivity(intent);
		} else if (v.getId() == R.id.type) {// 选择分组
			final ListRadioDialog dialog = new ListRadioDialog(context);
			dialog.show(allCounties, new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					dialog.cancel();
					// Stores the picked position and lets message 3 update the label from
					// allCounties.
					index = arg2;
					handler.sendEmptyMessage(3);
				}
			});
		} else if (v.getId() == R.id.save && person != null) {// 保存手机通讯录
			// result holds only a prefix here; insertPerson appends "成功" and message 2 shows the
			// combined text.
			result = "保存手机通讯录";
			insertPerson(person);
		} else if (v.getId() == R.id.save_photo && person != null) {// 保存头像
			result = "保存头像到手机通讯录";
			savePhoto(person);
		} else if (v.getId() == R.id.photo && person != null) {
			if (StringUtils.isNotEmpty(person.getPhoto())) {
				Intent it = new Intent(context, PhotoExpolorActivity.class);
				it.putExtra("index", 0);
				List<Photo> photos = new ArrayList<Photo>();
				Photo p = new Photo();
				p.setImage(person.getPhoto());
				p.setName(person.getName());
				photos.add(p);
				// The viewer receives a one-element photo array and opens it at position 0.
				it.putExtra("photos", photos.toArray());
				startActivity(it);
			}
		} else if (v.getId() == R.id.modify) {// 修改
			if (!isEdit) {
				submit();
			} else {
				setUseable(true);
				isEdit = false;
			}
		} else if (v.getId() == R.id.save_mygroup) {// 保存到常用联系人
			changeMyGroup(true);

		} else if (v.getId() == R.id.copy_mygroup) {// 复制到分组
			changeMyGroup(false);

		} else if (v.getId() == R.id.delete && person != null) {// 删除
			final AlertDialog a = new AlertDialog(context);
			a.show("提示", "确定删除?", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					a.cancel();
					showProgressDialog(context);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// deletePerson returns null on success; result is then replaced by a
							// fixed success or failure text, and success closes the screen through
							// message 1.
							result = ConstactsManager.deletePerson(context, person.getIdMyGroup(), person.getIdUser());
							if (result == null) {
								result = "删除成功";
								handler.sendEmptyMessage(1);
							} else {
								result = "删除失败";
								handler.sendEmptyMessage(2);
							}
						}
					}).start();
				}
			});
		}
	}

	/**
	 * 添加人员至通讯录
	 **/
	private void insertPerson(final Person p) {
		showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Writes name, phone and the image loaded from the photo value into the phone's
				// contacts, then appends "成功" to the prefix set in onClick.
				CursorDBHelper.insertPerson(context, p.getName(), p.getTel(), ImageUtil.getImage(p.getPhoto()));
				result += "成功";
				handler.sendEmptyMessage(2);
			}
		}).start();
	}

	/**
	 * 添加照片头像
	 **/
	private void savePhoto(final Person p) {
		showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Performs the same insert call as insertPerson, with the prefix set for the photo
				// action.
				CursorDBHelper.insertPerson(context, p.getName(), p.getTel(), ImageUtil.getImage(p.getPhoto()));
				result += "成功";
				handler.sendEmptyMessage(2);
			}
		}).start();
	}


	/**
	 * 获取我的常用分组
	 */
	private void changeMyGroup(final boolean save) {
		if (DeviceUtil.checkNet(context)) {
			showProgressDialog(context);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Groups are reloaded on each press; for copying, the person's current group
					// is removed so it cannot be picked as a target, and the break stops after the
					// first match so removal does not disturb the loop.
					myGroupList = ConstactsManager.getMyGroupList(context);
					if (!save) {
						for (int i = 0; i < myGroupList.size(); i++) {
							if (person.getIdMyGroup().equals(myGroupList.get(i).getIdMyGroup())) {
								myGroupList.remove(i);
								break;
							}
						}
						handler.sendEmptyMessage(5);
					} else {
						handler.sendEmptyMessage(4);
					}

				}
			}).start();
		}
	}

	/**
	 * Item names are built in myGroupList order so the picked position arg2 selects the same
	 * group; the edited name and phone are sent with savePerson, an empty reply becomes "添加成功",
	 * and any other reply is shown as the error through message 2 while the screen stays open.
	 */
	private void saveToMyGroup() {
		final ListRadioDialog dialog = new ListRadioDialog(context);
		String[] items = new String[myGroupList.size()];
		for (int i = 0; i < myGroupList.size(); i++) {
			items[i] = myGroupList.get(i).getNameMyGroup();
		}
		dialog.show(items, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				dialog.cancel();
				showProgressDialog(context);
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (person == null) {
							person = new Person();
							person.setIdUser(UUID.randomUUID().toString());
						}
						person.setName(name.getText().toString());
						person.setTel(tel.getText().toString());
						String idMyGroup = myGroupList.get(arg2).getIdMyGroup();
						result = ConstactsManager.savePerson(context, idMyGroup, person);
						if (!StringUtils.isNotEmpty(result)) {
							result = "添加成功";
						}
						handler.sendEmptyMessage(2);
					}
				}).start();
			}
		});
	}

	/**
	 * Works like saveToMyGroup but calls copyPerson on the chosen target group, turning an empty
	 * reply into "复制成功".
	 */
	private void copyToMyGroup() {
		final ListRadioDialog dialog = new ListRadioDialog(context);
		String[] items = new String[myGroupList.size()];
		for (int i = 0; i < myGroupList.size(); i++) {
			items[i] = myGroupList.get(i).getNameMyGroup();
		}
		dialog.show(items, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				dialog.cancel();
				showProgressDialog(context);
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (person == null) {
							person = new Person();
							person.setIdUser(UUID.randomUUID().toString());
						}
						person.setName(name.getText().toString());
						person.setTel(tel.getText().toString());
						String idMyGroup = myGroupList.get(arg2).getIdMyGroup();
						result = ConstactsManager.copyPerson(context, idMyGroup, person);
						if (!StringUtils.isNotEmpty(result)) {
							result = "复制成功";
						}
						handler.sendEmptyMessage(2);
					}
				}).start();
			}
		});
	}


}
