/*
 * Shows one notice in full. onCreate reads the "id" extra and, when the network check passes,
 * getDetail fetches the notice on a worker thread, marks it read and posts code 1 or 2 to the
 * handler. On the main thread, code 1 fills the views through setContent, which then posts code 4
 * to size and bind the attachment list. Tapping an attachment runs filename, which builds a local
 * path on a worker and posts code 5 with the URL. download then opens that file, or fetches it
 * first. The notice and filename fields are written on workers and read in the handler.
 */
package com.dk.mp.apps.notice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dk.mp.apps.notice.entity.Fujian;
import com.dk.mp.apps.notice.entity.Notice;
import com.dk.mp.apps.notice.manager.NoticeManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.CoreConstants;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.FileUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.ProgressDialogUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.button.LoadingButton;
import com.dk.mp.core.view.listview.XListView;
import com.dk.mp.core.view.textview.DetailView;
import com.dk.mp.framework.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class NoticeDetailActivity extends MyActivity implements View.OnClickListener,AdapterView.OnItemClickListener,XListView.IXListViewListener{
	private ScrollView scrollView;//页面View
	private LoadingButton refreshButton;//加载状态
	private TextView 
	name,//显示标题
	time;//显示类型、发布时间与发布人
	private DetailView content;//显示内容
	private Context mContext;
	private LinearLayout fjian;
	private XListView listView;
	private String noticeId;//通知的Id
	private NoticeDetailAdapter nAdapter;
	private String filename;
	private Notice notice;
	//判断视图状态的Handler，1.成功，2，无数据，3，无网络4.附件列表显示5.下载附件
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:  //正确拿到数据
				scrollView.setVisibility(View.VISIBLE);
				refreshButton.setVisibility(View.GONE);
				setContent();
				break;
			case 2: //无数据
			case 3: //网络连接错误
				scrollView.setVisibility(View.GONE);
				refreshButton.stopLoading(false);
				break;
			case 4: //重新绑定适配器
				//判断是否有附件
				if(notice.getFjs().size()>0) {
					fjian.setVisibility(View.VISIBLE);
					//LayoutParams是控制组件宽度和长度的LayoutParams
					ViewGroup.LayoutParams lp = fjian.getLayoutParams();
					
					//按附件数量设置附件区域的高度
					int lpHeight = 96 + notice.getFjs().size()*120;
					Logger.info("lpHeight="+lpHeight);
					// Only the height on the view's current params object changes; the width stays
					// as it was.
					lp.height = lpHeight ;
					
					// The adapter is built once; later reloads swap its list and redraw instead of
					// rebinding.
					if(nAdapter == null) {
						nAdapter= new NoticeDetailAdapter(mContext, notice.getFjs());
						listView.setAdapter(nAdapter);
					} else {
						nAdapter.setList(notice.getFjs());
						nAdapter.notifyDataSetChanged();
					}
				} else {//没有附件
					fjian.setVisibility(View.GONE);
				}
				break;
			case 5:
				// obj carries the attachment URL, and filename posts this message only after it
				// has set the filename field that is passed on here.
				String url = msg.obj.toString();
				download(url,filename);
			default:
				break;
			}
			// Runs after every code, so the dialog opened in onCreate closes whether the load
			// succeeded or failed.
			hideProgressDialog();
		};
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_news_detail);
		setTitle(R.string.notice_detail);
		mContext=this;
		findView();
		noticeId = getIntent().getStringExtra("id");
		// Without network nothing is fetched and no dialog opens; onClick can still retry later.
		if(DeviceUtil.checkNet(mContext))
		{
			showProgressDialog(this);
			getDetail(noticeId);
		}
	}
	@SuppressLint("NewApi")
	/**
	 * 找出控件并且给它的点击事件添加一个监听器
	 */
	private void findView() {
		refreshButton = (LoadingButton) findViewById(R.id.refreshButton);
		scrollView = (ScrollView) findViewById(R.id.view);
		ImageView imglist=(ImageView) findViewById(R.id.imglist);
		imglist.setVisibility(View.GONE);
		name = (TextView) findViewById(R.id.name);
		time  = (TextView) findViewById(R.id.time);
		content = (DetailView) findViewById(R.id.content);
		refreshButton.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listView);
		fjian = (LinearLayout) findViewById(R.id.fjian);
		
		// The list sits inside the scroll area with pull actions hidden, so it only shows
		// attachment rows.
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		
		listView.setXListViewListener(this);
		listView.hideFooter();
		listView.hideHeader();
	}
	
	public void getDetail(final String id) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				notice = NoticeManager.getDetail(NoticeDetailActivity.this, id);
				// The notice is marked read even when the fetch returned null.
				NoticeManager.saveRead(NoticeDetailActivity.this,id);
				if (notice != null) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}
	/**
	 * 当数据获取成功时把它设置在相应的TextView中，并通知显示附件列表
	 */
	private void setContent() {
		if(notice != null) {
			// With an empty body the title and meta line stay unset, but code 4 is still posted
			// below, so attachments can show.
			if(StringUtils.isNotEmpty(notice.getContent())) {
				name.setText(notice.getName());
				
				if (StringUtils.isNotEmpty(notice.getPublishTime())) {
					// Author may be empty; checkEmpty is applied to it, and the line only shows
					// when a publish time exists.
					time.setText("类型:通知公告  "+"发布时间:" + StringUtils.checkEmpty(notice.getPublishTime())+"  发布人员:"+StringUtils.checkEmpty(notice.getAuthor()));
					time.setVisibility(View.VISIBLE);
				}
				content.setText(notice.getContent());
			}
			handler.sendEmptyMessage(4);
		}
	}
	/**
	 * 响应刷新按钮的点击事件
	 */
	@Override
	public void onClick(View v) {
		// Retries without a network check; a failed fetch posts code 2, which stops the loading
		// state again.
		refreshButton.loading();
		getDetail(noticeId);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// Subtracts one from the row position, so the row at position 1 opens the first
		// attachment.
		Fujian fj=(Fujian) notice.getFjs().get(position-1);
		filename(fj.getFjUrl(), fj.getFjName());
	}
	/**
	 * Pull actions have no work on this page, so these interface callbacks stay empty.
	 */
	@Override
	public void onRefresh() {
		
	}
		
	@Override
	public void onLoadMore() {
		
	}
	@Override
	public void stopLoad() {
		
	}
	@Override
	public void getList() {
		
	}
	
	public void filename(final String url,final String fname){
		ProgressDialogUtil.getIntence(mContext).onLoading("");
		new Thread(new Runnable(){
			
			@Override
			public void run() {
				try {
					// getName keeps only the last path part, so "a/b/x.pdf" becomes "x.pdf"; an
					// empty name, "." or ".." is rejected, and the catch closes the dialog.
					String name = new File(fname).getName();
					if (name.length() == 0 || ".".equals(name) || "..".equals(name)) {
						throw new IllegalArgumentException("Invalid file name: " + fname);
					}
					filename=CoreConstants.DOWNLOADPATH+name;
					Logger.info("filename==="+filename);
					Message msg = new Message();
					msg.what = 5;
					msg.obj = url;
					Logger.info("url==="+url);
					handler.sendMessage(msg);
				} catch (Exception e) {
					ProgressDialogUtil.getIntence(mContext).dismissDialog();
					e.printStackTrace();
				}
			}
		}).start();
	}
	private void download(String url,final String path){
		HttpUtils http = new HttpUtils();
			Logger.info("path===" + path);
			File file = new File(path);
			// A file already saved under this name is opened at once, with no new download.
			if(file.exists()){
				Logger.info(path + "exists============   ");
				mContext.startActivity(FileUtil.openFile(mContext,  path));
				ProgressDialogUtil.getIntence(mContext).dismissDialog();
			} else {
				// Resume is on and auto-rename off, so the download is written to a temporary
				// file beside this path and moved to it once complete, then found by the check above next time.
				final String tmp = path + ".tmp";
				http.download(url, tmp, true,false,new RequestCallBack<File>() {
					@Override
					public void onStart() {
						Logger.info("conn...");
					}
		
					@Override
					public void onLoading(long total, long current,boolean isUploading) {
						Logger.info(current + "/" + total);
					}
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						ProgressDialogUtil.getIntence(mContext).dismissDialog();
						Logger.info("下载成功");
						// If the rename fails, the file is opened at its temporary path instead.
						String opened = new File(tmp).renameTo(new File(path)) ? path : tmp;
						mContext.startActivity(FileUtil.openFile(mContext,  opened));
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						ProgressDialogUtil.getIntence(mContext).dismissDialog();
						Logger.info("下载失败");
					}
				});
		}
		
	}
}
