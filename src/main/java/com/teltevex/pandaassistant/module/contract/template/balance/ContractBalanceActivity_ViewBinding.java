/*
 * Attaches the balance screen's number text, refresh layout, list and empty view from the inflated
 * layout to their fields, and routes clicks on the charge button to onClicked.
 */
package com.teltevex.pandaassistant.module.contract.template.balance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class ContractBalanceActivity_ViewBinding implements Unbinder {
    public ContractBalanceActivity_ViewBinding(ContractBalanceActivity target, View source) {
        target.mContractNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_numbers, "field 'mContractNumberTv'", TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mListRv'", RecyclerView.class);
        target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
        // Each required lookup fails if the layout lacks the view. The charge button is only given
        // a listener and is not stored in a field.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_contact_balance_charge, "method 'onClicked'");
        // The debouncing listener drops a click that follows another too quickly, so rapid taps do
        // not open the payment page twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
