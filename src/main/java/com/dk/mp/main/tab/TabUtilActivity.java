/*
 * Base tab screen that builds a tab strip under a title bar, slides a highlight view under the
 * selected tab, switches tabs on horizontal flings, and closes with an exit transition chosen from
 * the launching intent's "anim" extra. findView must run first, because setTabWidth, setIndicator,
 * tabChanged and the fling handler all use the views it fills in. setTabWidth must run before
 * tabChanged, since avgWidth stays 0 until then and every highlight move would target offset 0.
 * startX carries the highlight's current offset from one tabChanged call to the next.
 */
package com.dk.mp.main.tab;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.util.AnimUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.SlideBg;
import com.dk.mp.core.view.tabhost.AnimationTabHost;
import com.dk.mp.framework.R;

public class TabUtilActivity extends TabActivity {

	private static final String ANIM="anim";
	/**
	 * Stays -1 until setTitile or the back key reads the "anim" extra, which defaults to 2.
	 */
	private int type=-1;

	public Context context = this;
	public AnimationTabHost mTabHost;
	/**
	 * Static, so it is shared by every instance; onDestroy clears it only when it still belongs to
	 * the activity being destroyed.
	 */
	public static ImageButton right; // 右边按钮
	public TabWidget mTabWidget;
	public RelativeLayout layout_2;
	public TextView tvFront;
	/**
	 * Only the fling handler updates this, so it follows swipes rather than taps.
	 */
	public int currentTabID = 0;
	public int avgWidth = 0;
	/**
	 * Left offset where the highlight currently sits; tabChanged uses it as the start of the next
	 * slide.
	 */
	public int startX = 0;

	public GestureDetector gestureDetector;

	public static RelativeLayout titleBg;

	// 找控件
	public void findView() {
		mTabHost = (AnimationTabHost) this.findViewById(android.R.id.tabhost);
		right = (ImageButton) this.findViewById(R.id.right);
		mTabWidget = (TabWidget) this.findViewById(android.R.id.tabs);
		layout_2 = (RelativeLayout) this.findViewById(R.id.layout_title_bar);

		// Highlight block that slides under the selected tab; it is only attached once setTabWidth
		// adds it to the title bar.
		tvFront = new TextView(context);
		tvFront.setGravity(Gravity.CENTER);
		tvFront.setBackgroundColor(getResources().getColor(R.color.slide_bg));
		gestureDetector = new GestureDetector(new TabHostTouch());
	}

	/**
	 * @param image
	 *            右边的图片
	 */
	public void setRightButton(int image) {

		// Any exception is ignored, so the call does nothing if right is null or the layout has no
		// such view.
		try {
			right.setImageResource(image);
			right.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
	}

	/**
	 * @param text
	 *            右边的文字
	 */
	public void setRightText(String text) {

		try {
			TextView right_txt = (TextView) this.findViewById(R.id.right_txt);
			right_txt.setText(text);
			right_txt.setVisibility(View.VISIBLE);

			// The image button is looked up again and shown, so it appears together with the text.
			right = (ImageButton) this.findViewById(R.id.right);
			right.setVisibility(View.VISIBLE);

		} catch (Exception e) {
		}
	}

	/** 设置选项卡宽度 */
	public void setTabWidth(int num) {
		// Integer division, e.g. a width of 1080 with 3 tabs gives 360 and with 7 tabs gives 154;
		// num of 0 throws ArithmeticException.
		avgWidth = DeviceUtil.getScreenWidth(context) / num;
		tvFront.setWidth(avgWidth);
		// Calling this twice adds tvFront a second time, which Android rejects because the view
		// already has a parent.
		layout_2.addView(tvFront);

	}

	/** 选项卡变化后，需要设置的 */
	public void tabChanged(String tabId) {

		// The tag is the tabId string from setIndicator; a non-numeric tag throws
		// NumberFormatException, and tags must equal positions 0, 1, 2 for the index match to
		// work.
		int tabID = Integer.valueOf(tabId);
		for (int i = 0; i < mTabWidget.getChildCount(); i++) {
			if (i == tabID) {
				// With avgWidth 360, going from tab 0 to tab 2 slides from 0 to 720, and startX
				// becomes 720.
				SlideBg.moveFrontBg(tvFront, startX, avgWidth * i, 0, 0);
				startX = avgWidth * i;
				((TextView) mTabWidget.getChildAt(i)).setTextColor(getResources().getColor(R.color.blue)); // 选中状态下的颜色
			} else {
				((TextView) mTabWidget.getChildAt(i)).setTextColor(getResources().getColor(R.color.black)); // 默认颜色
			}
		}
	}

	/**
	 * @param name
	 *            选项卡名称
	 * @param tabId
	 *            选项卡标志
	 * @param intent
	 *            选中选项卡时跳转的页面
	 */
	public void setIndicator(String name, int tabId, Intent intent) {

		TextView localView;
		TabHost.TabSpec localTabSpec;
		localView = new TextView(context);
		localView.setText(name);
		localView.setTextColor(getResources().getColor(R.color.black)); // 默认状态下的文字颜色
		localView.setBackgroundResource(R.drawable.mylist_item);
		localView.setGravity(Gravity.CENTER);
		String str = String.valueOf(tabId);
		// The tag is the id as text so tabChanged can parse it back, and the indicator is a
		// TextView so the casts in tabChanged hold.
		localTabSpec = mTabHost.newTabSpec(str).setIndicator(localView).setContent(intent);
		mTabHost.addTab(localTabSpec);
	}

	/** 设置标题 */
	public void setTitile(String title) {
		try {
			LinearLayout layout_bg = (LinearLayout) findViewById(R.id.layout_bg);
			layout_bg.setBackgroundColor(Color.WHITE);
		} catch (Exception e) {

		}

		if (title != null) {
			try {
				TextView t = (TextView) findViewById(R.id.title);
				t.setText(title);
			} catch (Exception e) {

			}
		}

		try {
			Button btn_back = (Button) findViewById(R.id.back);

			// Read here so the click handler can pick the matching exit animation.
			type = getIntent().getIntExtra(ANIM, 2);

			// 返回
			btn_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// overridePendingTransition only takes effect right after finish, so this
					// order is needed.
					finish();
					startAnim(type); // 切换动画
				}
			});
		} catch (Exception e) {

		}

	}
	
	//启动动画
	private void startAnim(int type){
		// Index 0 is the entering animation and index 1 the exiting one, in the order
		// overridePendingTransition expects.
		int[] inout = AnimUtil.startAnim(type);
		overridePendingTransition(inout[0], inout[1]);
	}
	
	@Override
	protected void onDestroy() {
		// The context check keeps a newer instance's button intact while stopping the static field
		// from holding this destroyed activity.
		if (right != null && right.getContext() == this) {
			right = null;
		}
		super.onDestroy();
	}

	//返回键事件
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Mirrors the title bar back button: same extra, same finish-then-transition order.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			type = getIntent().getIntExtra(ANIM, 2);
			finish();
			startAnim(type);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public class TabHostTouch extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Minimum horizontal travel in pixels for a fling to switch tabs.
		 */
		private static final int ON_TOUCH_DISTANCE = 80;

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// A negative difference means the finger moved right, e.g. 100 to 250 gives -150,
			// which selects the previous tab.
			if ((e1.getX() - e2.getX()) <= -ON_TOUCH_DISTANCE) {
				if (currentTabID <= 0) {
					currentTabID = 0;
				} else {
					currentTabID = mTabHost.getCurrentTab() - 1;
					mTabHost.setCurrentTab(currentTabID);
				}
			} else if ((e1.getX() - e2.getX()) >= ON_TOUCH_DISTANCE) {
				// At the last tab the index is clamped, so swiping never wraps around to the first
				// tab.
				if (currentTabID >= (mTabHost.getTabCount() - 1)) {
					currentTabID = mTabHost.getTabCount() - 1; // 不循环切换tab
				} else {
					currentTabID = mTabHost.getCurrentTab() + 1;
					mTabHost.setCurrentTab(currentTabID);
				}
			}
			// Returning false leaves the fling unconsumed.
			return false;
		}
	}
	
	/** 美观的Toast,需要一个文字的提示信息 */
	public void showMessage(String msg) {
		// 获取LayoutInflater对象
		LayoutInflater inflater = LayoutInflater.from(context);
		// 由layout文件创建一个View对象
		View layout = inflater.inflate(R.layout.core_toast, (ViewGroup) findViewById(R.id.toast_layout_root));
		// 实例化TextView对象
		TextView text = (TextView) layout.findViewById(R.id.text);
		// The message is parsed as HTML, so tags style the text and a literal & or < must be
		// escaped.
		text.setText(Html.fromHtml(msg));
		// 创建Toast对象
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_LONG);
		// 为toast设置自定义视图
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		// 显示toast
		toast.show();
	}
}
