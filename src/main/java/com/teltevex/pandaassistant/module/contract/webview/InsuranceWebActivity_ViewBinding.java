package com.teltevex.pandaassistant.module.contract.webview;

import android.view.View;

import butterknife.Unbinder;

import c.b.c_2;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

public class InsuranceWebActivity_ViewBinding implements Unbinder {
    public InsuranceWebActivity_ViewBinding(InsuranceWebActivity target, View source) {
        target.mainWebview = c_2.d(source, R.id.main_webview, "field 'mainWebview'", BridgeWebview.class);
    }

    @Override
    public void unbind() {
    }
}
