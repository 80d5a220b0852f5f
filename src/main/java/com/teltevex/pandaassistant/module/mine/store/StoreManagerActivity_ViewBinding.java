/*
 * Binds StoreManagerActivity's views and click handlers by id onto the activity's public fields.
 * Each lookup throws if the layout lacks the id or holds a view of a different type there, so the
 * layout and these ids must stay in step.
 */
package com.teltevex.pandaassistant.module.mine.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

/**
 * Describe: 门店管理
 */
public class StoreManagerActivity_ViewBinding implements Unbinder {
    public StoreManagerActivity_ViewBinding(final StoreManagerActivity target, View source) {
        target.mStoreTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_store_number, "field 'mStoreTotalTv'", TextView.class);
        target.mStoreListRefresh = Utils.findRequiredViewAsType(source, R.id.srl_store_list_refresh, "field 'mStoreListRefresh'", SwipeRefreshLayout.class);
        target.mStoreListRv = Utils.findRequiredViewAsType(source, R.id.rl_store_list, "field 'mStoreListRv'", RecyclerView.class);
        target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);

        // Both buttons route to onClicked, which tells them apart by view id. The debouncing
        // listener drops a click that follows another too closely.
        Utils.findRequiredView(source, R.id.btn_back, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                target.onClicked(obj);
            }
        });

        Utils.findRequiredView(source, R.id.btn_add, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                target.onClicked(obj);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
