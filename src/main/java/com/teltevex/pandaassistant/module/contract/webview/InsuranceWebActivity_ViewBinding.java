/*
 * Assigns the inflated layout's web view to the activity's mainWebview field. The lookup throws
 * when that view is missing or of another type, and unbind leaves the field set.
 */
package com.teltevex.pandaassistant.module.contract.webview;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.web.BridgeWebview;

public class InsuranceWebActivity_ViewBinding implements Unbinder {
    public InsuranceWebActivity_ViewBinding(InsuranceWebActivity target, View source) {
        target.mainWebview = Utils.findRequiredViewAsType(source, R.id.main_webview, "field 'mainWebview'", BridgeWebview.class);
    }

    @Override
    public void unbind() {
    }
}
