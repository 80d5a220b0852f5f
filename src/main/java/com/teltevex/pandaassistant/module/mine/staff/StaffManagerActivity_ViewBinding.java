/*
 * Binds StaffManagerActivity's views and clicks by hand in the ButterKnife style. The three
 * list-related fields are looked up by id and cast to their declared types. The back and add
 * buttons both forward to target.onClicked, which tells them apart by the clicked view's id. The
 * lookups use the required-view helpers, which throw if an id is missing from source or the view
 * has the wrong type.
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

public class StaffManagerActivity_ViewBinding implements Unbinder {
    public StaffManagerActivity_ViewBinding(final StaffManagerActivity target, View source) {
        target.mStaffListRefresh = Utils.findRequiredViewAsType(source, R.id.srl_staff_list_refresh, "field 'mStaffListRefresh'", SwipeRefreshLayout.class);
        target.mStaffListRv = Utils.findRequiredViewAsType(source, R.id.rl_staff_list, "field 'mStaffListRv'", RecyclerView.class);
        target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClicked'");
        // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession
        // and forwards only the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClicked'");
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
