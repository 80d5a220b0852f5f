/*
 * Wires a DomesticFragment to its inflated layout: each field on the target is looked up by
 * resource id and cast to its widget type, and nine views get a debounced click listener that
 * forwards to the target's single onButtonClick, which tells them apart by the clicked view. Every
 * lookup is required, so a layout missing any of these ids makes construction fail instead of
 * leaving a null field. All binding happens in the constructor, so the target's fields are set
 * before any click can arrive.
 */
package com.teltevex.pandaassistant.module.housekeeper.list.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

public class DomesticFragment_ViewBinding implements Unbinder {
    public DomesticFragment_ViewBinding(final DomesticFragment target, View view) {
        // findRequiredViewAsType finds the view and casts it in one step; the quoted text names
        // the field and appears only in the exception raised when the id is missing or the view
        // has another type.
        target.houseKeeperListRefresh = Utils.findRequiredViewAsType(view, R.id.house_keeper_list_refresh, "field 'houseKeeperListRefresh'", SwipeRefreshLayout.class);
        target.houseKeeperListView = Utils.findRequiredViewAsType(view, R.id.house_keeper_list, "field 'houseKeeperListView'", RecyclerView.class);
        target.filterListView = Utils.findRequiredViewAsType(view, R.id.filter_list, "field 'filterListView'", RecyclerView.class);
        target.ivFilter = Utils.findRequiredViewAsType(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        // Views that are both a field and a click target are found once with findRequiredView,
        // then cast separately, so the same View object lands in the field and gets the listener.
        View view2 = Utils.findRequiredView(view, R.id.ll_filter_list_container, "field 'filterListContainer' and method 'onButtonClick'");
        target.filterListContainer = Utils.castView(view2, R.id.ll_filter_list_container, "field 'filterListContainer'", LinearLayout.class);
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
        // onButtonClick once rather than twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        target.listEmptyView = Utils.findRequiredViewAsType(view, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
        View view3 = Utils.findRequiredView(view, R.id.staff_all, "field 'staffAll' and method 'onButtonClick'");
        // AutoTopScreeningView is a custom widget; the cast fails at bind time if the layout
        // declares a different class for staff_all.
        target.staffAll = Utils.castView(view3, R.id.staff_all, "field 'staffAll'", AutoTopScreeningView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.staff_collection, "field 'staffCollection' and method 'onButtonClick'");
        target.staffCollection = Utils.castView(view4, R.id.staff_collection, "field 'staffCollection'", AutoTopScreeningView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.staff_entry, "field 'staffEntry' and method 'onButtonClick'");
        target.staffEntry = Utils.castView(view5, R.id.staff_entry, "field 'staffEntry'", AutoTopScreeningView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.tv_time_update, "field 'tvTimeUpdate' and method 'onButtonClick'");
        target.tvTimeUpdate = Utils.castView(view6, R.id.tv_time_update, "field 'tvTimeUpdate'", TextView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.tv_time_record, "field 'tvTimeRecord' and method 'onButtonClick'");
        target.tvTimeRecord = Utils.castView(view7, R.id.tv_time_record, "field 'tvTimeRecord'", TextView.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        // tvAllType is bound as a field only; the click target for the type filter is its
        // container ll_all_type just below, which gets no field.
        target.tvAllType = Utils.findRequiredViewAsType(view, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
        Utils.findRequiredView(view, R.id.ll_all_type, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        // ll_search and add_domestic are click targets only; the fragment keeps no field for them
        // and reaches them only through the view passed to onButtonClick.
        Utils.findRequiredView(view, R.id.ll_search, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.add_domestic, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
    }

    /**
     * Nothing is released here; the fields and click listeners set in the constructor stay
     * attached after unbind returns.
     */
    @Override
    public void unbind() {
    }
}
