/*
 * Connects the list activity to its layout by finding the refresh layout, the list and the empty
 * view by id and storing them in the activity's public fields. It also attaches click listeners to
 * the back and add buttons that forward to onClicked. A missing view, or a view of the wrong type,
 * throws with the field or method name in the message. unbind does nothing, so the fields and
 * listeners stay set.
 */
package com.teltevex.pandaassistant.module.rewardpunishment.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class RewardPunishmentListActivity_ViewBinding implements Unbinder {

    public RewardPunishmentListActivity_ViewBinding(RewardPunishmentListActivity target, View source) {
        target.mRefresh = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mListRv'", RecyclerView.class);
        target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, which stops a double tap from opening the add screen twice.
        Utils.findRequiredView(source, R.id.btn_back, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
        // Both buttons pass the clicked view on, so onClicked can choose the action by id.
        Utils.findRequiredView(source, R.id.btn_add, "method 'onClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
