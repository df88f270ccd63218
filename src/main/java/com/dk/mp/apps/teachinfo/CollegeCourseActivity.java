/*
 * Shows a table of courses for one college. onCreate reads the college name, type code and id from
 * the intent extras, sets the title and starts a background fetch. The handler then fills the
 * TableView on the UI thread, or hides it and shows a message when no rows came back.
 */
package com.dk.mp.apps.teachinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dk.mp.apps.teachinfo.entity.CollegeCourse;
import com.dk.mp.apps.teachinfo.http.TeachInfoHttpUtil;
import com.dk.mp.apps.teachinfo.manager.CollegeCourseManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.TableView;

import java.util.List;

/**
 * 院系开课门数
 *
 */
@SuppressLint("HandlerLeak")
public class CollegeCourseActivity extends MyActivity {
	private List<CollegeCourse> list;
	private TableView xykc;
	private Context context=this;
	private String xylx;
	private String collegeId;
	
	//初始化完成
	Handler handler=new Handler(){
		// Runs on the thread that created the handler, here the main thread, so it can touch views
		// once the worker thread has set list.
		@Override
		public void handleMessage(Message msg) {

			if(list.size()>0){
				 //列标题集合
				String[] labels={"课程","学分","学时","类别"};
		    	List<List<String>> temp =CollegeCourseManager.makeCollegeCourseTable(list);
				xykc.setValueAverage(labels, temp);
			}else{
				xykc.setVisibility(View.GONE);
				failView("暂时还没有课程信息，稍后再来吧", View.VISIBLE);
			}
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.app_teachinfo_xykc);  //加载布局  
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		String xy=bundle.getString("xy");
		String type=bundle.getString("type");
		collegeId=bundle.getString("xyid");
		// getTitle must run first, because it sets xylx, which the title string reads.
		getTitle(type);
		setTitle(xy+"("+xylx+")");
		
		findView();
	
		//获取列表
		if(DeviceUtil.checkNet(this)){
			getList();
		}
	} 

	/**
	 * 获取数据
	 */
	public void getList(){
		showProgressDialog(this);
		new Thread(new Runnable() {  //实例化一个线程 匿名内部类  
			@Override  
			public void run() {  
				list=TeachInfoHttpUtil.getCollegeCourse(context,collegeId);
				handler.sendEmptyMessage(0);
				hideProgressDialog();
			}  
		}).start();  //启动线程  
	}
	
	public void findView(){
		xykc=(TableView) findViewById(R.id.xykc);
	}
	
	/**
	 * 获取标题
	 * @param type
	 */
	public void getTitle(String type){
		// Type "1" maps to undergraduate and "2" to graduate; any other value, including null,
		// maps to doctoral.
		if("1".equals(type)){
			xylx="本科";
		}else if("2".equals(type)){
			xylx="研究生";
		}else{
			xylx="博士";
		}
	}

}
