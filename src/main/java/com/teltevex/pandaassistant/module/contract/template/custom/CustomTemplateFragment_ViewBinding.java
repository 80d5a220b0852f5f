/*
 * Binds the CustomTemplateFragment layout to the fragment: the constructor assigns the
 * swipe-refresh layout, the list and the empty view to its fields by id, and routes clicks on the
 * customer-service view to onClicked. These fields must be set before initViews, which
 * dereferences them.
 */
package com.teltevex.pandaassistant.module.contract.template.custom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class CustomTemplateFragment_ViewBinding implements Unbinder {
  public CustomTemplateFragment_ViewBinding(final CustomTemplateFragment target, View source) {
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mListRv'", RecyclerView.class);
    target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_contact_customer_service, "method 'onClicked'");
    // DebouncingOnClickListener drops a click that follows another too closely, so rapid taps open
    // the dialer once.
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
