/*
 * Binds StoreSelectActivity's refresh layout, RecyclerView and empty view to its fields. It routes
 * the cancel and confirm buttons to target.onClicked, which tells them apart by view id. Each
 * lookup uses ButterKnife's required-view helpers, so a missing or wrongly typed view fails when
 * the binding is created rather than at first use.
 */
package com.teltevex.pandaassistant.module.mine.staff;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class StoreSelectActivity_ViewBinding implements Unbinder {
    public StoreSelectActivity_ViewBinding(final StoreSelectActivity target, View source) {
        target.mStoreListRefresh = Utils.findRequiredViewAsType(source, R.id.srl_store_list_refresh, "field 'mStoreListRefresh'", SwipeRefreshLayout.class);
        target.mStoreListRv = Utils.findRequiredViewAsType(source, R.id.rl_store_list, "field 'mStoreListRv'", RecyclerView.class);
        target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
        View view;
        // The cancel button is bound only as a click target; no field keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClicked'");
        // Both listeners are debouncing, so fast repeat taps on confirm are filtered before they
        // reach submitSelection.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
