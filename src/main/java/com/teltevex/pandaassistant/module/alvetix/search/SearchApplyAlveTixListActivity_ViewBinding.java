/*
 * Binds the activity's fields to views found by id under the given root and routes clicks on seven
 * views to onClicked. Each lookup is required, and its description string names the field or
 * method in the error raised when the id is absent. Views that are both fields and click targets
 * are looked up once as View, then cast to the field type and given a listener. Every listener is
 * a debouncing ButterKnife listener, which drops a click that arrives while an earlier one is
 * still being handled.
 */
package com.teltevex.pandaassistant.module.alvetix.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class SearchApplyAlveTixListActivity_ViewBinding implements Unbinder {
    /**
     * All binding happens in the constructor, so source must already contain the inflated layout
     * with these ids.
     */
    public SearchApplyAlveTixListActivity_ViewBinding(final SearchApplyAlveTixListActivity target, View source) {
        // Fields without click handling are found and cast in one call.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search_name_phone, "field 'etSearch'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.not_applied, "field 'mNotAppliedATSv' and method 'onClicked'");
        target.mNotAppliedATSv = Utils.castView(view, R.id.not_applied, "field 'mNotAppliedATSv'", AutoTopScreeningView.class);
        // The listener forwards the clicked view, so onClicked can dispatch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rejected, "field 'mRejectedATSv' and method 'onClicked'");
        target.mRejectedATSv = Utils.castView(view, R.id.rejected, "field 'mRejectedATSv'", AutoTopScreeningView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.already_applied, "field 'mAlreadyAppliedATSv' and method 'onClicked'");
        target.mAlreadyAppliedATSv = Utils.castView(view, R.id.already_applied, "field 'mAlreadyAppliedATSv'", AutoTopScreeningView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mListRv'", RecyclerView.class);
        target.listEmptyView = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onClicked'");
        target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        target.bottomSaveLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll_save, "field 'bottomSaveLl'", LinearLayout.class);
        target.tabAlveTixStatus = Utils.findRequiredViewAsType(source, R.id.tab_door_pass_status, "field 'tabAlveTixStatus'", LinearLayout.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The back and search views get click listeners but no field, because the activity only
        // needs their clicks.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_domestic, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
    }

    /**
     * Does nothing: the fields keep their views and the listeners stay attached after this call.
     */
    @Override
    public void unbind() {
    }
}
