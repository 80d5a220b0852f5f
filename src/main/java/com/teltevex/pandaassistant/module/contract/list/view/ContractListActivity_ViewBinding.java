/*
 * Connects ContractListActivity's fields and click handling to the views in its layout. The
 * constructor looks up each view by id, assigns the list, refresh layout, empty view and search
 * field to the activity's public fields, and sends clicks on the search field, back button,
 * add-contract row and schedule link to onButtonClick. Each click goes through a
 * DebouncingOnClickListener, which drops rapid repeated clicks.
 */
package com.teltevex.pandaassistant.module.contract.list.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class ContractListActivity_ViewBinding implements Unbinder {
  public ContractListActivity_ViewBinding(final ContractListActivity target, View source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mSearchEt' and method 'onButtonClick'");
    // The search view is cast to TextView, so the layout's et_search must be a TextView or a
    // subclass of it.
    target.mSearchEt = Utils.castView(view, R.id.et_search, "field 'mSearchEt'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // These three views only need assigning; they have no click handling here.
    target.contractListRefresh = Utils.findRequiredViewAsType(source, R.id.house_keeper_search_refresh, "field 'contractListRefresh'", SwipeRefreshLayout.class);
    target.contractListView = Utils.findRequiredViewAsType(source, R.id.house_keeper_search_list, "field 'contractListView'", RecyclerView.class);
    target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.search_empty_view, "field 'listEmptyView'", LinearLayout.class);
    // The back, add-contract and schedule views are looked up only to attach the listener, since
    // the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_contract, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
