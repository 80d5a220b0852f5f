/*
 * Hosts a general web page in a bridge webview and gives its scripts native actions through the
 * SignJSBright object: sharing, dialling, saving images, pickers, loading dialogs and opening
 * other screens. start() packs the address, title and display flags into the intent, initData()
 * reads them, loads the page and builds the pickers. Interface calls arrive on a WebView
 * background thread, so each call that touches the UI either posts a Runnable to the webview or
 * sends a numbered Message to WebHandler, which handles it on the main thread. Many calls return
 * at once unless isOwnPage() is true. onDestroy releases and destroys the webview.
 */
package com.teltevex.pandaassistant.module.contract.webview;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.facebook.stetho.common.LogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

import app.selector.picker.WorkTypeDialog;
import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.ui.popup.ShareDialog;
import support.kit.app.component.wechat.ImmersiveHelper;
import support.kit.app.utils.WebLauncher;
import app.util.ToastUtils;
import support.kit.app.utils.FullScreenUtils;
import support.kit.net.download.FileDownloader;
import transfer.task.callback.DownloadListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import framework.common.mvp.MvpPresenter;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import org.json.JSONArray;
import org.json.JSONException;

import uniform.custom.activity.BaseMVPActivity;

/**
 * 通用WebView界面
 */
public class BaseWebviewActivity extends BaseMVPActivity {
    /**
     * Share dialog built in initData; handler cases 112 and 113 and the two-argument share
     * runnable all open it.
     */
    private ShareDialog shareHelper;

    @BindView(R.id.main_webview)
    BridgeWebview mainWebview;

    //标题
    protected String title;
    protected String url;

    /**
     * Read from the isAllScreen extra; true makes the status bar translucent, false colours it
     * white.
     */
    protected boolean isAllScreen;
    /**
     * Page type from the intent; 6 makes the screen full screen and makes the script back() close
     * the activity instead of walking history. Pages opened through newPage or case 106 get 41.
     */
    protected int webType;
    /**
     * Boxed, but initData always assigns it from getBooleanExtra with default false, so it holds a
     * value once initData has run.
     */
    protected Boolean isShowTitle;

    /**
     * WeChat API handle created in initData; handler cases 104 and 105 share through it.
     */
    private IWXAPI wxApi;

    /**
     * Created before the interface is added, so script calls that send messages always find it.
     */
    private WebHandler webHandler;

    /**
     * The extra keys must match those read in initData; webType selects the back and full-screen
     * behaviour described on its field.
     */
    public static void start(Context context, String url, String title, boolean isShowTitle, boolean isAllScreen, int webType) {
        Intent intent = new Intent(context, BaseWebviewActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("webUTitle", title);
        intent.putExtra("isShowTitle", isShowTitle);
        intent.putExtra("isAllScreen", isAllScreen);
        intent.putExtra("webType", webType);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_web_main;
    }

    @Override
    public void initData(Intent intent) {
        isAllScreen = getIntent().getBooleanExtra("isAllScreen", false);
        title = getIntent().getStringExtra("webUTitle");
        url = getIntent().getStringExtra("webUrl");
        webType = getIntent().getIntExtra("webType", 0);

        isShowTitle = getIntent().getBooleanExtra("isShowTitle", false);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        webHandler = new WebHandler(this);

        // Added before loadUrl so the first page can already call the interface.
        mainWebview.addJavascriptInterface(new WebJsInterface(this), "SignJSBright");
        mainWebview.loadUrl(url);
        if (isAllScreen) {
            setStatusBarTranslucent(this, true);
        } else {
            StatusBarUtils.setColor(this, false, true, R.color.white);
        }

        shareHelper = new ShareDialog(this);
        // Asks for read and write storage permission at once when either is missing, so a later
        // savePhoto is less likely to be refused; the result is ignored here.
        checkStoragePermission();
        if (isShowTitle) {
            setTitleBar(title, true);
        }
        if (webType == 6) {
            FullScreenUtils.setFullScreen(this);
        }


        setBackButtonClickListener(view -> {
            if (mainWebview.canGoBack()) {
                mainWebview.goBack();
            } else {
                finish();
            }
        });

        // A picked item calls back into the page: an item with callback onPick at position 2 runs
        // javascript:onPick(2).
        workTypePicker = new WorkTypeDialog(this, new WorkTypeDialog.OnWorkTypeSelectedListener() {
            @Override
            public void onSelected(WorkTypeItemBean item) {
                String js = "javascript:" + item.getCallBack() + "(" + item.getPosition() + ")";
                mainWebview.evaluateJavascript(js, null);
            }
        });
        // Must run in initData, because datePicker() and case 108 show the picker straight away.
        initDatePicker();
    }


    /**
     * Shared by singlePicker and case 107; each clears it first so items from an earlier call do
     * not linger.
     */
    private List<WorkTypeItemBean> workTypeItems = new ArrayList<>();
    private WorkTypeDialog workTypePicker;

    private SelectorPicker datePicker;
    /**
     * Name of the page function that receives the chosen date; datePicker() or case 108 sets it
     * before the picker opens.
     */
    private String dateCallback;

    public void initDatePicker() {

        datePicker = new SelectorPicker(this, new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int type, int id, String value) {
                // Empty values are dropped, and only type 1 reaches the page, matching the type
                // passed to showTimeOfType.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                if (type == 1) {
                    // Appends a midnight time: a value V runs callback('V 00:00:00').
                    String js = "javascript:" + dateCallback + "('" + value + " 00:00:00')";
                    mainWebview.evaluateJavascript(js, null);
                }
            }
        });
    }


    @Override
    public MvpPresenter createPresenter() {
        // No presenter; this screen works only through the webview.
        return null;
    }


    /**
     * Each method annotated JavascriptInterface can be called by page scripts as
     * SignJSBright.name(...); the activity reference is used to build intents.
     */
    class WebJsInterface {
        BaseWebviewActivity activity;

        public WebJsInterface(BaseWebviewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void back() {
            // Posted because finish and goBack must run on the main thread; with webType 6 the
            // activity closes even when history remains.
            mainWebview.post(new Runnable() {
                @Override
                public void run() {
                    if (webType == 6) {
                        finish();
                    } else if (mainWebview.canGoBack()) {
                        mainWebview.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(String s) {
            // Marks the share page as imageShare, then passes the URL to case 112, which opens the
            // share dialog with it.
            if (!mainWebview.isOwnPage()) return;
            shareHelper.setPageUrl("imageShare");
            Message message = webHandler.obtainMessage();
            message.obj = s;
            message.what = 112;
            webHandler.sendMessage(message);
        }

        /**
         * Java tells the share overloads apart by argument count: one argument shares an image,
         * two promote a course, three share insurance documents. In case 113, type "1" uses the
         * electronic policy wording and any other type uses the electronic invoice wording.
         */
        @JavascriptInterface
        public void share(String url, String insuranceName, String type) {
            if (!mainWebview.isOwnPage()) return;
            Message message = webHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("name", insuranceName);
            bundle.putString("type", type);
            message.setData(bundle);
            message.what = 113;
            webHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void savePhoto(String path) {
            if (!mainWebview.isOwnPage()) return;
            // Runs on the calling thread; saveImageToGallery only checks permission, shows toasts
            // and starts a download.
            saveImageToGallery(path);
        }

        @JavascriptInterface
        public void phone(String phoneNum) {
            if (!mainWebview.isOwnPage()) return;
            mainWebview.post(new Runnable() {
                @Override
                public void run() {
                    // Opens the dialer with the number filled in; the user still places the call.
                    Uri uri = Uri.parse("tel:" + phoneNum);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });


        }

        @JavascriptInterface
        public void toast(String text) {
            ToastUtils.show(text);
        }

        @JavascriptInterface
        public void share(String url, String title) {
            if (!mainWebview.isOwnPage()) return;
            mainWebview.post(new Runnable() {
                @Override
                public void run() {
                    // The title argument becomes the start of the invite line, and url is the link
                    // being shared.
                    shareHelper.showResShareWithTitle(
                            "推广招生(只有家政公司的员工才可购买)",
                            title +
                                    "邀请您学习",
                            "点击进去", R.mipmap.ic_launcher, url);
                }
            });
        }


        /**
         * Sends code 104, which shares with scene value 1 through ImmersiveHelper; shareSession
         * differs only in sending 105, which uses scene 0. Both cases also copy the description to
         * the clipboard.
         */
        @JavascriptInterface
        public void shareTimeline(String url, String title, String description) {
            if (!mainWebview.isOwnPage()) return;
            Message message = webHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            bundle.putString("description", description);
            message.setData(bundle);
            message.what = 104;
            webHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void shareSession(String url, String title, String description) {//微信分享
            if (!mainWebview.isOwnPage()) return;
            LogUtil.e("url = " + url);
            Message message = webHandler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", title);
            bundle.putString("description", description);
            message.setData(bundle);
            message.what = 105;
            webHandler.sendMessage(message);
        }

        /**
         * Show and hide go through codes 100 and 101 so that LoadingUtils runs on the main thread.
         */
        @JavascriptInterface
        public void showLoading() {
            webHandler.sendEmptyMessage(100);
        }

        @JavascriptInterface
        public void hideLoading() {
            webHandler.sendEmptyMessage(101);
        }

        @JavascriptInterface
        public void newPage(String url, String isFullScreen, String name) {
            if (!mainWebview.isOwnPage()) return;
            LogUtil.e("url = " + url);
            // isFullScreen "1" opens the new page full screen and any other value does not; the
            // title bar is always shown and webType is 41.
            start(BaseWebviewActivity.this, url, name, true, isFullScreen.equals("1"), 41);
        }

        /**
         * result is a JSON array of strings, and each string becomes an item at its index. For
         * ["A","B"] with index 1, B is preselected and picking A runs callBack(0). Invalid JSON is
         * only logged. An empty array shows nothing, because show is reached only inside the loop.
         */
        @JavascriptInterface
        public void singlePicker(String result, String callBack, int index) {//单选选择器
            mainWebview.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        workTypeItems.clear();
                        JSONArray array = new JSONArray(result);
                        for (int i = 0; i < array.length(); i++) {

                            WorkTypeItemBean bean = new WorkTypeItemBean();
                            bean.setName(array.getString(i));
                            if (i == index) {
                                bean.setSelect(true);
                            }
                            bean.setCallBack(callBack);
                            bean.setPosition(i);
                            workTypeItems.add(bean);
                            workTypePicker.setData(workTypeItems);
                            workTypePicker.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        @JavascriptInterface
        public void datePicker(String callBack, String result) {
            // Stored before posting so the date listener already has the callback when a value is
            // chosen.
            dateCallback = callBack;
            mainWebview.post(new Runnable() {
                @Override
                public void run() {
                    datePicker.showTimeOfType(1, "请选择时间", 4);
                }
            });
        }


        /**
         * Case 114 opens contract detail with this id.
         */
        @JavascriptInterface
        public void contractDetail(String id) {
            if (!mainWebview.isOwnPage()) return;
            Message message = webHandler.obtainMessage();
            message.obj = id;
            message.what = 114;
            webHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void staffResume(String id) {
            if (!mainWebview.isOwnPage()) return;
            // Started straight from the calling thread, with the id passed as the "id" extra.
            Intent intent = new Intent(activity, HouseKeeperDetailActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }

        @JavascriptInterface
        public void startPay(String orders) {

        }
    }

    /**
     * Created in initData, so it handles messages on the main thread. It holds the activity only
     * weakly and ignores messages once the activity has been collected.
     */
    class WebHandler extends Handler {

        WeakReference<BaseWebviewActivity> activityRef;

        WebHandler(BaseWebviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseWebviewActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 106: {//跳转页面
                    Bundle bundle = msg.getData();
                    // Expects url, title and isFullScreen in the bundle and opens a titled page
                    // with webType 41, full screen only for "1".
                    start(BaseWebviewActivity.this, bundle.getString("url"), bundle.getString("title"), true, bundle.getString("isFullScreen").equals("1"), 41);
                    break;
                }
                case 100: {//显示加载框
                    LoadingUtils.show(activity);
                    break;
                }
                case 101: {//隐藏加载框
                    LoadingUtils.dismiss();
                    break;
                }
                case 105: {
                    Bundle bundle = msg.getData();
                    // The thumbnail is decoded from a bundled resource on each share.
                    Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_resume_icon);
                    ImmersiveHelper.shareWebPage(wxApi, 0, bundle.getString("url"), bundle.getString("title"), bundle.getString("description"), thumb);
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bundle.getString("description"));
                    ToastUtils.show("已复制分享文案到剪贴板");
                    break;
                }
                case 104: {
                    Bundle bundle = msg.getData();
                    Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_resume_icon);
                    ImmersiveHelper.shareWebPage(wxApi, 1, bundle.getString("url"), bundle.getString("title"), bundle.getString("description"), thumb);
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(bundle.getString("description"));
                    ToastUtils.show("已复制分享文案到剪贴板");
                    break;
                }
                case 112: {
                    String shareUrl = (String) msg.obj;
                    shareHelper.showShareWithTitle("分享", shareUrl);
                    break;
                }
                case 113: {
                    Bundle bundle = msg.getData();
                    if (bundle.getString("type").equals("1")) {
                        shareHelper.showResShareHideCircle(bundle.getString("name") + "等雇主责任险的电子保单", "点击查看电子保单详情", R.mipmap.ic_launcher, bundle.getString("url"));
                    } else {
                        shareHelper.showResShareHideCircle(bundle.getString("name") + "等雇主责任险的电子发票", "点击查看电子发票详情", R.mipmap.ic_launcher, bundle.getString("url"));
                    }
                    break;
                }
                case 109: {
                    ToastUtils.show((String) msg.obj);
                    break;
                }
                case 111: {
                    BaseWebviewActivity.this.finish();
                    break;
                }
                case 110: {
                    Uri uri = Uri.parse("tel:" + (String) msg.obj);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);
                    startActivity(intent);
                    break;
                }
                case 102: {
                    String shareUrl = (String) msg.obj;
                    Intent intent = new Intent(activity, HouseKeeperDetailActivity.class);
                    intent.putExtra("id", shareUrl);
                    startActivity(intent);
                    break;
                }
                case 103: {
                    saveImageToGallery((String) msg.obj);
                    break;
                }
                case 114: {
                    String shareUrl = (String) msg.obj;
                    ContractDetailActivity.startContractDetail(activity,shareUrl);
                    break;
                }
                case 108: {
                    dateCallback = (String) msg.obj;
                    datePicker.showTimeOfType(1, "请选择时间", 4);
                    break;
                }
                // Builds the same list as singlePicker, with the JSON from key "date", the
                // preselected index from "index" and the callback from "callBack".
                case 107: {
                    Bundle bundle = msg.getData();
                    try {
                        workTypeItems.clear();
                        JSONArray array = new JSONArray(bundle.getString("date"));
                        for (int i = 0; i < array.length(); i++) {

                            WorkTypeItemBean bean = new WorkTypeItemBean();
                            bean.setName(array.getString(i));
                            if (i == bundle.getInt("index")) {
                                bean.setSelect(true);
                            }
                            bean.setCallBack(bundle.getString("callBack"));
                            bean.setPosition(i);
                            workTypeItems.add(bean);
                            workTypePicker.setData(workTypeItems);
                            workTypePicker.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }


            }
        }
    }

    /**
     * System back behaves like the title-bar back: it walks history first, then closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (mainWebview.canGoBack()) {
            mainWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the field afterwards makes a repeated call skip the cleanup.
        if (mainWebview != null) {
            WebLauncher.release();
            mainWebview.clearHistory();
            mainWebview.clearCache(true);
            mainWebview.destroy();
            mainWebview = null;
        }
        super.onDestroy();
    }

    /**
     * When permission is missing, shows a toast and stops (checkStoragePermission has already
     * asked for it). An empty URL only shows a toast. Otherwise the image downloads into
     * Pictures/Download, named by the current milliseconds plus .jpg.
     */
    private void saveImageToGallery(String imageUrl) {
        if (checkStoragePermission()) {
            ToastUtils.show("没有保存图片权限，需要用户在设置中添加权限");
        } else if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show("图片地址为空");
        } else {
            final File outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Download");
            String name = System.currentTimeMillis() + ".jpg";
            String dir = outputFile.getAbsolutePath();
            FileDownloader.download(imageUrl, dir, name, new DownloadListener() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                    ToastUtils.show("保存成功");
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    // Points at the same directory and name as the download, so the media scan
                    // indexes the new file for the gallery.
                    Uri uri = Uri.fromFile(new File(outputFile, name));
                    intent.setData(uri);
                    sendBroadcast(intent);
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    ToastUtils.show("保存失败");
                }

                @Override
                public void onProgress(long progress, long max, long speed) {
                    super.onProgress(progress, max, speed);
                }
            });

        }
    }

    // Returns true while a storage permission is still missing, requesting it in that case
    private boolean checkStoragePermission() {
        // Starts false, so an exception before any check is reported as permission present.
        boolean check = false;
        try {

            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    check = true;
                    break;
                }
            }

            if (check) {
                // Asks for both permissions together under request code 1, even when only one is
                // missing.
                ActivityCompat.requestPermissions(this, permissions, 1);
            }

            return check;

        } catch (Exception e) {
            return check;
        }
    }
}
