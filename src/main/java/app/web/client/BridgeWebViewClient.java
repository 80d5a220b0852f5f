/*
 * WebViewClient for a BridgeWebview that shows a loading dialog when a page starts, hides it when
 * the page finishes and ignores load errors. When the BridgeWebview's pageStarted check accepts a
 * URL, that URL is also launched through WebLauncher with a userInfo string built from HttpClient.
 */
package app.web.client;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltevex.pandaassistant.module.web.BridgeWebview;

import com.assistant.app.net.http.HttpClient;
import support.kit.app.utils.WebLauncher;
import uniform.custom.utils.LoadingUtils;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebview webView;

    public BridgeWebViewClient(BridgeWebview webView) {
        this.webView = webView;
    }

    public void loadWithUserInfo(Context context, String url) {
        WebLauncher.launch(context, url, "userInfo=" + HttpClient.getUserInfo());
    }

    /**
     * Both error callbacks are empty, so a failed load shows nothing extra and the loading dialog
     * closes only through onPageFinished.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // 忽略加载错误
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // 忽略加载错误
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // 关闭loading弹框
        LoadingUtils.hideLoading();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Only the app's own page gets the login; a page on another host gets no cookie.
        if (this.webView.pageStarted(url)) {
            loadWithUserInfo(webView.getContext(), url);
        }
        // 显示加载弹框
        LoadingUtils.showLoading(this.webView.getContext());
    }
}
