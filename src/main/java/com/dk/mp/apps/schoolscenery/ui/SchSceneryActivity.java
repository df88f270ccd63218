/*
 * Shows one school scenery category as a waterfall page in a WebView that loads a local HTML file
 * and exposes this activity to the page script as "android". Data is fetched from
 * SchSceneryManager on background threads that lock on the activity. getList appends the batch
 * after lastTime, and updateList (pull-down) fetches with firstTime and, if anything comes back,
 * clears all stored state. Results go back to the UI thread through handler, which either pushes
 * formatted images and names into the page with fillDiv or reloads the page. Four parallel lists
 * keep every appended item so showImage can open a photo browser at the tapped image.
 */
package com.dk.mp.apps.schoolscenery.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dk.mp.apps.schoolscenery.entity.Image;
import com.dk.mp.apps.schoolscenery.manager.SchSceneryManager;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.image.browse.Photo;
import com.dk.mp.core.activity.image.browse.PhotoExpolorActivity;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.view.listview.PullToRefreshView;
import com.dk.mp.framework.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园风景－列表
 */
@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak", "NewApi" })
public class SchSceneryActivity extends MyActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener {

    private WebView mWebView;

    // Kept as a field so the background threads can hand the activity to SchSceneryManager.
    private Context context = this;
    private String type;      //风景类型
    // Set only by the first non-empty getList after a reset (when lastTime is still null), and
    // read by updateList as its query time.
    private String firstTime; //保存第一项的时间
    // Cursor for getList: replaced by the time of the last item of each non-empty batch, and
    // nulled by a non-empty updateList so the next getList starts over.
    private String lastTime;  //保存最后一项的时间
    // The four lists are parallel: index i in each describes the same image, because getList
    // appends to all four per item and updateList clears all four together.
    private ArrayList<String> imageList = new ArrayList<String>(); //保存全部的png链接
    private ArrayList<String> nameList = new ArrayList<String>();  //保存全部的名字
    private ArrayList<String> latList = new ArrayList<String>();   //保存全部的纬度
    private ArrayList<String> lonList = new ArrayList<String>();   //保存全部的经度
    // Last list delivered to handler; a message whose obj is null leaves the previous value in
    // place.
    private List<Image> tempList = new ArrayList<Image>();         //保存每次的list
    private PullToRefreshView mPullToRefreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_schoolview_waterfall);
        findView();
        // Both extras come from the caller's intent; type is passed to every manager call, so it
        // must be set before any fetch starts.
        type = getIntent().getStringExtra("idType");
        setTitle(getIntent().getStringExtra("nameType"));
        prepareAutoRefresh();
        // The first load goes through the same path as a pull-down refresh.
        updateList();
    }

    /**
     * 初始化控件
     */
    @SuppressLint("NewApi")
    private void findView() {
        mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        mWebView = (WebView) findViewById(R.id.detailview);
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setLightTouchEnabled(true);// 设置使HTML界面像触摸屏一样
        webSetting.setSupportZoom(false); // 设置是否支持变焦
        mWebView.setHapticFeedbackEnabled(false);
        // Only the methods marked @JavascriptInterface (getList, showImage, getImagePath) can be
        // called by the page through this name.
        mWebView.addJavascriptInterface(this, "android");
        mWebView.loadUrl("file:///android_asset/www/waterfall/index.html");
        mWebView.setVisibility(View.VISIBLE); // 根据自己需要设置
        mWebView.requestFocus();

        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        updateList();
    }

    // 刷新数据
    public void updateList() {
        // Without a network nothing is started: no dialog, no fetch and no message.
        if (DeviceUtil.checkNet(context)) {
            showProgressDialog(this);
            onAutoRefresh();
            new Thread(new Runnable() {
                public void run() {
                    // Locking on the activity keeps this reset from interleaving with getList
                    // appending to the same lists and cursors.
                    synchronized (SchSceneryActivity.this) {
                        List<Image> list = SchSceneryManager.updateList(context, type, firstTime);
                        // An empty result keeps the cursors and lists, so the page already shown
                        // stays valid and the handler only ends the refresh.
                        if (list.size() > 0) {
                            lastTime = null;        //置为null
                            firstTime = null;       //置为null
                            imageList.clear();
                            nameList.clear();
                            latList.clear();
                            lonList.clear();      //如果数量>0，清空链接列表和名字列表
                        }
                        handler.obtainMessage(3, list).sendToTarget();
                    }
                }
            }).start();
        }
    }

    @JavascriptInterface
    public void getList() {
        // Called by the page script or by a footer pull; the fetch runs on its own thread so
        // neither caller waits on the network.
        new Thread(new Runnable() {
            public void run() {
                synchronized (SchSceneryActivity.this) {
                    List<Image> list = SchSceneryManager.getList(context, type, lastTime);
                    if (list.size() > 0) {
                        for (Image img : list) {
                            imageList.add(img.getImage());
                            Logger.info(img.getImage());
                            nameList.add(img.getName());
                            latList.add(img.getLatitude());
                            lonList.add(img.getLongitude());
                        }
                        // Example: after a reset a batch with times t1..t3 gives firstTime=t1,
                        // lastTime=t3; a following batch t4..t5 moves lastTime to t5 and leaves
                        // firstTime at t1.
                        if (lastTime == null)
                            firstTime = list.get(0).getTime();
                        lastTime = list.get(list.size() - 1).getTime();
                    }
                    // Sent even for an empty batch so the progress dialog and footer state are
                    // cleared.
                    handler.obtainMessage(1, list).sendToTarget();
                }
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj != null)
                tempList = (List<Image>) msg.obj;
            switch (msg.what) {
                case 1: // footerRefresh
                    if (tempList.size() > 0) {
                        String imgList = SchSceneryManager.formatImage(tempList);
                        String namelist = SchSceneryManager.formatName(tempList);
                        Logger.info("imgList" + imgList);
                        Logger.info("namelist" + namelist);
                        // Both strings are escaped because they are spliced between single quotes
                        // in a javascript: URL; an unescaped quote would end the argument early.
                        mWebView.loadUrl("javascript:fillDiv('" + escapeJsString(imgList) + "','" + escapeJsString(namelist) + "')");
                    }
                    dismiss();
                    mPullToRefreshView.onFooterRefreshComplete();
                    break;
                case 2:
                    mWebView.loadUrl("javascript:showRefresh()");
                    dismiss();
                    break;
                case 3: // headerRefresh
                    mPullToRefreshView.onHeaderRefreshComplete();
                    if (tempList.size() > 0) {
                        Logger.info("refresh");
                        // Reloading the page starts it over; since the lists were cleared and
                        // lastTime is null, the next getList rebuilds from the first batch.
                        mWebView.loadUrl("file:///android_asset/www/waterfall/index.html");
                    }
                    completeAutoRefresh();
                    break;
            }
        }
    };

    public void dismiss() {
        hideProgressDialog();
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

    @JavascriptInterface
    public void showImage(String url) {
        Logger.info("url\n" + url);
        // indexOf gives the first matching entry, or -1 if the URL was never stored; the value is
        // passed on unchanged as "index".
        int index = imageList.indexOf(url);
        Logger.info("index\n" + index);
        Intent intent = new Intent(this, PhotoExpolorActivity.class);
        intent.putExtra("index", index);
        List<Photo> photos = new ArrayList<Photo>();
        Photo photo = null;
        // Relies on the four lists having equal length, which getList keeps by adding one entry to
        // each per item.
        for (int i = 0; i < imageList.size(); i++) {
            photo = new Photo();
            // The width is added with "&", as a further query parameter on the stored URL.
            photo.setImage(imageList.get(i) + "&w=640");
            photo.setName(nameList.get(i));
            photo.setLats(latList.get(i));
            photo.setLons(lonList.get(i));
            photos.add(photo);
        }
        intent.putExtra("photos", photos.toArray());
        startActivity(intent);
    }

    @JavascriptInterface
    public String getImagePath(String fileUrl) {
        Logger.info("getImagePath: " + ImageUtil.getImageSdcardPath(this, fileUrl));
        // The path is computed twice, once for the log line and once for the return value.
        return ImageUtil.getImageSdcardPath(this, fileUrl);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A footer pull loads the next batch the same way the page's own call does.
        getList();
    }
}
