/*
 * Connects the back button in the inflated layout to ContractInfoExplainActivity.onButtonClick
 * through a debouncing listener. No references are kept, so unbind has nothing to release.
 */
package com.teltevex.pandaassistant.module.contract.explain.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class ContractInfoExplainActivity_ViewBinding implements Unbinder {

    public ContractInfoExplainActivity_ViewBinding(ContractInfoExplainActivity target, View source) {
        // findRequiredView throws if the layout lacks btn_back, and the string only appears in
        // that error message.
        View view = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonClick'");
        // The debouncing listener ignores rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
    }

    @Override
    public void unbind() {

    }

}
