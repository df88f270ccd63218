/*
 * Shows one library book's details and the actions on it. onCreate reads the book id and the
 * optional huanshu extra from the intent. getList then fetches the detail on a worker thread and
 * posts message 1, whose handler fills the views and sets the favorite and reminder buttons from
 * local database state. Favorite, plan and recommend actions write the shared result field and
 * post message 2, which shows it with showMessage. Reminder creation goes through AlermPut and
 * returns in onActivityResult.
 */
package com.dk.mp.apps.library.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.mp.apps.library.R;
import com.dk.mp.apps.library.db.LibraryDBHelper;
import com.dk.mp.apps.library.entity.Book;
import com.dk.mp.apps.library.manager.LibraryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.alerm.AlermDBHelper;
import com.dk.mp.core.activity.alerm.AlermPut;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.textview.DescTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图书馆-书籍详情
 * 
 */
@SuppressLint("HandlerLeak")
public class LibraryBookActivity extends MyActivity implements View.OnClickListener{
	private Context context = this;
	private TextView library_author,library_bookname;
	private Book book = null;
	private String bookid = "";
	ImageView library_img;
	Button store;
	String result,huanshu;
	Button alerm;
	DescTextView library_intro;
	/**
	 * Runs on the UI thread. Message 1 fills the views once book is loaded; message 2 shows
	 * whatever text was last stored in result, so result must be set before 2 is posted.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// If the detail fetch returned null the views stay empty, but the progress dialog
				// is still hidden below.
				if (book != null) {
					library_intro.setText(StringUtils.checkEmpty(book.getJj()),100);
					library_bookname.setText(book.getTsm());
					library_author.setText("作    者:" + StringUtils.checkEmpty(book.getZz()));
					library_author.append("\n出版社:" + StringUtils.checkEmpty(book.getCbs()));
					library_author.append("\n版    次:" + StringUtils.checkEmpty(book.getBc()));
					// The ImageView carries the image path in its tag when it is handed to
					// CanvasImageTask.
					if(StringUtils.isNotEmpty(book.getTp())){
						library_img.setTag(book.getTp());
						new CanvasImageTask().execute(library_img);
					}
					// The button text follows the local favorites table: a stored id offers
					// removal, otherwise adding.
					LibraryDBHelper h = new LibraryDBHelper(context);
					boolean b = h.checkSore(bookid);
					if (b) {
						store.setText("取消收藏");
						store.setBackgroundResource(R.drawable.button_cancel);
					} else {
						store.setText("添加收藏");
						store.setBackgroundResource(R.drawable.button_gray_little);
					}
					// The reminder button is made visible only when a huanshu value was passed in,
					// as LibraryMyActivity does; the plan and history screens pass none.
					if(StringUtils.isNotEmpty(huanshu)){
						alerm.setVisibility(View.VISIBLE);
						AlermDBHelper ah = new AlermDBHelper(context);
						boolean bool = ah.checkAlermExit(bookid);
						if(bool){
							alerm.setText("取消提醒");
							alerm.setBackgroundResource(R.drawable.button_cancel);
						}else{
							alerm.setText("添加提醒");
							alerm.setBackgroundResource(R.drawable.button_gray_little);
						}
					}
				}
				hideProgressDialog();
				break;
			case 2:
				showMessage(result);
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_library_book);
		setTitle(R.string.library_book_detail);
		findView();
		bookid = this.getIntent().getStringExtra("idBook");
		Logger.info("id："+bookid);
		huanshu = this.getIntent().getStringExtra("huanshu");
		getList();
	}

	public void findView() {
		store = (Button) findViewById(R.id.store);
		alerm = (Button) findViewById(R.id.alerm);
		library_img = (ImageView) findViewById(R.id.library_img);
		library_intro = (DescTextView) findViewById(R.id.library_intro);
		library_img.setOnClickListener(this);
		library_bookname = (TextView) findViewById(R.id.library_bookname);
		library_author = (TextView) findViewById(R.id.library_author);
	}
	
	public void getList(){
		showProgressDialog(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				book = LibraryManager.getBookDetail(context, bookid);
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		// Opens the photo browser at index 0 with a one-element list, only once the book is loaded
		// and has an image.
		if (v.getId() == R.id.library_img && book != null && StringUtils.isNotEmpty(book.getTp())) {
			Intent intent = new Intent(context,PhotoExpolorActivity.class);
			intent.putExtra("index", 0);
			List<Photo> photos = new ArrayList<Photo>();
			Photo p = new Photo();
			p.setImage(book.getTp());
			p.setName(book.getTsm());
			p.setDesc(book.getJj());
			photos.add(p);
			intent.putExtra("photos", photos.toArray());

			startActivity(intent);
		}
	}
	
	public void share(View v){
		if (book == null) {
			return;
		}
		// share receives the filtered image path when there is one, otherwise null.
		String path = null;
		if(StringUtils.isNotEmpty(book.getTp())){
			path = StringUtils.filterPath(book.getTp());
		}
		share("我正在读"+book.getTsm(),"我正在读"+book.getTsm()+"这本书很不错",path);
	}
	
	/**
	 * Does nothing without a network. A book already recorded as recommended in the local database
	 * gets a message instead of a server call.
	 */
	public void recommend(View v){
		if(DeviceUtil.checkNet(context)){
			LibraryDBHelper h = new LibraryDBHelper(context);
			boolean b = h.checkRecommend(bookid);
			if(!b){
				new Thread(new Runnable() {
					@Override
					public void run() {
						boolean bool  = LibraryManager.recommend(context,bookid);
						if(bool){
							result = "推荐成功";
						}else{
							result = "推荐失败";
						}
						handler.sendEmptyMessage(2);
					}
				}).start();
			}else{
				result = "您不能多次推荐";
				handler.sendEmptyMessage(2);
			}
		}
	}
	
	public void store(View v) {
		LibraryDBHelper h = new LibraryDBHelper(context);
		// insertBookStore returns the message to show; a message containing 取消 means the favorite
		// was removed, so the button goes back to the add state, otherwise it switches to the
		// remove state.
		result = h.insertBookStore(book);
		if(!result.contains("取消")){
			store.setText("取消收藏");
			store.setBackgroundResource(R.drawable.button_cancel);
		}else{
			store.setText("收藏");
			store.setBackgroundResource(R.drawable.button_gray_little);
		}
		Intent intent = new Intent(); 
		// The "store" broadcast announces the change.
		intent.setAction("store");
		context.sendBroadcast(intent);
		handler.sendEmptyMessage(2);
	}
	
	public void plan(View v) {
		LibraryDBHelper h = new LibraryDBHelper(context);
		// A book already in the plan table only produces a message; otherwise the plan row is
		// inserted with two empty strings and a "plan" broadcast is sent.
		boolean b = h.checkPlan(bookid);
		if(b){
			result = "这本书已经在计划之中，无需多次添加";
			handler.sendEmptyMessage(2);
		}else{
			LibraryDBHelper helper = new LibraryDBHelper(context);
			result = helper.insertPlan(book,"","");
			Intent intent = new Intent(); 
			intent.setAction("plan");
			context.sendBroadcast(intent);
			handler.sendEmptyMessage(2);
		}
	}
	
	/**
	 * Toggles the reminder: an existing entry for this book id is deleted after confirmation,
	 * otherwise AlermPut is opened to create one.
	 */
	public void alerm(View v) {
		AlermDBHelper ah = new AlermDBHelper(context);
		boolean bool = ah.checkAlermExit(bookid);
		if(bool){
			deleteAlarm(bookid);
		}else{
			toAlarm();
		}
	}
	
	public void toAlarm() {
		Intent intent = new Intent();
		intent.putExtra("title",context.getString(R.string.library_my_alerm_title));
		// The reminder is keyed by the book id so that checkAlermExit can find it later.
		intent.putExtra("key",bookid);
		intent.putExtra("content", book.getTsm()+","+huanshu+context.getString(R.string.library_my_guihuan));
		intent.setClass(context, AlermPut.class);
		// Request code 1; onActivityResult switches the button to the cancel state when AlermPut
		// returns RESULT_OK.
		startActivityForResult(intent,1);
		overridePendingTransition(R.anim.zoom_out_enter, 0);
	}
	
	/**
	 * 删除闹钟
	 * @param key
	 */
	public void deleteAlarm(final String key){
		final AlertDialog alertDialog = new AlertDialog(context);
		alertDialog.show(context.getString(R.string.library_my_alerm_title), context.getString(R.string.library_my_alerm_sure), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.cancel();
				AlermDBHelper h = new AlermDBHelper(context);
				boolean bool = h.deleteAlerm(key);
				// The button returns to the add state only when the database delete reports
				// success.
				if(bool){
					alerm.setText("添加提醒");
					alerm.setBackgroundResource(R.drawable.button_gray_little);
					alerm.setTextColor(getResources().getColor(R.color.library_but));
				}
			}
		});
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.info("RESULT_OK");
		Logger.info("requestCode："+requestCode);
		// Any RESULT_OK is treated as a saved reminder, whatever the request code.
		if(resultCode == RESULT_OK){
			Logger.info("RESULT_OK");
			alerm.setText("取消提醒");
			alerm.setTextColor(getResources().getColor(R.color.white));
			alerm.setBackgroundResource(R.drawable.button_cancel);
		}
	}
}
