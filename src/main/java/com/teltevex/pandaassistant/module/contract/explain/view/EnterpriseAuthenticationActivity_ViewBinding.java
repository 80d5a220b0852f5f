/*
 * Connects the back button and the verify text view of the enterprise verification page to one
 * onButtonClick, which tells them apart by view id.
 */
package com.teltevex.pandaassistant.module.contract.explain.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class EnterpriseAuthenticationActivity_ViewBinding implements Unbinder {

    public EnterpriseAuthenticationActivity_ViewBinding(EnterpriseAuthenticationActivity target, View source) {
        // Each listener passes the clicked view to onButtonClick, so the id switch still works
        // even though the local variable is reused.
        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        // Binding fails at once if tv_enterprise_authentication is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_enterprise_authentication, "method 'onButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
    }

    /**
     * No views are stored, so there is nothing to clear when unbinding.
     */
    @Override
    public void unbind() {

    }

}
