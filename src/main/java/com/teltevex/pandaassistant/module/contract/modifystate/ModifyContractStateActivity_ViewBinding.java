/*
 * Binds the activity's annotated fields to views found under the given root and routes clicks on
 * four views to onButtonClick. Required lookups throw if the id is missing from the layout or has
 * the wrong type. The optional lookups for refund amount, remarks and counter leave the field null
 * instead. Each clickable view is fetched once into view, cast into its field, then given a
 * DebouncingOnClickListener, which ignores repeat clicks that come before the first is handled, so
 * a double tap on confirm submits once.
 */
package com.teltevex.pandaassistant.module.contract.modifystate;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoAddSelectItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

public class ModifyContractStateActivity_ViewBinding implements Unbinder {
    public ModifyContractStateActivity_ViewBinding(final ModifyContractStateActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_action, "field 'cancelAction' and method 'onButtonClick'");
        target.cancelAction = Utils.castView(view, R.id.cancel_action, "field 'cancelAction'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickListener) {
                target.onButtonClick(clickListener);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_action, "field 'sureAction' and method 'onButtonClick'");
        target.sureAction = Utils.castView(view, R.id.sure_action, "field 'sureAction'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickListener) {
                target.onButtonClick(clickListener);
            }
        });
        target.rlInService = Utils.findRequiredViewAsType(source, R.id.rl_in_service, "field 'rlInService'", LinearLayout.class);
        target.rlCompleteService = Utils.findRequiredViewAsType(source, R.id.rl_complete_service, "field 'rlCompleteService'", LinearLayout.class);
        target.rlSuspendContract = Utils.findRequiredViewAsType(source, R.id.rl_suspend_contract, "field 'rlSuspendContract'", LinearLayout.class);
        target.rlCancleContract = Utils.findRequiredViewAsType(source, R.id.rl_cancle_contract, "field 'rlCancleContract'", LinearLayout.class);
        target.tvCancleReason = Utils.findRequiredViewAsType(source, R.id.tv_cancle_reason, "field 'tvCancleReason'", AutoAddSelectItemView.class);
        target.tvRefundAmount = Utils.findOptionalViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", AutoEditInputHorizontalView.class);
        target.etMarks = Utils.findOptionalViewAsType(source, R.id.et_marks, "field 'etMarks'", EditText.class);
        target.marksLeftNum = Utils.findOptionalViewAsType(source, R.id.marks_left_num, "field 'marksLeftNum'", TextView.class);
        target.tvIsSupplementaryContract = Utils.findRequiredViewAsType(source, R.id.tv_is_supplementary_contract, "field 'tvIsSupplementaryContract'", AutoAddSelectItemView.class);
        // This view is stored in the field as well as given the click handler, even though the
        // lookup description names only the method.
        view = Utils.findRequiredView(source, R.id.tv_select_supplementary_contract, "method 'onButtonClick'");
        target.tvSelectSupplementaryContract = Utils.castView(view, R.id.tv_select_supplementary_contract, "field 'tvSelectSupplementaryContract'", AutoAddCustomerItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickListener) {
                target.onButtonClick(clickListener);
            }
        });
        target.tvIsSupplementaryContractKeep = Utils.findRequiredViewAsType(source, R.id.tv_is_supplementary_contract_keep, "field 'tvIsSupplementaryContractKeep'", AutoAddSelectItemView.class);
        view = Utils.findRequiredView(source, R.id.tv_call_time, "field 'tvCallTime' and method 'onButtonClick'");
        target.tvCallTime = Utils.castView(view, R.id.tv_call_time, "field 'tvCallTime'", AutoAddCustomerItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickListener) {
                target.onButtonClick(clickListener);
            }
        });
        target.tvHouseKeeperName = Utils.findRequiredViewAsType(source, R.id.tv_house_keeper_name, "field 'tvHouseKeeperName'", AutoAddCustomerItemView.class);
        target.tvContractPay = Utils.findRequiredViewAsType(source, R.id.tv_contract_pay, "field 'tvContractPay'", AutoEditInputHorizontalView.class);
    }

    /**
     * Does nothing, so the fields and click listeners stay set after unbind is called.
     */
    @Override
    public void unbind() {
    }

}
