/*
 * Assigns the WebView from the inflated layout to ContractPayWebActivity.mWebView, which is why
 * that field is public. unbind clears nothing.
 */
package com.teltevex.pandaassistant.module.contract.explain.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class ContractPayWebActivity_ViewBinding implements Unbinder {

    public ContractPayWebActivity_ViewBinding(ContractPayWebActivity target, View source) {
        // Throws if the webView id is missing or is not a WebView.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {

    }

}
