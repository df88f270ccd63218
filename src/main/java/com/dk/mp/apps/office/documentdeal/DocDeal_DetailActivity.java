/*
 * Shows one document fetched by the "id" extra: its title, author and time, the body text or a
 * link to the body file, attachment links, earlier opinions and a level image. Loading and
 * downloading run on worker threads that report to the main-thread handler by message code: 0
 * fills the views, 1 opens a just-downloaded file, and 2 reports a load failure. The approve
 * button passes the document's to-read id to DocDeal_DealActivity and is hidden when the "hide"
 * extra is true. Files are cached under ImageUtil.DOWNLOADPATH, named by the filtered URL, so a
 * second tap opens the local copy without downloading again.
 */
package com.dk.mp.apps.office.documentdeal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
public class DocDeal_DetailActivity extends MyActivity{

	public static DocDeal_DetailActivity instance = null;
    
	Context context = this;
    
    ImageView imageView;
    ImageView level;
    TextView title_document,shenpiLabel,time,content;
    Button button;
    LinearLayout fujianlist,yijianlist;
    ScrollView scrollView;
    
    Document document;
    String file;
    String id_2;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_documentread_detail);
		
		instance = this;
		setTitle("公文详情");
		
		id_2 = getIntent().getStringExtra("id");
		
		findView();
		getDocument();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}
	
	private void findView(){
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		imageView = (ImageView) findViewById(R.id.noResult);
		level = (ImageView) findViewById(R.id.level);
		title_document = (TextView) findViewById(R.id.title_document);
		shenpiLabel = (TextView) findViewById(R.id.yijian);
		shenpiLabel.setText("审批意见");
		time = (TextView) findViewById(R.id.time);
		content = (TextView) findViewById(R.id.content);
		button = (Button) findViewById(R.id.button);
		if(getIntent().getBooleanExtra("hide", false)){
			button.setVisibility(View.GONE);
		}else{
			button.setText("审批");
		}
		fujianlist = (LinearLayout) findViewById(R.id.fujianlist);
		yijianlist = (LinearLayout) findViewById(R.id.yijianlist);
		
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				Intent intent = new Intent(context, DocDeal_DealActivity.class);
				// Uses the document that getDocument loaded into the field.
				intent.putExtra("id", document.getToReadID());
				startActivity(intent);
			}
		});
	}
	
	private void getDocument(){
		showProgressDialog(context);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This runs off the main thread. The result stays in document for the handler, and
				// a null result sends message 2 instead of 0.
				document = DocumentManager.getDocument(context,id_2);
				if(document!=null){
					handler.sendEmptyMessage(0);
				}else{
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}
	
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(document!=null){
					imageView.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					title_document.setText(document.getTitle());
					time.setText(document.getAuthor()+"  "+document.getTime());
					// A null body means the text is held in a file, so its title is shown as an
					// underlined blue link that downloads or opens that file.
					if(document.getContent().getContent()==null){
						content.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
						content.setTextColor(Color.BLUE);
						content.setText(document.getContent().getTitle());
						content.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								openDocument(document.getContent());
							}
						});
					}else{
						content.setText(document.getContent().getContent());
					}
					for(int i=0;i<document.getFileList().size();i++){
						final TextView t = new TextView(context);
						t.setTextSize(14);
						t.setPadding(0, 0, 0, 5);
						t.setTextColor(Color.BLUE);
						t.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
						t.setText(document.getFileList().get(i).getTitle());
						// Each link's id is its index in the file list, so the click finds its
						// file again; for example, the third link has id 2 and opens
						// getFileList().get(2).
						t.setId(i);
						t.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								openDocument(document.getFileList().get(t.getId()));
							}
						});
						fujianlist.addView(t);
					}
					
					// Each opinion row is inflated fresh and followed by a 1-pixel split-line
					// view, so a line also follows the last row.
					for(int i=0;i<document.getOpinionList().size();i++){
						MyView mv = new MyView();
						LayoutInflater inflater = LayoutInflater.from(context);
						View convertView = inflater.inflate(R.layout.app_documentread_detail_opinion,null);
						mv.author = (TextView) convertView.findViewById(R.id.author);
						mv.content = (TextView) convertView.findViewById(R.id.content);
						mv.time = (TextView) convertView.findViewById(R.id.time);
						mv.author.setText(document.getOpinionList().get(i).getAuthor());
						mv.content.setText(document.getOpinionList().get(i).getContent());
						mv.time.setText(document.getOpinionList().get(i).getTime());
						yijianlist.addView(convertView);
						TextView t = new TextView(context);
						t.setBackgroundResource(R.drawable.com_splitline_short);
						t.setHeight(1);
						yijianlist.addView(t);
					}
					
					// The level value selects an image resource through ImageUtil, and the
					// zoom_enter animation plays on it.
					level.setImageResource(ImageUtil.getResource(context, document.getLevel()));
					level.setAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_enter));
					
				}else{
					// Swaps the content for the no-result image; tapping that image runs
					// getDocument again.
					scrollView.setVisibility(View.GONE);
					imageView.setVisibility(View.VISIBLE);
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							getDocument();
						}
					});
				}
				hideProgressDialog();
				break;
			case 1:
				// openDocument set file before the download began, so this opens the path that
				// down_file just wrote.
				if(file!=null){
					Logger.info(file);
					Intent intent = FileUtil.openFile(context,file);
					startActivity(intent);
				}
				hideProgressDialog();
				break;
			// Sent when DocumentManager returns null.
			case 2:
				showMessage("获取公文详情失败");
				hideProgressDialog();
				break;
			}
	    }
	};
	
	private void openDocument(File f){
		// This is the same path down_file writes to, so the existence check finds files from
		// earlier downloads.
		file = ImageUtil.DOWNLOADPATH+StringUtils.filterPath(f.getUrl());
		java.io.File file_big = new java.io.File(ImageUtil.DOWNLOADPATH+StringUtils.filterPath(f.getUrl()));
		if(file_big.exists()){
			//直接打开文件
			Intent intent = FileUtil.openFile(context,file);
			startActivity(intent);
		}else{
			//下载公文附件，保存到手机存储卡
			showProgressDialog(context);
			// The download runs off the main thread. On IOException the trace is printed and no
			// message 1 is sent.
			new Thread(new Runnable() {
				public void run() {
					try{
						down_file(f.getUrl());
					}catch(IOException e){
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
	
	/**
	 * Streams the URL's content in 1024-byte chunks into the cache file until read returns -1,
	 * then sends message 1 so the handler opens it. Connection or write errors throw IOException,
	 * and a null stream raises a RuntimeException.
	 */
	public void down_file(String url)throws IOException {
        //下载函数
        URL myURL = new URL(url);
        URLConnection conn = myURL.openConnection();
        conn.connect();
        InputStream is = conn.getInputStream();
        if(is == null){
          throw new RuntimeException("stream is null");
        }
        FileOutputStream fos = new FileOutputStream(ImageUtil.DOWNLOADPATH+StringUtils.filterPath(url));
		/*把数据存入路径+文件名*/
        byte buf[] = new byte[1024];
        int numread;
        while((numread = is.read(buf))!=-1){
			fos.write(buf,0,numread);
        }
        // Sent only after the whole body is copied, so the handler opens a complete file.
        handler.sendEmptyMessage(1);
	    try{
	    	is.close();
	    }catch(Exception ex){
	    	Log.e("tag","error: " + ex.getMessage(),ex);
	    }	
	}
	
	/**
	 * Holds the three text views of one inflated opinion row while that row is filled.
	 */
	private static class MyView{
		TextView author,content,time;
	}
}
