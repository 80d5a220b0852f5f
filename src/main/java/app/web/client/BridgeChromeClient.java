/*
 * WebChromeClient for a BridgeWebview whose overrides each pass straight to the superclass, so
 * dialogs, progress, icons and titles get the default WebView handling.
 */
package app.web.client;

import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teltevex.pandaassistant.module.web.BridgeWebview;

public class BridgeChromeClient extends WebChromeClient {


    public BridgeChromeClient(BridgeWebview bridgeWebview) {

    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Returning the superclass result leaves this alert, and likewise the confirm and prompt
        // below, to the WebView's default handling rather than resolving the JsResult here.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }



    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

}
