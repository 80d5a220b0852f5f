/*
 * Binds ReplacementActivity's views and clicks in its constructor. Each required view is looked up
 * in the given root and cast where it feeds a field. The five clickable views all forward to
 * onButtonClick through debouncing listeners. Because all the work happens here, the layout must
 * already be inflated, and a missing id or a wrong view type fails at binding time rather than at
 * first use.
 */
package com.teltevex.pandaassistant.module.contract.replacement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

public class ReplacementActivity_ViewBinding implements Unbinder {

    public ReplacementActivity_ViewBinding(final ReplacementActivity target, View source) {
        View view;
        // findRequiredView throws when the id is absent from source; the description string is
        // what that error names.
        view = Utils.findRequiredView(source, R.id.select_house_keeper, "field 'mHouseKeeperTv' and method 'onButtonClick'");
        target.mHouseKeeperTv = Utils.castView(view, R.id.select_house_keeper, "field 'mHouseKeeperTv'", AutoAddCustomerItemView.class);
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap opens one search, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        // The salary and fee inputs get fields only, with no click handler.
        target.mSalaryEt = Utils.findRequiredViewAsType(source, R.id.ev_content_salary, "field 'mSalaryEt'", EditText.class);
        target.mEtCreditCode = Utils.findRequiredViewAsType(source, R.id.tv_credit_code, "field 'mEtCreditCode'", AutoEditInputHorizontalView.class);
        view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'mContractStartDate' and method 'onButtonClick'");
        target.mContractStartDate = Utils.castView(view, R.id.tv_time_start, "field 'mContractStartDate'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'mContractEndDate' and method 'onButtonClick'");
        target.mContractEndDate = Utils.castView(view, R.id.tv_time_end, "field 'mContractEndDate'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work_days, "field 'mWorkDays' and method 'onButtonClick'");
        target.mWorkDays = Utils.castView(view, R.id.tv_work_days, "field 'mWorkDays'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
        // The submit button has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.sure_action, "method 'onButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick(p0);
            }
        });
    }

    /**
     * Nothing is released here, so the target keeps its view fields and listeners after unbind.
     */
    @Override
    public void unbind() {
    }
}
