/*
 * Assigns ReplacementFragment's two view fields from the inflated layout by id, and throws through
 * ButterKnife's Utils when either view is missing or has the wrong type; unbind leaves both fields
 * set.
 */
package com.teltevex.pandaassistant.module.contract.detail.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class ReplacementFragment_ViewBinding implements Unbinder {
  public ReplacementFragment_ViewBinding(ReplacementFragment target, View source) {
    target.payRecordList = Utils.findRequiredViewAsType(source, R.id.pay_record_list, "field 'payRecordList'", RecyclerView.class);
    target.llPersonnelInfo = Utils.findRequiredViewAsType(source, R.id.ll_personnel_info, "field 'llPersonnelInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
