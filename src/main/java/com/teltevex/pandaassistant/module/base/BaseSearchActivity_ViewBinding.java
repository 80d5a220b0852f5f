/*
 * Looks up each view the search screen binds by id and stores it in the matching
 * BaseSearchActivity field. Clicks on the back button, the clear icon and the search button go to
 * onButtonClick, which tells them apart by id.
 */
package com.teltevex.pandaassistant.module.base;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {

  public BaseSearchActivity_ViewBinding(final BaseSearchActivity target, View source) {
    target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.house_keeper_search_refresh, "field 'searchRefresh'", SwipeRefreshLayout.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.house_keeper_search_list, "field 'searchListView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The clear icon is looked up once and serves both as the ivDel field and as a click source.
    // castView fails if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onButtonClick'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    // DebouncingOnClickListener drops a rapid second tap, so a double tap does not call
    // onButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.search_empty_view, "field 'listEmptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_domestic, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nothing to release.
  }

}
