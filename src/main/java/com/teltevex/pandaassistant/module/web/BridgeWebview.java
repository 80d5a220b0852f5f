/*
 * Configures a WebView for the app's pages: JavaScript and DOM storage are on, caching is off,
 * pages use a wide viewport with a single-column layout, and a JavaScript object named
 * loseTokenJSBright lets a page call logout, which hands off to ImageUtils.logout. Each
 * constructor runs initSettings, which also installs this package's own WebViewClient and
 * WebChromeClient, each given this view. loadUrl records the host it loads as the app's own.
 * pageStarted updates the current host as later pages start, and isOwnPage compares the two hosts
 * without regard to case.
 */
package com.teltevex.pandaassistant.module.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.stetho.common.LogUtil;

import app.web.client.BridgeChromeClient;
import app.web.client.BridgeWebViewClient;
import app.util.ImageUtils;

public class BridgeWebview extends WebView {
    /**
     * Public so that other code can reach the installed clients. Both are replaced each time
     * initSettings runs.
     */
    public BridgeWebViewClient webViewClient;
    public BridgeChromeClient webChromeClient;

    /**
     * Host of the page that the app loads here itself, and host of the page now shown. Only the
     * app's own page gets the login cookie and the screens' page bridges.
     */
    private volatile String ownHost;
    private volatile String pageHost;

    public BridgeWebview(Context context) {
        super(context);
        initSettings(context);
    }

    public BridgeWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    public BridgeWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings(context);
    }

    @SuppressLint("NewApi")
    public void initSettings(final Context mContext) {

        WebSettings wSet = this.getSettings();
        wSet.setJavaScriptEnabled(true);
        wSet.setAllowContentAccess(true);
        wSet.setAppCacheEnabled(false);
        wSet.setBuiltInZoomControls(false);
        wSet.setLoadWithOverviewMode(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setUseWideViewPort(true);
        wSet.setDomStorageEnabled(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setAllowUniversalAccessFromFileURLs(true);
        wSet.setLoadsImagesAutomatically(true);
        wSet.setAllowContentAccess(true);
        wSet.setAllowFileAccess(true);
        wSet.setAllowFileAccessFromFileURLs(false);
        wSet.setAllowUniversalAccessFromFileURLs(false);
        // Mixed-content mode is set only on API levels above 21. Older devices keep the platform
        // default.
        if (Build.VERSION.SDK_INT > 21) {
            // 允许 HTTPS 页面加载 HTTP 图片、媒体等资源（不含脚本）
            wSet.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wSet.setBlockNetworkImage(false);

        // Pages see this object under the name loseTokenJSBright. Under the WebView API it becomes
        // visible to scripts only from the next page load onward.
        this.addJavascriptInterface(new JsBridge(), "loseTokenJSBright");
        webViewClient = new BridgeWebViewClient(this);
        this.setWebViewClient(webViewClient);
        webChromeClient = new BridgeChromeClient(this);
        this.setWebChromeClient(webChromeClient);

        this.addJavascriptInterface(new JsBridge(), "loseTokenJSBright");

    }

    @Override
    public void loadUrl(String url) {
        // Both hosts get the same value, so isOwnPage stays true until pageStarted reports a page
        // on another host. A URL with no host gives null here, and isOwnPage is then false.
        ownHost = pageHost = Uri.parse(url).getHost();
        super.loadUrl(url);
    }

    /** Notes the page that starts loading; true when it is the app's own. */
    public boolean pageStarted(String url) {
        // Only the current host changes. ownHost keeps whatever the last loadUrl set, so pages
        // reached by links or redirects are judged against that host.
        pageHost = Uri.parse(url).getHost();
        return isOwnPage();
    }

    /** Whether the page now shown is on the host that the app loaded. */
    public boolean isOwnPage() {
        // The volatile field is read once into a local, so the null check and the comparison use
        // the same value even if another thread updates pageHost in between.
        String host = pageHost;
        // A null ownHost never matches, because equalsIgnoreCase(null) is false. Case is ignored,
        // so "Shop.Host" matches "shop.host".
        return host != null && host.equalsIgnoreCase(ownHost);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public class JsBridge {
        @JavascriptInterface
        public void logout() {
            com.facebook.stetho.common.LogUtil.i("====================toLogin========================");
            ImageUtils.logout();
        }
    }
}
