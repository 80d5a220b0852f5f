/*
 * Hosts a web page in a bridge WebView and lets the page drive native features. start() puts the
 * launch extras into an Intent, and initData reads them. initData then sets up the status bar,
 * registers JsBridge under the name SignJSBright, creates MessageHandler, installs a WebViewClient
 * and loads webUrl. JavaScript interface calls run off the main thread, so JsBridge either posts
 * Runnables to the WebView or sends numbered messages to MessageHandler, which shows or hides
 * loading or opens share dialogs. A pay status of "1" set by the page makes both back() and
 * onBackPressed() close the activity instead of walking history.
 */
package com.teltevex.pandaassistant.module.contract.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

import app.selector.picker.OnValueSelectedListener;
import app.selector.picker.SelectorPicker;
import app.ui.popup.ShareDialog;
import com.assistant.app.net.http.HttpClient;
import support.kit.app.utils.WebLauncher;
import app.util.ToastUtils;
import uniform.custom.utils.StatusBarUtils;
import uniform.custom.utils.LoadingUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import uniform.custom.activity.BaseAppCompatActivity;

public class InsuranceWebActivity extends BaseAppCompatActivity {
    @BindView(R.id.main_webview)
    public BridgeWebview mainWebview;
    public String referer;//用于保存webView的referer
    /**
     * Created in initData before the first loadUrl, so bridge calls coming from the page find it
     * set.
     */
    public InsuranceWebActivity.MessageHandler messageHandler;
    /**
     * 是否沉浸
     */
    public boolean isAllScreen;
    /**
     * Start URL taken from the launch extras; openWeb also uses its host to decide which pages get
     * the userInfo cookie.
     */
    public String webUrl;
    public ShareDialog shareHelper;
    public SelectorPicker datePicker;
    /**
     * Name of the JavaScript function that receives the picked date; each datePicker bridge call
     * overwrites it, so only the latest caller gets the result.
     */
    public String datePickerCallback;


    /**
     * These static accessors are the route JsBridge and MessageHandler use to reach the activity's
     * fields.
     */
    public static ShareDialog getShareHelper(InsuranceWebActivity activity) {
        return activity.shareHelper;
    }

    public static InsuranceWebActivity.MessageHandler getMessageHandler(InsuranceWebActivity activity) {
        return activity.messageHandler;
    }

    public static String getPayStatus(InsuranceWebActivity activity) {
        return activity.payStatus;
    }

    public static String setPayStatus(InsuranceWebActivity activity, String payStatus) {
        return activity.payStatus = payStatus;
    }

    public static String setPayData(InsuranceWebActivity activity, String payData) {
        return activity.payData = payData;
    }

    //启动Activity
    public static void start(Context context, String url, String title, boolean isShowTitle, boolean isAllScreen, int webType) {
        // The extra keys set here must match the ones initData reads, including the spelling
        // webUTitle.
        Intent webIntent = new Intent();
        webIntent.setClass(context, InsuranceWebActivity.class);
        webIntent.putExtra("webUrl", url);
        webIntent.putExtra("webUTitle", title);
        webIntent.putExtra("isShowTitle", isShowTitle);
        webIntent.putExtra("isAllScreen", isAllScreen);
        webIntent.putExtra("webType", webType);
        context.startActivity(webIntent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_web_main;
    }

    @Override
    public void initData(Intent bundle) {
        // isAllScreen selects an immersive layout; otherwise the status bar is set to white.
        isAllScreen = getIntent().getBooleanExtra("isAllScreen", false);
        getIntent().getStringExtra("webUTitle");
        webUrl = getIntent().getStringExtra("webUrl"); // 链接
        getIntent().getIntExtra("webType", 0);
        getIntent().getBooleanExtra("isShowTitle", false);
        if (isAllScreen) {
            setImmersive(this, true);
        } else {
            StatusBarUtils.setStatusBarColor(this, false, true, R.color.white);
        }
        shareHelper = new ShareDialog(this);
        // Registered before the first loadUrl so the page can call SignJSBright methods as soon as
        // its scripts run.
        mainWebview.addJavascriptInterface(new JsBridge(), "SignJSBright");
        // A Handler built without a Looper uses the looper of the current thread, so bridge
        // messages are handled on the thread that runs initData.
        messageHandler = new MessageHandler(this);
        // The toolbar back button walks WebView history and closes the activity only when there is
        // none; unlike onBackPressed, it does not check payStatus.
        setBackButtonClickListener(v -> {
            if (mainWebview.canGoBack()) {
                mainWebview.goBack();
            } else {
                finish();
            }
        });
        mainWebview.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView webview, String s) {
                super.onPageFinished(webview, s);
                LoadingUtils.dismiss();
            }

            public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
                super.onPageStarted(webview, s, bitmap);
                // The cookie is synced as navigation starts, before the page's own requests go
                // out; the loading shown next is dismissed in onPageFinished.
                openWeb(webview.getContext(), s);
                LoadingUtils.show(InsuranceWebActivity.this);
            }

            @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                // Keeps the Referer of the latest intercepted request that carries one; returning
                // super's result lets the WebView fetch the resource normally.
                Map<String, String> requestHeaders = request.getRequestHeaders();
                if (requestHeaders.containsKey("Referer")) {
                    referer = requestHeaders.get("Referer");
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never navigates by itself. Non-http(s) schemes
                // go to an ACTION_VIEW intent. Web links are reloaded here with a referer header
                // when one was captured, or with an empty header map otherwise. If startActivity
                // throws, for example when no app handles the scheme, the catch loads the URL in
                // the WebView instead.
                try {
                    //非http(s)链接交给系统处理
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        HashMap<String, String> extraHeaders = new HashMap<>();
                        if (!TextUtils.isEmpty(referer)) {
                            extraHeaders.put("referer", referer);
                            //有referer
                            view.loadUrl(url, extraHeaders);
                        } else {
                            view.loadUrl(url, extraHeaders);
                        }
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView i, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书校验失败时中止请求
                sslErrorHandler.cancel();
                return;
            }

            // Adds the userInfo cookie only for URLs on webUrl's host, so pages on other hosts do
            // not receive it.
            public void openWeb(Context context, String str) {
                if (isSameHost(str, webUrl)) {
                    WebLauncher.syncCookie(context, str, "userInfo=" + HttpClient.getUserInfo());
                }
            }
        });
        // Loading starts only after the client is installed, so the first page also passes through
        // onPageStarted and its cookie sync.
        mainWebview.loadUrl(webUrl);
        initDatePicker();
    }

    private static boolean isSameHost(String url, String baseUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost());
    }

    /**
     * Creates the picker once. Only type 1 selections call back into the page.
     */
    public void initDatePicker() {
        datePicker = new SelectorPicker(this, new OnValueSelectedListener() {
            @Override
            public void onValueSelected(int type, int index, String value) {
                // An empty selection returns early, so the page gets no call when nothing was
                // picked.
                if (TextUtils.isEmpty(value)) {
                    return;
                }
                if (type == 1) {
                    // Appends midnight and quotes the value: callback onDate with value V gives
                    // javascript:onDate('V 00:00:00'). The value is inserted as it is.
                    final String js = "javascript:" + datePickerCallback + "('" + value + " 00:00:00" + "')";
                    mainWebview.evaluateJavascript(js, null);
                }
            }
        });
    }

    /**
     * Set by the page through the bridge's getPayStatus; back() and onBackPressed() test it for
     * "1".
     */
    public String payStatus;//支付状态
    public String payData;//支付详情

    /**
     * Exposed to the page as SignJSBright. These methods run on the WebView's JavaScript thread,
     * so any UI work is posted to the WebView or sent to MessageHandler.
     */
    public class JsBridge {
        @JavascriptInterface
        public void showLoading() {
            // Message 100 shows loading and 101 dismisses it; MessageHandler handles both.
            getMessageHandler(InsuranceWebActivity.this).sendEmptyMessage(100);
        }

        @JavascriptInterface
        public void hideLoading() {
            getMessageHandler(InsuranceWebActivity.this).sendEmptyMessage(101);
        }


        @JavascriptInterface
        public void toast(String message) {
            ToastUtils.show(message);
        }

        @JavascriptInterface
        public void datePicker(String jsFunctionName, String initStringDate) {
            // The callback name is stored before the picker opens, because the selection listener
            // reads it later.
            datePickerCallback = jsFunctionName;
            mainWebview.post(new Runnable() {
                @Override
                public void run() {
                    // Type 1 matches the branch in initDatePicker's listener that calls
                    // datePickerCallback.
                    datePicker.showTimeOfType(1, "请选择时间", 4);
                }
            });
        }


        @JavascriptInterface
        public void back() {
            try {
                mainWebview.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same rule as onBackPressed: a pay status of "1" closes the activity at
                        // once; otherwise WebView history is walked first.
                        if (!TextUtils.isEmpty(InsuranceWebActivity.getPayStatus(InsuranceWebActivity.this)) && InsuranceWebActivity.getPayStatus(InsuranceWebActivity.this).equals("1")) {
                            finish();
                        } else {
                            if (mainWebview.canGoBack()) {
                                mainWebview.goBack();
                            } else {
                                finish();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }

        // 分享方法
        @JavascriptInterface
        public void share(String title, String type, String url) {
            // 创建Message 对象
            Message m = getMessageHandler(InsuranceWebActivity.this).obtainMessage();
            // 创建Bundle 对象
            Bundle b = new Bundle();
            // 添加要传递的数据
            b.putString("url", title);
            // Case 113 uses the first argument, stored under "url", as the shared link. It uses
            // the second, under "name", as the title prefix, and the third, under "type", to
            // choose the policy or invoice text.
            b.putString("name", type);
            b.putString("type", url);
            m.setData(b);
            // Code 113 sends this to the three-argument share branch in MessageHandler.
            m.what = 113;
            getMessageHandler(InsuranceWebActivity.this).sendMessage(m);
        }

        @JavascriptInterface
        public void startPay(String url) {
            setPayData(InsuranceWebActivity.this, url);
        }

        @JavascriptInterface
        public void getPayStatus(String url) {
            // Stores the status the page reports; a value of "1" changes how back navigation
            // behaves.
            setPayStatus(InsuranceWebActivity.this, url);
            Log.e("测试URI", url);
        }

        // 分享方法
        @JavascriptInterface
        public void share(String type, String url) {
            // 创建Message 对象
            Message m = getMessageHandler(InsuranceWebActivity.this).obtainMessage();
            // 创建Bundle 对象
            Bundle b = new Bundle();
            // 添加要传递的数据
            b.putString("url", type);
            b.putString("type", url);
            m.setData(b);
            // Case 115 reads only the "url" entry, which holds the first argument, as the link;
            // the dialog's title and text are fixed.
            m.what = 115;
            getMessageHandler(InsuranceWebActivity.this).sendMessage(m);
        }
    }


    /**
     * Holds the activity through a WeakReference, so queued messages do not keep it alive; a
     * message that arrives after the activity is collected is dropped.
     */
    public class MessageHandler extends Handler {
        public WeakReference<InsuranceWebActivity> activityRef;

        public MessageHandler(InsuranceWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            InsuranceWebActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        LoadingUtils.show(activity);
                        break;

                    case 101:
                        LoadingUtils.dismiss();
                        break;
                    case 113:
                        // 参数 title分享标题参数, content分享标题参数, iconId分享图标id(填默认launcher图就行), Url分享Url路径
                        Bundle b = msg.getData();
                        // A type of "1" selects the electronic policy wording and any other value
                        // selects the invoice wording; "name" prefixes the title either way.
                        if (b.getString("type").equals("1")) {
                            getShareHelper(InsuranceWebActivity.this).showResShareHideCircle(b.getString("name") + "等雇主责任险的电子保单", "点击查看电子保单详情"
                                    , R.mipmap.ic_launcher
                                    , b.getString("url"));
                        } else {
                            getShareHelper(InsuranceWebActivity.this).showResShareHideCircle(b.getString("name") + "等雇主责任险的电子发票", "点击查看电子发票详情"
                                    , R.mipmap.ic_launcher
                                    , b.getString("url"));
                        }
                        break;
                    case 115:
                        Bundle b2 = msg.getData();
                        // 参数 title分享标题参数, content分享标题参数, iconId分享图标id(填默认launcher图就行), Url分享Url路径
                        getShareHelper(InsuranceWebActivity.this).showResShareWithTitle("分享", "家政险投保说明", "APP上就能给家政员买保险，全面保障服务安全", R.mipmap.ic_launcher, b2.getString("url"));
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When payStatus is "1", WebView history is skipped and the activity closes directly.
        if (!TextUtils.isEmpty(payStatus) && payStatus.equals("1")) {
            finish();
        } else {
            if (mainWebview.canGoBack()) {
                mainWebview.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cookies, history and cache are cleared before destroy(), and the field is then nulled so
        // that a repeated call skips this block; super runs last.
        if (mainWebview != null) {
            WebLauncher.clearCookies();
            mainWebview.clearHistory();
            mainWebview.clearCache(true);
            mainWebview.destroy();
            mainWebview = null;
        }
        super.onDestroy();
    }
}
