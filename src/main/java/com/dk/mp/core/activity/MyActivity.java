/*
 * Base activity that gives screens shared helpers for the title bar, progress and refresh
 * indicators, error views, a popup option list, sharing and messages. The title-bar helpers look
 * up fixed view ids in whatever layout the subclass set, and they swallow exceptions so that
 * layouts without those views still load. Both the title-bar back button and the hardware back key
 * finish the activity and apply the transition chosen by the ANIM intent extra, defaulting to 2.
 * The refresh toggles use the refresh and right_src fields, which only prepareButRefresh or
 * prepareAutoRefresh assign, so one of those must run first. Progress dialogs go through
 * ProgressDialogUtil.getIntence(this) on every show and hide call.
 */
package com.dk.mp.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.dialog.MsgDialog;
import com.dk.mp.core.util.AnimUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.ProgressDialogUtil;
import com.dk.mp.core.util.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 基类,封装了常用方法
 */
public class MyActivity extends Activity {
    /**
     * Holds the ANIM extra once setTitle or back has read it. It stays -1 before then.
     */
    public int type = -1;
    public static final String ANIM = "anim";
    public static String theme;
    private ProgressDialog mProgressDialog;
    public PopupWindow popupWindow;
    private ProgressBar refresh;
    public ImageButton right;
    ImageView right_src;
    AlertDialog dlg = null;

    /**
     * controls:对应每个option的信息 onItemClick:选项单击事件
     */
    public void initControls(List<Map<String, String>> controls,
                             AdapterView.OnItemClickListener onItemClick) {
        // Each map needs a "text" entry, which is shown in the item's R.id.item view. The popup is
        // built but not shown, so the caller must show popupWindow itself.
        LayoutInflater inflater = LayoutInflater.from(this);
        View pop_layout = inflater.inflate(R.layout.core_popupwindow_list,
                null);
        SimpleAdapter adapter = new SimpleAdapter(this, controls,
                R.layout.core_popupwindow_item, new String[]{"text"},
                new int[]{R.id.item});
        ListView lv = (ListView) pop_layout.findViewById(R.id.listview);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(onItemClick);
        popupWindow = new PopupWindow(pop_layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches dismiss a PopupWindow only if it has a background drawable, so this line
        // supports setOutsideTouchable below.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.privacy_spinner_pop_bg));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popupWindow.update();
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * 显示加载进度条
     */
    public void showProgressDialog(Context mContext, String txt) {
        // The Context argument is ignored. This activity is what gets passed to
        // ProgressDialogUtil.
        ProgressDialogUtil progressDialogUtil = ProgressDialogUtil
                .getIntence(this);
        progressDialogUtil.onLoading(txt);
    }

    /**
     * 显示加载进度条
     */
    public void showProgressDialog(Context mContext) {
        ProgressDialogUtil progressDialogUtil = ProgressDialogUtil
                .getIntence(this);
        // Shows the loading dialog with empty text.
        progressDialogUtil.onLoading("");
    }

    /**
     * 隐藏加载进度条
     */
    public void hideProgressDialog() {
        ProgressDialogUtil progressDialogUtil = ProgressDialogUtil
                .getIntence(this);
        progressDialogUtil.dismissDialog();
    }

    /**
     * Must run before onButRefresh or completeButRefresh, since those dereference refresh and
     * right_src.
     */
    public void prepareButRefresh() {
        refresh = (ProgressBar) findViewById(R.id.oahprogressbar);
        right = (ImageButton) findViewById(R.id.right);
        right_src = (ImageView) findViewById(R.id.right_src);
        refresh.setVisibility(View.GONE);
    }

    public void onButRefresh() {
        refresh.setVisibility(View.VISIBLE);
        right_src.setVisibility(View.GONE);
    }

    public void completeButRefresh() {
        right_src.setVisibility(View.VISIBLE);
        refresh.setVisibility(View.GONE);
    }

    /**
     * Hides both right-side widgets and only assigns refresh, so only onAutoRefresh and
     * completeAutoRefresh are usable after it.
     */
    public void prepareAutoRefresh() {
        refresh = (ProgressBar) findViewById(R.id.oahprogressbar);
        refresh.setIndeterminateDrawable(getResources().getDrawable(
                R.drawable.myprogress_style));
        findViewById(R.id.right).setVisibility(View.GONE);
        findViewById(R.id.right_src).setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
    }

    public void failView(String str, int resid) {

        ImageView vIcon = (ImageView) findViewById(R.id.imgerror);
        TextView vText = (TextView) findViewById(R.id.neterror);

        LinearLayout noNetwork = (LinearLayout) findViewById(R.id.nonetwork);
        noNetwork.setVisibility(View.VISIBLE);
        // A resid of 0 hides the icon. An empty or null str leaves the layout's own text in place.
        if (resid != 0) {
            vIcon.setImageResource(resid);
        } else {
            vIcon.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(str)) {
            vText.setText(str);
        }
    }

    public void netView() {
        LinearLayout noNetwork = (LinearLayout) findViewById(R.id.nonetwork);
        noNetwork.setVisibility(View.VISIBLE);
    }

    public void onAutoRefresh() {
        refresh.setVisibility(View.VISIBLE);
    }

    public void completeAutoRefresh() {
        refresh.setVisibility(View.GONE);
    }
    /**
     * 设置标题内容
     *
     * @param title
     */
    public void setTitle(String title) {
        // A missing title view makes setText throw NullPointerException, which is swallowed here,
        // so the call becomes a no-op.
        try {
            TextView textView = (TextView) findViewById(R.id.title);
            textView.setText(title);
        }catch (Exception e){

        }
        try {
            Button back = (Button) findViewById(R.id.back);
            // The transition type is read now and reused when the back button is clicked. Without
            // the extra it is 2.
            type = getIntent().getIntExtra(ANIM, 2);
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Logger.info("back:" + type);
                    finish();
                    // overridePendingTransition only takes effect right after finish, so this
                    // order sets the closing animation.
                    startAnim(type);
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * 设置标题内容
     *
     * @param title
     */
    @Override
    public void setTitle(int title) {
        // Overrides Activity.setTitle(int) so the text goes to the layout's title view rather than
        // the window title.
        setTitle(getReString(title));
    }

    /**
     * 设置右侧按钮的图片
     *
     * @param resid
     */
    public void setRightButton(int resid) {
        try {
            right = (ImageButton) findViewById(R.id.right);
            right.setImageResource(resid);
            right.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }
    }

    /**
     * Shows both the text and the image button. The listener variant below shows only the text and
     * attaches the click to it.
     */
    public void setRightText(String text) {
        try {
            TextView txt = (TextView) findViewById(R.id.right_txt);
            txt.setText(text);
            txt.setVisibility(View.VISIBLE);
            right = (ImageButton) findViewById(R.id.right);
            right.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }
    }

    public void setRightText(int text) {
        try {
            TextView txt = (TextView) findViewById(R.id.right_txt);
            txt.setText(text);
            txt.setVisibility(View.VISIBLE);
            right = (ImageButton) findViewById(R.id.right);
            right.setVisibility(View.VISIBLE);
        }catch (Exception e){

        }
    }

    public void setRightText(String text, View.OnClickListener clickListener) {
        try {
            TextView txt = (TextView) findViewById(R.id.right_txt);
            txt.setText(text);
            txt.setVisibility(View.VISIBLE);
            txt.setOnClickListener(clickListener);
        }catch (Exception e){

        }
    }

    /**
     * 跳转动画
     */
    public void startAnim(int type) {
        // AnimUtil returns an enter and exit animation pair, which is applied to the next
        // transition.
        int[] anims = AnimUtil.startAnim(type);
        overridePendingTransition(anims[0], anims[1]);
    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean temp;

        // The back key is always consumed (returns true) and goes through back(). Every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            temp = true;
            back();

        } else {
            temp = super.onKeyDown(keyCode, event);
        }
        return temp;
    }

    /**
     * 返回键
     */
    public void back() {
        type = getIntent().getIntExtra(ANIM, 2);
        finish();
        startAnim(type);
    }

    /**
     * 分享功能
     *
     * @param subject
     * @param content
     * @param url
     */
    public void share(String subject, String content, String url) {
        // When offline, sharing does nothing and shows no message.
        if (DeviceUtil.checkNet(this)) {
            if (!StringUtils.isNotEmpty(content)) {
                MsgDialog.show(this, "空内容无法分享");
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // A null url shares plain text. Otherwise the image path is resolved, and text is
                // used as the fallback when that path is null or the file does not exist.
                if (url == null) {
                    intent.setType("text/plain");
                } else {

                    String filePath = ImageUtil.getImagePath(this, url);
                    if (filePath != null) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            intent.setType("image/png");
                            Uri uri = Uri.fromFile(file);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                        } else {
                            intent.setType("text/plain");
                        }
                    } else {
                        intent.setType("text/plain");
                    }
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                // Strips anything shaped like an HTML tag, matching non-greedily, so "<b>Hi</b> x"
                // becomes "Hi x".
                intent.putExtra(Intent.EXTRA_TEXT, content.replaceAll("<.*?>",
                        ""));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        }
    }

    public void showMessage(String msg) {
        MsgDialog.show(this, msg);
    }
    public String getReString(int msg) {
        return getResources().getString(msg);
    }

    /**
     * Takes a string resource id rather than text.
     */
    public void showMessage(int msg) {
        MsgDialog.show(this, msg);
    }

    public void showServerError() {
        showMessage(getResources().getString(R.string.server_error));
    }

    public void showLoginError() {
        showMessage(getResources().getString(R.string.login_error));
    }

    public void showMessageOfTop(String msg) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View toastView = inflater.inflate(R.layout.core_toast,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) toastView.findViewById(R.id.text);
        // The message is parsed as HTML before display.
        text.setText(Html.fromHtml(msg));
        Toast toast = new Toast(this);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        // Places the toast at the top of the screen, 96 pixels down, with no horizontal offset.
        toast.setGravity(Gravity.TOP, 0, 96);
        toast.show();
    }
}
