/*
 * Assigns ScheduleTableActivity's four view fields from the inflated layout: the two recycler
 * views, the refresh layout and the empty-state container. None of them gets a click listener.
 * Each lookup throws if the id is missing or the view has another type, so every field is non-null
 * once the constructor returns.
 */
package com.teltevex.pandaassistant.module.contract.scheduletable.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class ScheduleTableActivity_ViewBinding implements Unbinder {

    public ScheduleTableActivity_ViewBinding(final ScheduleTableActivity target, View source) {
        target.mMonthRecycler = Utils.findRequiredViewAsType(source, R.id.month_recycler, "field 'mMonthRecycler'", RecyclerView.class);
        target.mScheduleTableRefresh = Utils.findRequiredViewAsType(source, R.id.schedule_tablet_refresh, "field 'mScheduleTableRefresh'", SwipeRefreshLayout.class);
        target.mScheduleTableListRv = Utils.findRequiredViewAsType(source, R.id.schedule_tablet_list, "field 'mScheduleTableListRv'", RecyclerView.class);
        target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
