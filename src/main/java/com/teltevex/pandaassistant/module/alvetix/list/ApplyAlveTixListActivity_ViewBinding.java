/*
 * Connects the activity's annotated fields and its click handler to views in the inflated layout.
 * Each field is looked up by id in the given root view and cast to its declared type, and the
 * lookup fails with an exception if the id is missing or the type doesn't match. The six clickable
 * ids (three tabs, the bottom button, back and search) all forward to the single onClicked method,
 * which tells them apart by view id. The listeners are debounced, so a rapid second tap is dropped
 * before it reaches onClicked.
 */
package com.teltevex.pandaassistant.module.alvetix.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

public class ApplyAlveTixListActivity_ViewBinding implements Unbinder {

    /**
     * Every lookup here is required, so the root view must already contain all of these ids.
     */
    public ApplyAlveTixListActivity_ViewBinding(final ApplyAlveTixListActivity target, View view) {
        // The same local variable is reused for each clickable view: it is first assigned to its
        // field and then given a listener.
        View view2 = Utils.findRequiredView(view, R.id.not_applied, "field 'mNotAppliedATSv' and method 'onClicked'");
        target.mNotAppliedATSv = Utils.castView(view2, R.id.not_applied, "field 'mNotAppliedATSv'", AutoTopScreeningView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.rejected, "field 'mRejectedATSv' and method 'onClicked'");
        target.mRejectedATSv = Utils.castView(view2, R.id.rejected, "field 'mRejectedATSv'", AutoTopScreeningView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.already_applied, "field 'mAlreadyAppliedATSv' and method 'onClicked'");
        target.mAlreadyAppliedATSv = Utils.castView(view2, R.id.already_applied, "field 'mAlreadyAppliedATSv'", AutoTopScreeningView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mListRv = Utils.findRequiredViewAsType(view, R.id.rl_list, "field 'mListRv'", RecyclerView.class);
        target.listEmptyView = Utils.findRequiredViewAsType(view, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
        view2 = Utils.findRequiredView(view, R.id.tv_save, "field 'mSaveTv' and method 'onClicked'");
        target.mSaveTv = Utils.castView(view2, R.id.tv_save, "field 'mSaveTv'", Button.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mShareTip = Utils.findRequiredViewAsType(view, R.id.share_tip, "field 'mShareTip'", TextView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(view, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.bottomSaveLl = Utils.findRequiredViewAsType(view, R.id.bottom_ll, "field 'bottomSaveLl'", LinearLayout.class);
        // Back and search have no field; only their clicks are bound.
        view2 = Utils.findRequiredView(view, R.id.btn_back, "method 'onClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.btn_search, "method 'onClicked'");
        view2.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
