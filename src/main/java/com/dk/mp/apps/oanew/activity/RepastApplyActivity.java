/*
 * Collects a meal application form, attaches up to five files, uploads them one at a time and then
 * hands the form fields to OperationActivity for submission. Pickers, dialogs and text watchers
 * fill the fields and the chosen codes ycxsCode, ycddCode and sqbmResult. Each of these changes
 * re-runs verifyInputInfo, which enables the submit button only when all required fields are set.
 * Attachments come from the camera or a file picker into mFileList, a list the row adapter shares
 * and can shrink. On submit, updateImg walks mFileList with the index counter and records a
 * generated owner id per upload in mUUIDList; after the last upload succeeds, submitApplyRequest
 * sends those ids as fjids, and an ACTION_REFRESH broadcast closes the screen.
 */
package com.dk.mp.apps.oanew.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.mp.apps.oanew.R;
import com.dk.mp.apps.oanew.entity.Jbxx;
import com.dk.mp.apps.oanew.entity.OASubmit;
import com.dk.mp.apps.oanew.entity.SeriMap;
import com.dk.mp.apps.oanew.http.HttpUtil;
import com.dk.mp.apps.oanew.util.HttpClientUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.entity.LoginMsg;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.NumFormatUtils;
import com.dk.mp.core.view.SelectDialog;
import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 就餐申请
 */
public class RepastApplyActivity extends MyActivity {

	/**
	 * Broadcast action that makes this screen finish; the receiver is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	public static final String ACTION_REFRESH = "com.test.action.refresh";

	/**
	 * Upper bound on attachments; the add button's visibility and the file picker's quota are both
	 * computed from it.
	 */
	public static final int MAX_FILE_NUM = 5;

	private Context mContext;

	/** 标题 */
	private EditText vTitleEdit;

	/** 来客单位 */
	private EditText vLkdwEdit;

	/** 用餐形式 */
	private TextView vYcxsText;

	/** 来客人数 */
	private EditText vLkrsEdit;

	/** 陪餐人数 */
	private EditText vPcrsEdit;

	/** 用餐总人数 */
	private EditText vYczrsEdit;

	/** 就餐时间 */
	private TextView vJcsjText;

	/** 陪餐人员 */
	private EditText vPcrymdEdit;

	/** 用餐地点 */
	private TextView vYcddText;

	/** 申请部门 */
	private TextView vSqbmText;

	/** 申请理由 */
	private EditText vSqlyEdit;

	/**
	 * "1" for 围桌 and "0" for 自助餐, as set in showSelectYcxsDialog; it stays null until a choice is
	 * made, which keeps submit disabled.
	 */
	private String ycxsCode;

	/**
	 * Either "eatInSchool" or "eatOutOfSchool"; it is also sent as flowId and used as the prefix
	 * of currentNodeId in the submitted form.
	 */
	private String ycddCode;

	private Button vSubmit;

	private ListView vListView;

	private ImageView vAddFile;

	/**
	 * Local paths of attachments in display and upload order; the adapter holds this same list
	 * object, so a delete in the adapter also changes what gets uploaded.
	 */
	private List<String> mFileList = new ArrayList<String>();

	/**
	 * Owner ids generated for each upload, later joined into fjids; cleared at the start of every
	 * submit.
	 */
	private List<String> mUUIDList = new ArrayList<String>();

	private FileListAdapter mAdapter;

	/**
	 * Department chosen from the server list; its key is sent as both sqbm and ngbmDm.
	 */
	private Jbxx sqbmResult;

	/**
	 * Target path handed to the camera; onActivityResult reads it back to check that the photo was
	 * written.
	 */
	private String mImagePath;

	private final static int FILE_FORM_CAPTURE = 0x11;

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_REFRESH.equals(intent.getAction())) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repast_apply);
		mContext = this;
		setTitle("就餐申请");
		initView();
		setListener();
		BroadcastUtil.registerReceiver(mContext, receiver, ACTION_REFRESH);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BroadcastUtil.unregisterReceiver(mContext, receiver);
	}

	private void initView() {
		vTitleEdit = (EditText) findViewById(R.id.et_title);
		vLkdwEdit = (EditText) findViewById(R.id.et_lkdw);
		vYcxsText = (TextView) findViewById(R.id.tv_ycxs);
		vLkrsEdit = (EditText) findViewById(R.id.et_lkrs);
		vPcrsEdit = (EditText) findViewById(R.id.et_pcrs);
		vYczrsEdit = (EditText) findViewById(R.id.et_yczrs);
		vJcsjText = (TextView) findViewById(R.id.tv_jcsj);
		vPcrymdEdit = (EditText) findViewById(R.id.et_pcrymd);
		vYcddText = (TextView) findViewById(R.id.tv_ycdd);
		vSqbmText = (TextView) findViewById(R.id.tv_sqbm);
		vSqlyEdit = (EditText) findViewById(R.id.et_sqly);
		vListView = (ListView) findViewById(R.id.listView);
		mAdapter = new FileListAdapter(mFileList);
		vListView.setAdapter(mAdapter);
		vAddFile = (ImageView) findViewById(R.id.iv_add_file);
		vSubmit = (Button) findViewById(R.id.submit);
	}

	private void setListener() {
		findViewById(R.id.layout_ycxs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectYcxsDialog();
			}
		});
		findViewById(R.id.layout_jcsj).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectJcsjDialog();
			}
		});
		findViewById(R.id.layout_ycdd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectYcddDialog();
			}
		});

		findViewById(R.id.layout_sqbm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSqbmListRequest();
			}
		});


		// Each count field caps itself at 1000. setText re-fires this watcher, but the value is
		// then 1000, so the cap does not loop. setSelection(4) puts the cursor after the four
		// digits.
		vLkrsEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				int num=NumFormatUtils.stringToInt(vLkrsEdit.getText().toString());
				if(num>1000){
					vLkrsEdit.setText("1000");
					vLkrsEdit.setSelection(4);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Runs after every edit, including the capped rewrite, so the button state
				// reflects the final text.
				verifyInputInfo();	
				
			}
		});

		vPcrsEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				int num=NumFormatUtils.stringToInt(vPcrsEdit.getText().toString());
				if(num>1000){
					vPcrsEdit.setText("1000");
					vPcrsEdit.setSelection(4);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
					verifyInputInfo();
				
			}
		});

		vYczrsEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				int num=NumFormatUtils.stringToInt(vYczrsEdit.getText().toString());
				if(num>1000){
					vYczrsEdit.setText("1000");
					vYczrsEdit.setSelection(4);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				verifyInputInfo();
			}
		});

		// The free-text required fields share one watcher that only re-checks the form.
		vTitleEdit.addTextChangedListener(textWatcher);
		vLkdwEdit.addTextChangedListener(textWatcher);
		vPcrymdEdit.addTextChangedListener(textWatcher);
		vSqlyEdit.addTextChangedListener(textWatcher);

		vAddFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At five files the button is already invisible; this guard also stops the chooser
				// from opening when the list is full.
				if (MAX_FILE_NUM != mFileList.size()) {
					showGetPictureWayDialog();
				}
			}
		});
		findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restarts the upload chain from the first file and drops ids left by an earlier
				// interrupted attempt, so fjids lists only this round's uploads.
				index = 0;
				mUUIDList.clear();
				updateImg();
			}
		});
	}

	/**
	 * Enables submit only when all eleven required values are present. The count fields are
	 * checked only for being non-empty, and attachments are optional.
	 */
	private void verifyInputInfo() {
		if (!TextUtils.isEmpty(vTitleEdit.getText().toString())
				&& !TextUtils.isEmpty(vLkdwEdit.getText().toString())
				&& !TextUtils.isEmpty(ycxsCode)
				&& !TextUtils.isEmpty(vLkrsEdit.getText().toString())
				&& !TextUtils.isEmpty(vPcrsEdit.getText().toString())
				&& !TextUtils.isEmpty(vYczrsEdit.getText().toString())
				&& !TextUtils.isEmpty(vJcsjText.getText().toString())
				&& !TextUtils.isEmpty(vPcrymdEdit.getText().toString())
				&& !TextUtils.isEmpty(ycddCode)
				&& (sqbmResult != null)
				&& !TextUtils.isEmpty(vSqlyEdit.getText().toString())) {
			vSubmit.setEnabled(true);
		} else {
			vSubmit.setEnabled(false);
		}
	}

	/**
	 * Lists department names from getValue but keeps the whole Jbxx of the chosen row, because its
	 * key is what gets submitted.
	 */
	private void showSelectSqbmDialog(final List<Jbxx> list) {
		SelectDialog dialog = new SelectDialog(mContext, R.style.MyDialog);
		ArrayList<String> resultList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			resultList.add(list.get(i).getValue());
		}
		dialog.setListData(resultList);
		dialog.setDialogClickCallBack(new SelectDialog.DialogClickCallBack() {
			@Override
			public void onSelectPosition(SelectDialog dialog, int position) {
				sqbmResult = list.get(position);
				vSqbmText.setText(sqbmResult.getValue());
				verifyInputInfo();
			}
		});
		dialog.show();
	}

	private void showSelectYcddDialog() {
		SelectDialog dialog = new SelectDialog(mContext, R.style.MyDialog);
		String[] datas = getResources().getStringArray(R.array.ycdd);
		dialog.setListData(Arrays.asList(datas));
		dialog.setDialogClickCallBack(new SelectDialog.DialogClickCallBack() {
			@Override
			public void onSelectPosition(SelectDialog dialog, int position) {
				// Position 0 of R.array.ycdd maps to in-school dining; any other position maps to
				// eating out.
				if (position == 0) {
					ycddCode = "eatInSchool";
					vYcddText.setText("校内用餐");
				} else {
					ycddCode = "eatOutOfSchool";
					vYcddText.setText("外出用餐");
				}
				verifyInputInfo();
			}
		});
		dialog.show();
	}

	private static final int SELECT_DATE_CODE = 0x22;

	/**
	 * The chosen time comes back in onActivityResult under the "date" extra.
	 */
	private void showSelectJcsjDialog() {
		Intent intent = new Intent(mContext, RepastDatePickActivity.class);
		startActivityForResult(intent, SELECT_DATE_CODE);
	}

	private void showSelectYcxsDialog() {
		SelectDialog dialog = new SelectDialog(mContext, R.style.MyDialog);
		String[] datas = getResources().getStringArray(R.array.ycxs);
		dialog.setListData(Arrays.asList(datas));
		dialog.setDialogClickCallBack(new SelectDialog.DialogClickCallBack() {
			@Override
			public void onSelectPosition(SelectDialog dialog, int position) {
				// Position 0 of R.array.ycxs is the table meal, coded "1"; any other position is
				// coded "0".
				if (position == 0) {
					vYcxsText.setText("围桌");
					ycxsCode = "1";
				} else {
					vYcxsText.setText("自助餐");
					ycxsCode = "0";
				}
				verifyInputInfo();
			}
		});
		dialog.show();
	}

	/**
	 * 获取照片类型
	 */
	private void showGetPictureWayDialog() {
		SelectDialog dialog = new SelectDialog(mContext, R.style.MyDialog);
		String[] datas = getResources().getStringArray(R.array.get_picture_way);
		dialog.setListData(Arrays.asList(datas));
		dialog.setDialogClickCallBack(new SelectDialog.DialogClickCallBack() {
			@Override
			public void onSelectPosition(SelectDialog dialog, int position) {
				// Position 0 of R.array.get_picture_way takes a photo; any other position opens
				// the file picker.
				if (position == 0) {
					fromCapture();
				} else {
					fromFile();
				}
			}
		});
		dialog.show();
	}

	private void fromFile() {
		DialogProperties properties = new DialogProperties();
		// 多选，仅选择文件
		properties.selection_mode = 1;
		properties.selection_type = 0;
		properties.root = Environment.getExternalStorageDirectory();
		properties.error_dir = new File("/mnt");
		properties.offset = new File("/mnt");
		properties.extensions = new String[]{
				"doc", "docx", "xls", "xlsx", "pptx", "ppt", "pdf", "zip", "rar",
				"jpg", "jpeg", "png", "bmp", "gif"
		};
		// Remaining quota: with two files already attached, for example, the picker allows three
		// more.
		properties.max_file_count = MAX_FILE_NUM - mFileList.size();
		properties.file_lenght = 20;
		FilePickerDialog dialog = new FilePickerDialog(mContext, properties, R.style.HoloLightDialog);
		dialog.setTitle("选择附件");
		dialog.setDialogSelectionListener(new DialogSelectionListener() {
			@Override
			public void onSelectedFilePaths(String[] files) {
				for (int i = 0; i < files.length; i++) {
					String filepath = files[i];
					// Paths that are already attached are skipped, so picking the same file twice
					// keeps a single entry.
					if (!mFileList.contains(filepath)) {
						mFileList.add(filepath);
						mAdapter.notifyDataSetChanged(mFileList);
						updateAddStatus();
					}
				}
			}
		});
		dialog.show();
	}

	@SuppressLint("SimpleDateFormat")
	private void fromCapture() {
		// The camera app writes into this directory, so it must exist first; mkdir creates only
		// the last directory level.
		File appDir = new File(FileUtil.BASEFILEPATH);
		if (!appDir.exists()) {
			appDir.mkdir();
		}
		new CoreSharedPreferencesHelper(mContext).getLoginMsg();
		// The name is "img_" plus five UUID characters plus a yyyyMMddHHmmss timestamp plus
		// ".jpg", so two shots taken in the same second still get different names.
		mImagePath = FileUtil.BASEFILEPATH + "img_" + UUID.randomUUID().toString().substring(0, 5) + (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()) + ".jpg";
		File file = new File(mImagePath);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri imageUri;
		if (Build.VERSION.SDK_INT >= 24) {
			String authority = getPackageName() + ".fileprovider";
			imageUri = FileProvider.getUriForFile(mContext, authority, file);
		} else {
			imageUri = Uri.fromFile(file);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, FILE_FORM_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case SELECT_DATE_CODE:
				if (resultCode == RESULT_OK) {
					String date = data.getStringExtra("date");
					vJcsjText.setText(date);
					verifyInputInfo();
				}
				break;
			case FILE_FORM_CAPTURE:
				if (resultCode == RESULT_OK) {
					// A missing or zero-length file is ignored even when the result is OK. The
					// path of the compressed copy is stored, not the raw photo's.
					if (!TextUtils.isEmpty(mImagePath) && new File(mImagePath).length() > 0) {
						mFileList.add(ImageUtil.compressImageToFile(mImagePath));
						mAdapter.notifyDataSetChanged(mFileList);
						updateAddStatus();
					}
				}
				break;
		}
	}

	/**
	 * INVISIBLE, unlike GONE, keeps the button's space in the layout.
	 */
	private void updateAddStatus() {
		if (MAX_FILE_NUM == mFileList.size()) {
			vAddFile.setVisibility(View.INVISIBLE);
		} else {
			vAddFile.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fetches the department list on every tap of the field; an empty list shows a message instead
	 * of a dialog.
	 */
	private void getSqbmListRequest() {
		showProgressDialog(mContext);
		Map<String, String> map = new HashMap<String, String>();
		map.put("pageNo", "1");
		map.put("process", "bmxx");
		HttpClientUtil.post("apps/office/list", map, new RequestCallBack<String>() {

			public void onSuccess(ResponseInfo<String> responseInfo) {
				hideProgressDialog();
				List<Jbxx> mList = HttpUtil.getSqbm(responseInfo);
				if (mList.size() > 0) {
					showSelectSqbmDialog(mList);
				} else {
					showMessage("申请部门列表为空");
				}
			}

			public void onFailure(HttpException error, String msg) {
				hideProgressDialog();
				showMessage("服务器异常，请稍后重试");
			}
		});
	}

	/**
	 * 提交申请
	 */
	private void submitApplyRequest() {
		// Builds the form from the current views and codes; a null code or department becomes an
		// empty string.
		Map<String, String> map = new HashMap<String, String>();
		map.put("bt", vTitleEdit.getText().toString());
		map.put("lkdw", vLkdwEdit.getText().toString());
		map.put("ycxs", (TextUtils.isEmpty(ycxsCode)) ? "" : ycxsCode);
		map.put("lkrs", vLkrsEdit.getText().toString());
		map.put("pcrs", vPcrsEdit.getText().toString());
		map.put("yczrs", vYczrsEdit.getText().toString());
		map.put("jcsj", vJcsjText.getText().toString());
		map.put("pcrymd", vPcrymdEdit.getText().toString());
		map.put("ycdd", (TextUtils.isEmpty(ycddCode)) ? "" : ycddCode);
		map.put("sqbm", (sqbmResult == null) ? "" : sqbmResult.getKey());
		map.put("sqly", vSqlyEdit.getText().toString());
		map.put("flowId", (TextUtils.isEmpty(ycddCode)) ? "" : ycddCode);
		// The business id is "JCSQ" plus eight UUID characters, for example "JCSQ1a2b3c4d", and is
		// new on each submit.
		map.put("bizId", "JCSQ" + UUID.randomUUID().toString().substring(0, 8));
		map.put("bizType", "OA_EAT_MANAGE");
		map.put("ngbmDm", (sqbmResult == null) ? "" : sqbmResult.getKey());
		// String concatenation binds tighter than ?:, so this yields either "" or a value such as
		// "eatInSchool.Activity1".
		map.put("currentNodeId", (TextUtils.isEmpty(ycddCode)) ? "" : ycddCode + ".Activity1");
		// Joins the owner ids with commas: ids FJa and FJb give "FJa,FJb", and no files give "".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < mUUIDList.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(mUUIDList.get(i));
		}
		map.put("fjids", sb.toString());

		// The map travels inside a Serializable SeriMap, and OperationActivity performs the
		// next-step submission with the suggestion set to "hide".
		Intent intent = new Intent(mContext, OperationActivity.class);
		Bundle bundle = new Bundle();
		SeriMap seriMap = new SeriMap();
		seriMap.setMap(map);
		bundle.putSerializable("map", seriMap);
		OASubmit oaSubmit = new OASubmit();
		oaSubmit.setSuggestion("hide");
		bundle.putParcelable("submit", oaSubmit);
		intent.putExtra("submitType", "nextStep");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Position in mFileList of the next file to upload; it advances only on a successful response.
	 */
	private int index = 0;
	/**
	 * 上传附件，全部上传完成后提交申请
	 */
	public void updateImg() {
		// With no attachments, index 0 already equals size 0, so the form is submitted at once.
		// Otherwise this branch is reached after the last successful upload.
		if (index == mFileList.size()) {
			submitApplyRequest();
		} else {
			showProgressDialog(mContext, "正在上传附件" + (index + 1) + "/" + mFileList.size());
			LoginMsg loginMsg = new CoreSharedPreferencesHelper(mContext).getLoginMsg();

			getReString(R.string.uploadUrl);
			// The owner id is "FJ" plus five UUID characters plus the first five digits of the
			// current millisecond time, 12 characters in all. It is added before the upload, so
			// mUUIDList.get(index) below returns this file's id.
			StringBuffer sb = new StringBuffer();
			sb.append("FJ");
			sb.append(UUID.randomUUID().toString().substring(0, 5));
			sb.append((System.currentTimeMillis() + "").substring(0, 5));
			mUUIDList.add(sb.toString());
			String cs = "cnxjb20uZWR1LmRrLnN0YXJnYXRlLnBvcnRhbC5zaXRlLmltcGwuRnJhZ21lbnRXaW5kb3d8b2EtYXF6eS5vYS1kZWZhdWx0IWY0NjAxfHZpZXd8bm9ybWFsfHBtX29hLWFxenkub2EtZGVmYXVsdCFmNDYwMV9hY3Rpb249ZmpzY2prfHJtX3xwcm1f";
			String mUrl = "mobile.service?.cs=" + cs;
			// The user id, password and owner id are percent-encoded with Uri.encode before being
			// appended as query parameters.
			mUrl += "&type=oaAttachment" +
					"&userId=" + Uri.encode(loginMsg.getUid()) +
					"&password=" + Uri.encode(loginMsg.getPsw()) +
					"&ownerId=" + mUUIDList.get(index);
			File file = new File(mFileList.get(index));
			HttpClientUtil.upload(mContext, mUrl, file.getAbsolutePath(), new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					hideProgressDialog();
					showMessage("上传附件失败");
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					JSONObject json = HttpClientUtil.getJSONObject(responseInfo);
					if (json != null) {
						// Only a JSON body with code 200 counts as success, and the next file is
						// then uploaded from inside this callback, so uploads run strictly one
						// after another. Any other result stops the chain, hides the progress
						// dialog and submits nothing.
						if (json.optInt("code") == 200) {
							index++;
							updateImg();
						} else {
							hideProgressDialog();
							showMessage("上传附件失败");
						}
					} else {
						hideProgressDialog();
						showMessage("上传附件失败");
					}

				}
			});
		}

	}

	/**
	 * Shared watcher for the free-text fields; only afterTextChanged does any work.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
		}

		@Override
		public void afterTextChanged(Editable arg0) {
			verifyInputInfo();
		}
	};


	/**
	 * Row adapter over the attachment paths: each row shows the file name, removes the file when
	 * its delete icon is tapped and opens the file when the row is tapped.
	 */
	private class FileListAdapter extends BaseAdapter {

		private List<String> list;

		public FileListAdapter(List<String> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return (list == null) ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The listeners are set on every bind, not only when the row is inflated, so a
			// recycled row always acts on its current path.
			final String filePath = list.get(position);
			ViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_file, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			File file = new File(filePath);
			holder.vFileName.setText(file.getName());
			holder.vDeleteFile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes the path from the activity's list, which is the list this adapter
					// holds, then redraws the rows and shows the add button again if fewer than
					// five files remain.
					mFileList.remove(filePath);
					notifyDataSetChanged();
					updateAddStatus();
				}
			});

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					/*
					 * 调用文件查看器 FileUtil.openFile()
					 * */
					Intent intent = FileUtil.openFile(mContext, filePath);
					startActivity(intent);
				}
			});

			return convertView;
		}

		/**
		 * Replaces the held list and redraws; callers pass mFileList itself.
		 */
		public void notifyDataSetChanged(List<String> list) {
			this.list = list;
			this.notifyDataSetChanged();
		}

		/**
		 * Caches the row's name and delete views and is stored as the row's tag for reuse.
		 */
		class ViewHolder {

			private TextView vFileName;
			private ImageView vDeleteFile;

			public ViewHolder(View view) {
				vFileName = (TextView) view.findViewById(R.id.tv_file_name);
				vDeleteFile = (ImageView) view.findViewById(R.id.iv_delete_file);
			}

		}

	}

}
