/*
 * Hosts the contract payment H5 page in a WebView and lets the page close this screen through a
 * JavaScript bridge. initData first applies the WebView settings and registers the PayJSBridge
 * object. It then installs a WebViewClient that records the Referer header of intercepted requests
 * and replays it on in-app navigation. Last, it loads the payment URL with the WeChat-installed
 * flag and the status bar height as query parameters. Each page start re-syncs a userInfo cookie
 * for the H5 host, and when the page calls back() a RefreshContractNumbersView event is posted and
 * the activity finishes.
 */
package com.teltevex.pandaassistant.module.contract.explain.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.event.RefreshContractNumbersView;

import com.assistant.app.net.http.HttpClient;
import app.util.DensityUtils;
import support.kit.app.utils.WebLauncher;

import org.greenrobot.eventbus.EventBus;

import framework.common.mvp.MvpPresenter;

import java.util.HashMap;
import java.util.Map;

import uniform.custom.activity.BaseMVPActivity;

/**
 * <p>
 * 合同支付网页
 * </p>
 */
@SuppressLint("NonConstantResourceId")
public class ContractPayWebActivity extends BaseMVPActivity {
    /**
     * Assigned by ContractPayWebActivity_ViewBinding and set to null in onDestroy after the
     * WebView is destroyed.
     */
    @BindView(R.id.webView)
    public WebView mWebView;
    /**
     * Holds the most recent Referer header seen in shouldInterceptRequest. It is null until a
     * request carrying that header has passed through.
     */
    public String refererUrl;

    /**
     * Launches with no extras because the payment URL and its parameters are built inside
     * initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContractPayWebActivity.class);
        context.startActivity(intent);
    }


    @Override
    public Object getLayoutId() {
        return R.layout.activity_contract_pay_web;
    }

    @Override
    public void initData(Intent intent) {
        initStatusBar(this, false);
        // Settings are applied before any load, so the first request already runs with JavaScript
        // and DOM storage enabled.
        initWebView();
        //允许使用js交互
        mWebView.addJavascriptInterface(new JsBridge(), "PayJSBridge");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every page start, whatever URL is starting, so the userInfo cookie for
                // the H5 host is rewritten before each navigation.
                openPage(ContractPayWebActivity.this, "https://h5.service.example/");
            }

            //证书校验失败时取消请求
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load simply stops, with no fallback page or message.
                handler.cancel();
            }

            // 拦截请求url
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                //获取请求的url
                String RequestUrl = request.getUrl().toString();
                //请求中的header值
                Map<String, String> mRequestHeader = request.getRequestHeaders();
                Log.e("测试URI", RequestUrl);
                for (Map.Entry<String, String> entry : mRequestHeader.entrySet()) {
                    Log.e("测试header", entry.getKey() + "  " + entry.getValue());
                }
                // Only the exact key "Referer" is matched. Each match overwrites the previous
                // value, so the field keeps the latest one.
                if (mRequestHeader.containsKey("Referer")) {
                    refererUrl = mRequestHeader.get("Referer");
                }
                // The default result lets the WebView fetch the resource itself, so this override
                // only observes requests.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // http and https links stay in this WebView. Any other scheme is handed to the
                    // system as an ACTION_VIEW intent.
                    if (url.startsWith("http:") || url.startsWith("https:")) {

                        HashMap<String, String> map = new HashMap<>();
                        // When a Referer was recorded it is sent as a "referer" header. Otherwise
                        // the map stays empty and the load carries no extra headers.
                        if (!TextUtils.isEmpty(refererUrl)) {
                            map.put("referer", refererUrl);
                            view.loadUrl(url, map);

                        } else {
                            view.loadUrl(url, map);
                        }
                    } else {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    }
                    // Returning true tells the WebView the navigation was handled here, since
                    // loadUrl or the intent has already taken it over.
                    return true;
                } catch (Exception e) {
                    // If starting the external activity throws, for example when no app handles
                    // the scheme, the URL is tried in the WebView instead.
                    view.loadUrl(url);
                }

                return true;
            }
        });

        // The API object is used only to ask whether WeChat is installed. The false argument turns
        // off its signature check.
        IWXAPI mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //判断客户端是否安装微信
        boolean isWeChatInstalled = mWxapi.isWXAppInstalled();

        // The status bar height goes through DensityUtils.px2dp before it is sent to the page as
        // statusBarHeight.
        int height = DensityUtils.px2dp(this, DensityUtils.getStatusBarHeight(this));

        // isWeiXin carries the boolean as the text true or false.
        mWebView.loadUrl("https://h5.service.example/contractPay?isWeiXin=" + isWeChatInstalled + "&statusBarHeight=" + height);
    }

    /**
     * The cookie value is "userInfo=" followed by whatever HttpClient.getUserInfo returns, with no
     * encoding applied.
     */
    public void openPage(Context context, String url) {
        String oauthHeader = "userInfo=" + HttpClient.getUserInfo();
        WebLauncher.syncCookie(context, url, oauthHeader);
    }

    @Override
    public MvpPresenter createPresenter() {
        // There is no presenter; this page talks to the server only through the WebView.
        return null;
    }

    /**
     * Clears cache and history first so each opening starts without pages left from a previous
     * visit.
     */
    public final void initWebView() {
        // 清缓存
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.requestFocus();


        WebSettings settings = mWebView.getSettings();
        settings.setDatabaseEnabled(true);

        // Both the app cache path and the database path point to a webcache folder under the app's
        // cache directory.
        final String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath() + "/webcache";

        //设置数据库缓存路径
        settings.setAppCachePath(cacheDirPath);
        settings.setDatabasePath(cacheDirPath);

        // 支持JS
        settings.setJavaScriptEnabled(true);

        //支持本地存储（类似于html5的localstorage）
        settings.setDomStorageEnabled(true);

        settings.setAllowFileAccess(true);

        settings.setDatabaseEnabled(true);

        // App cache is switched off after its path is set, so only the database path is in effect.
        settings.setAppCacheEnabled(false);
    }

    @Override
    public void onDestroy() {

        // Cache and history are cleared before destroy. Nulling the field afterwards keeps later
        // code from touching a destroyed view.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 网页调用：通知刷新合同数量并关闭页面
     */
    public class JsBridge {
        /**
         * Page script calls this as PayJSBridge.back(). The event is posted before finish so that
         * listeners refresh the contract count as this screen closes.
         */
        @JavascriptInterface
        public void back() {
            EventBus.getDefault().post(new RefreshContractNumbersView());
            finish();
        }
    }


}
