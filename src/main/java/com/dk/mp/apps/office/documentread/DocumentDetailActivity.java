/*
 * Shows one document's details. onCreate reads the "id" extra, and getDocument loads the document
 * on a worker thread through DocumentManager, then posts a message to handler, which fills in the
 * title, body, attachment links and opinion rows on the UI thread. Tapping a linked body or
 * attachment opens the local copy if one is in the download folder; otherwise it downloads the
 * file on another thread and opens it when handler gets message 1. The button starts
 * DocumentTransActivity with request code 1. An OK result from it sets result, and both the back
 * button and the Back key then return RESULT_OK to the caller.
 */
package com.dk.mp.apps.office.documentread;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dk.mp.apps.office.R;
import com.dk.mp.apps.office.documentread.entity.Document;
import com.dk.mp.apps.office.documentread.entity.File;
import com.dk.mp.apps.office.documentread.entity.Opinion;
import com.dk.mp.apps.office.documentread.manager.DocumentManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

@SuppressLint("HandlerLeak")
public class DocumentDetailActivity extends MyActivity {
	Context context = this;
	/**
	 * 控件
	 */
	ImageView level;
	TextView title_document;
	TextView time;
	TextView content;
	Button button;
	LinearLayout fujianlist;
	LinearLayout yijianlist;
	ImageView imageView;
	ScrollView scrollView;
	/**
	 * 变量
	 */
	Document document;
	/**
	 * Local path of the file last picked in openDocument. Message 1 opens this path, so it is set
	 * before any download starts.
	 */
	String file;
	/**
	 * Set only by an OK result for request code 1; when true, leaving this screen reports
	 * RESULT_OK.
	 */
	boolean result = false;
	String id_2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_documentread_detail);
		setTitle("公文详情");
		// Read by getDocument on every load, including retries from the no-result image.
		this.id_2 = getIntent().getStringExtra("id");
		findView();
		getDocument();
	}
	
	private void findView(){
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		imageView = (ImageView) findViewById(R.id.noResult);
		level = (ImageView) findViewById(R.id.level);
		title_document= (TextView) findViewById(R.id.title_document);
		time= (TextView) findViewById(R.id.time);
		content= (TextView) findViewById(R.id.content);
		button = (Button) findViewById(R.id.button);
		fujianlist= (LinearLayout) findViewById(R.id.fujianlist);
		yijianlist= (LinearLayout) findViewById(R.id.yijianlist);
		button.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,DocumentTransActivity.class);
				// Passes the loaded document's toReadID, not the id this screen was opened with.
				intent.putExtra("id", document.getToReadID());
				startActivityForResult(intent, 1);
			}});
		
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if(result){
					DocumentDetailActivity.this.setResult(Activity.RESULT_OK,intent);
				}
				finish();
			}});
	}
	
	private void getDocument(){
		showProgressDialog(context);
		new Thread(new Runnable(){

			@Override
			public void run() {
				// document is written on this worker thread and read in handleMessage. Message 0
				// means it loaded; message 2 means the manager returned null.
				document = DocumentManager.getDocument(context, id_2);
				if(document != null){
					handler.sendEmptyMessage(0);
				}else{
					handler.sendEmptyMessage(2);
				}
			}
			
		}).start();
	}
	
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:
				if(document != null){
					imageView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					title_document.setText(document.getTitle());
					time.setText(document.getAuthor()+"  "+document.getTime());
					// A null body text means the body is a file. It is then shown as a blue
					// underlined link that opens through openDocument; otherwise the text is shown
					// as it is.
					if(document.getContent().getContent() == null){
						content.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
						content.setTextColor(Color.BLUE);
						content.setText(document.getContent().getTitle());
						content.setOnClickListener(new OnClickListener(){

							@Override
							public void onClick(View arg0) {
								openDocument(document.getContent());
							}});
					}else{
						content.setText(document.getContent().getContent());
					}
					for(int i=0;i<document.getFileList().size();i++){
						TextView t = new TextView(context);
						t.setTextSize(14);
						t.setPadding(0, 0, 0, 5);
						t.setTextColor(Color.BLUE);
						
						t.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
						t.setText(document.getFileList().get(i).getTitle());
						// Each link's view id is its list index, and the click listener uses that
						// id to pick the attachment, so the third link has id 2 and opens
						// getFileList().get(2).
						t.setId(i);
						t.setOnClickListener(new OnClickListener(){

							@Override
							public void onClick(View arg0) {
								openDocument(document.getFileList().get(t.getId()));
							}});
						fujianlist.addView(t);
					}
					// Each opinion gets an inflated row followed by a one-pixel divider. MyView
					// only holds the row's three TextViews while they are filled.
					for(int i=0;i<document.getOpinionList().size();i++){
						MyView mv = new MyView();
						LayoutInflater inflater = LayoutInflater.from(context);
						View view = inflater.inflate(R.layout.app_documentread_detail_opinion, null);
						mv.author = (TextView) view.findViewById(R.id.author);
						mv.content = (TextView) view.findViewById(R.id.content);
						mv.time = (TextView) view.findViewById(R.id.time);
						mv.author.setText(document.getOpinionList().get(i).getAuthor());
						mv.content.setText(document.getOpinionList().get(i).getContent());
						mv.time.setText(document.getOpinionList().get(i).getTime());
						yijianlist.addView(view);
						TextView line = new TextView(context);
						line.setBackgroundResource(R.drawable.com_splitline_short);
						line.setHeight(1);
						yijianlist.addView(line);
					}
					// ImageUtil.getResource maps the level string to a drawable, which is then
					// animated in.
					level.setImageResource(ImageUtil.getResource(context, document.getLevel()));
					level.setAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_enter));
				}else{
					scrollView.setVisibility(View.GONE);
					imageView.setVisibility(View.VISIBLE);
					// The no-result image works as a retry button that runs getDocument again.
					imageView.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View arg0) {
							getDocument();
						}});
				}
				hideProgressDialog();
				break;
			case 1:
				if(file != null){
					Logger.info(file);
					Intent intent = FileUtil.openFile(context, file);
					startActivity(intent);
				}
				hideProgressDialog();
				break;
			case 2:
				showMessage("获取公文详情失败");
				hideProgressDialog();
				break;
			default:
				break;
			}
		}
		
	};
	
	private void openDocument(final File f){
		// The local path is the download folder plus the URL passed through
		// StringUtils.filterPath. down_file writes to this same name, so a file downloaded once is
		// opened directly the next time.
		file = ImageUtil.DOWNLOADPATH+StringUtils.filterPath(f.getUrl());
		if(new java.io.File(ImageUtil.DOWNLOADPATH+StringUtils.filterPath(f.getUrl())).exists()){
			//直接打开
			Intent intent = FileUtil.openFile(context, file);
			startActivity(intent);
		}else{
			//下载文件，并打开
			showProgressDialog(context);
			new Thread(new Runnable(){
				@Override
				public void run() {
					try {
						// An IOException from the download is only printed and message 1 is not
						// sent, so nothing is opened.
						down_file(f.getUrl());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}}).start();
		}
	}
	
	public  void down_file(String url) throws IOException
	{
		// 下载函数
		URL myURL = new URL(url);
		URLConnection conn = myURL.openConnection();
		conn.connect();
		InputStream is = conn.getInputStream();
		if (is== null)
		{
			throw new RuntimeException("stream is null");
		}
		FileOutputStream fos = new FileOutputStream(ImageUtil.DOWNLOADPATH+StringUtils.filterPath(url));
		// Copies the response in 1 KB chunks to the path openDocument checks. When read returns -1
		// the end has been reached, and message 1 tells handler to open file.
		byte[] buf = new byte[1024];
		while (true)
		{
			int numread = is.read(buf);
			if (numread==-1)
			{
				handler.sendEmptyMessage(1);
				break;
			}
			fos.write(buf, 0, numread);
		}
		try
		{
			fos.close();
		}
		catch (Exception ex)
		{
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}
		try
		{
			is.close();
		}
		catch (Exception ex)
		{
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, from the button's DocumentTransActivity launch, is handled. Other
		// codes and non-OK results leave result unchanged.
		switch(requestCode){
		case 1:
			if(resultCode==Activity.RESULT_OK){
				result = true;
			}
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
		// The Back key acts like the back button: it returns RESULT_OK only if result is set, and
		// it consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK ) { 
			Intent intent = new Intent();
			if(result){
				this.setResult(Activity.RESULT_OK,intent);
			}

			this.finish();    
			return true;    
		} else{    
			return super.onKeyDown(keyCode, event);    

		}
	} 
	
	/**
	 * Holds one opinion row's author, content and time views.
	 */
	private static class MyView{
		TextView author;
		TextView content;
		TextView time;
	}
}
