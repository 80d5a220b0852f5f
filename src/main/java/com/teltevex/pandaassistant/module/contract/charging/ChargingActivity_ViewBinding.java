/*
 * Binds the views of ChargingActivity's layout to its fields and routes clicks to onClicked,
 * matching what its @BindView and @OnClick annotations declare. The constructor looks up each
 * required id in the given root view, casts it to the field's type, and for the five clickable ids
 * installs a DebouncingOnClickListener that forwards the view to target.onClicked. The description
 * strings name the field or method and appear in the error that ButterKnife's Utils raises when an
 * id is missing or has the wrong type.
 */
package com.teltevex.pandaassistant.module.contract.charging;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

public class ChargingActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    public ChargingActivity_ViewBinding(final ChargingActivity target, View view) {
        target.rvChargeList = Utils.findRequiredViewAsType(view, R.id.rv_charge_list, "field 'rvChargeList'", RecyclerView.class);
        // The account item is both a field and a click target, so it is found once as a plain
        // View, cast for the field, and then given the listener.
        View accountView = Utils.findRequiredView(view, R.id.civ_account_type, "field 'mAccountCiv' and method 'onClicked'");
        target.mAccountCiv = Utils.castView(accountView, R.id.civ_account_type, "field 'mAccountCiv'", AutoAddCustomerItemView.class);
        // Debouncing drops rapid repeat taps, so a quick double tap doesn't reach onClicked twice.
        accountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        View chargeView = Utils.findRequiredView(view, R.id.tv_charge, "field 'mChargeTv' and method 'onClicked'");
        target.mChargeTv = Utils.castView(chargeView, R.id.tv_charge, "field 'mChargeTv'", TextView.class);
        chargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        View expenditureView = Utils.findRequiredView(view, R.id.tv_expenditure, "field 'mExpenditureTv' and method 'onClicked'");
        target.mExpenditureTv = Utils.castView(expenditureView, R.id.tv_expenditure, "field 'mExpenditureTv'", TextView.class);
        expenditureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mMoneyEt = Utils.findRequiredViewAsType(view, R.id.et_money, "field 'mMoneyEt'", AutoEditInputHorizontalView.class);
        target.mReMarksEt = Utils.findRequiredViewAsType(view, R.id.et_remarks, "field 'mReMarksEt'", EditText.class);

        target.marksLeftNum = Utils.findRequiredViewAsType(view, R.id.marks_contract_left_num, "field 'marksLeftNum'", TextView.class);

        // Cancel and confirm have no fields, only listeners, so they are looked up but not stored
        // on the target.
        View cancelView = Utils.findRequiredView(view, R.id.cancel_action, "method 'onClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        View sureView = Utils.findRequiredView(view, R.id.sure_action, "method 'onClicked'");
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }
}
