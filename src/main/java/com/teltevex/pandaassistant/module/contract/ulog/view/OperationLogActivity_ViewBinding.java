/*
 * Assigns the activity's refresh layout and list fields from the inflated view by id.
 * findRequiredViewAsType throws if either view is missing or of another type. unbind is empty, so
 * both fields keep their views afterward.
 */
package com.teltevex.pandaassistant.module.contract.ulog.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class OperationLogActivity_ViewBinding implements Unbinder {
  public OperationLogActivity_ViewBinding(OperationLogActivity target, View source) {
    target.mOperationLogRefresh = Utils.findRequiredViewAsType(source, R.id.operation_log_refresh, "field 'mOperationLogRefresh'", SwipeRefreshLayout.class);
    target.mSOperationLogListRv = Utils.findRequiredViewAsType(source, R.id.operation_log_list, "field 'mSOperationLogListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
