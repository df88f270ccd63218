/*
 * Shows one user's profile and handles logout. With an "idUser" extra, it fetches that user over
 * the network on a background thread; without it, it parses the cached "user_info" JSON from
 * preferences. Both paths store the result in the user field and send message 1 to the handler,
 * which fills the views on the main thread. Only on the signed-in user's own page does it also
 * allow editing a nickname kept in preferences under "nick". Logout runs the server call on a
 * thread and does all local cleanup synchronously before finishing.
 */
package com.dk.mp.core.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.InputDialog;
import com.dk.mp.core.app.App;
import com.dk.mp.core.app.AppDBHelper;
import com.dk.mp.core.entity.User;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends MyActivity {
	private Button loginout;
	private ImageView photo;
	private TextView xuehao,xueyuan,banji,dianhua,youxiang,xingming,zhuanye;
	/**
	 * The activity itself, kept so anonymous listeners and the handler can reach it.
	 */
	private Context context = this;
	/**
	 * Written by the fetch thread or by loadCachedUser and read by the handler; while it is null
	 * the handler only hides the progress dialog.
	 */
	private User user;
	/**
	 * Created in onCreate before findView; setNick reads and writes "nick" through it.
	 */
	private CoreSharedPreferencesHelper prefHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_userinfo);
		prefHelper=new CoreSharedPreferencesHelper(this);
		setTitle(getResources().getString(R.string.userinfo));
		findView();

        // The extra picks the data source. If setUserInfo finds no network, it does nothing, so no
        // dialog opens, no message is sent and the fields stay as laid out.
        if(getIntent().getStringExtra("idUser") != null){
            setUserInfo(getIntent().getStringExtra("idUser"));
        }else{
            loadCachedUser();
        }

	}

	private void findView() {
		loginout=(Button)findViewById(R.id.loginout);
		photo=(ImageView)findViewById(R.id.photo);
		xuehao=(TextView)findViewById(R.id.xuehao);
		xueyuan=(TextView)findViewById(R.id.xueyuan);
		banji=(TextView)findViewById(R.id.banji);
		dianhua=(TextView)findViewById(R.id.dianhua);
		youxiang=(TextView)findViewById(R.id.youxiang);
		xingming=(TextView)findViewById(R.id.userName);
		zhuanye=(TextView)findViewById(R.id.zhuanye);
		loginout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginOut();// 退出登录
			}
		});
	}
	/**
	 * 退出登录
	 */
	private void loginOut(){
		// The success message is shown first. The server logout runs on its own thread, so the
		// local cleanup below neither waits for it nor depends on its result.
		showMessage("退出登录成功");
		new Thread(new Runnable() {
			@Override
			public void run() {
				UserManager.loginOut(UserInfoActivity.this);
			}
		}).start();
		CoreSharedPreferencesHelper helper=new CoreSharedPreferencesHelper(UserInfoActivity.this);
		helper.cleanUser();
		// The nickname that setNick saved for the signed-out user is overwritten with null.
		helper.setValue("nick", null);
		AppDBHelper helper2 = new AppDBHelper(context);
		helper2.reset();
		// Passes a null alias and an empty tag set to the push service; the callback ignores the
		// result.
		JPushInterface.setAliasAndTags(context, null, new LinkedHashSet<String>(), new TagAliasCallback() {
			
			@Override
			public void gotResult(int arg0, String arg1, Set<String> arg2) {
			}
		});
		
		// Broadcasts the "user", "action.refreshApp" and "action.refreshCount" actions so
		// receivers can react to the logout.
		BroadcastUtil.sendBroadcast(context, "user");
		BroadcastUtil.sendBroadcast(context, "action.refreshApp");
		BroadcastUtil.sendBroadcast(context, "action.refreshCount");
		
		// Rebuilds four default apps after the reset. Ids 1100000, 900000 and 100000 go under
		// category "1" and 200000 under category "3", matching the fallback category ids in
		// AppCatManager.
		List<App> list =new ArrayList<App>();
		App app=new App();
		app.setId("1100000");
		app.setIcon("app_introdu");
		app.setName("学院概况");
		app.setOpen("true");
		app.setUrl("");
		app.setCodeApp("introduRest");
		app.setIdCat("1");
		list.add(app);
		app=new App();
		app.setId("900000");
		app.setIcon("app_yellopage");
		app.setName("黄页");
		app.setOpen("true");
		app.setUrl("");
		app.setCodeApp("yellowpage");
		app.setIdCat("1");
		list.add(app);
		app=new App();
		app.setId("100000");
		app.setIcon("app_news");
		app.setName("学校新闻");
		app.setOpen("true");
		app.setUrl("");
		app.setCodeApp("newsRest");
		app.setIdCat("1");
		list.add(app);
		app=new App();
		app.setId("200000");
		app.setIcon("app_xyfg");
		app.setName("校园风光");
		app.setOpen("true");
		app.setUrl("");
		app.setCodeApp("schoolScenery");
		app.setIdCat("3");
		list.add(app);
		AppDBHelper dbHelper=new AppDBHelper(context);
		dbHelper.insertAppList(list);
		// Finishing comes last, after every local step has run on this thread.
		this.finish();
	}

	/**
	 * A saved nickname replaces the name the handler just set. Tapping the name opens an input
	 * dialog: non-empty text updates the view and the "nick" preference and closes the dialog,
	 * while empty text keeps the dialog open and prompts again.
	 */
	private void setNick() {
		if(prefHelper.getValue("nick")!=null){
			xingming.setText(prefHelper.getValue("nick"));
		}
		xingming.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        final InputDialog alert = new InputDialog(context);
		        alert.show("输入昵称",new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		                if(StringUtils.isNotEmpty(alert.getText())){
		                	xingming.setText(alert.getText());
		                	prefHelper.setValue("nick", alert.getText());
		                	alert.cancel();
		                }else {
		                    showMessage("请输入昵称");
		                }
		            }
		        });
		    }
		});
	}
    /**
     * 获取个人信息
     */
    private void setUserInfo(final String idUser) {
        if(DeviceUtil.checkNet(this)){
            showProgressDialog(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread, so the view updates are posted through the
                    // handler. A null result leaves the screen unfilled.
                    user = UserManager.getUser(context, idUser);
                    handler.sendEmptyMessage(1);
                }
            }).start();
        }
    }
    
    private void loadCachedUser() {
		// The expected shape is {"jsonp":{"code":200,"data":{...}}}. Any other code, or a parse
		// exception, leaves user null.
		String user_info = new CoreSharedPreferencesHelper(context).getValue("user_info");
		Logger.info("用户信息:"+user_info);
		if(user_info != null){
			try {
				JSONObject root = new JSONObject(user_info);
				if (root != null) {
					JSONObject json = root.getJSONObject("jsonp");
					if (json.getInt("code") == 200) {
						user = new User();
						user = UserManager.getUser(json.getJSONObject("data"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The message is sent in every case, so the handler always runs. Its hideProgressDialog
		// call happens even though this path never shows a dialog.
		handler.sendEmptyMessage(1);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 获取个人信息
				hideProgressDialog();
				if (user != null) {
					// Appends "&w=80" to the stored photo URL as an extra query parameter.
					ImageUtil.setImageView(context, photo, user.getPhoto()+"&w="+80, R.drawable.photo_detualt, R.drawable.photo_detualt);
					xingming.setText(StringUtils.checkEmpty(user.getNameUser()));
					// Mobile is written only when it is non-empty, so an empty value keeps
					// whatever the layout shows.
					if(StringUtils.isNotEmpty(user.getMobile())){
						dianhua.setText(user.getMobile());
					}
					xuehao.setText(StringUtils.checkEmpty(user.getIdUser()));
					xueyuan.setText(StringUtils.checkEmpty(user.getXueyuan()));
					banji.setText(StringUtils.checkEmpty(user.getBanji()));
					youxiang.setText(StringUtils.checkEmpty(user.getEmail()));
					zhuanye.setText(StringUtils.checkEmpty(user.getZhuanye()));
					// the stored nickname is mine: not on another user's page ("idUser")
					if (getIntent().getStringExtra("idUser") == null) {
						setNick();
					}
				}
				break;

			default:
				break;
			}
		}
	};
}
