/*
 * Binds the NumbersTemplateFragment layout to the fragment: the constructor assigns the three text
 * views, the list and the empty view to its fields by id. It routes clicks on the look-all and
 * charge views to the fragment's onClicked, which tells them apart by view id. These fields must
 * be set before initViews and showStockDetail use them.
 */
package com.teltevex.pandaassistant.module.contract.template.numbers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class NumbersTemplateFragment_ViewBinding implements Unbinder {
  public NumbersTemplateFragment_ViewBinding(final NumbersTemplateFragment target, View source) {
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.mContractNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_number, "field 'mContractNumberTv'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyNameTv'", TextView.class);
    target.mContractPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_contract_price, "field 'mContractPriceTv'", TextView.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mListRv'", RecyclerView.class);
    target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
    View view;
    // The local view variable is reused for each clickable view, and each gets its own debouncing
    // listener, so rapid taps act once.
    view = Utils.findRequiredView(source, R.id.tv_look_all, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // Both listeners call the same onClicked, so a new clickable id here also needs its own case
    // there.
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }
}
