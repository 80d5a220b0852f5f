/*
 * Binds the search screen's views to the activity's fields and hooks three of its views to
 * onButtonClick. The constructor looks up each view by id in the given root view. Through
 * ButterKnife's required lookups it fails with an error naming the field or method if a view is
 * missing or has the wrong type. Each click goes through a DebouncingOnClickListener, which
 * ignores a second click that comes right after the first.
 */
package com.teltevex.pandaassistant.module.customer.search;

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

public class CustomerSearchActivity_ViewBinding implements Unbinder {

    public CustomerSearchActivity_ViewBinding(final CustomerSearchActivity target, View source) {

        target.searchRefresh = Utils.findRequiredViewAsType(source, R.id.house_keeper_search_refresh, "field 'searchRefresh'", SwipeRefreshLayout.class);
        target.searchListView = Utils.findRequiredViewAsType(source, R.id.house_keeper_search_list, "field 'searchListView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // One lookup serves both the ivDel field and its click handler, so the description names
        // both for the error message.
        View view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onButtonClick'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });

        target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.search_empty_view, "field 'listEmptyView'", LinearLayout.class);
        // The back button is only given a click handler; no field keeps it.
        View view2 = Utils.findRequiredView(source, R.id.btn_back, "method 'onButtonClick'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });

        // The search button runs the same method; onButtonClick tells the three apart by view id.
        View view3 = Utils.findRequiredView(source, R.id.search_domestic, "method 'onButtonClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onButtonClick(clicked);
            }
        });
    }

    /**
     * Does nothing, so the fields and click listeners set in the constructor stay in place after
     * this call.
     */
    @Override
    public void unbind() {
    }
}
