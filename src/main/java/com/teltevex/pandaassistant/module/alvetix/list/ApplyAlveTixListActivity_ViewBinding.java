package com.teltevex.pandaassistant.module.alvetix.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

/**
 * Assigns the activity's view fields by id and routes clicks on six views to onClicked.
 */
public class ApplyAlveTixListActivity_ViewBinding implements Unbinder {

    /**
     * onClicked switches on the clicked view's id, so every id bound here must have a matching
     * case there.
     */
    public ApplyAlveTixListActivity_ViewBinding(final ApplyAlveTixListActivity target, View view) {
        View view2 = c_2.c(view, R.id.not_applied, "field 'mNotAppliedATSv' and method 'onClicked'");
        target.mNotAppliedATSv = c_2.a(view2, R.id.not_applied, "field 'mNotAppliedATSv'", AutoTopScreeningView.class);
        view2.setOnClickListener(new b_2() {

            public void a(View v) {
                target.onClicked(v);
            }
        });
        view2 = c_2.c(view, R.id.rejected, "field 'mRejectedATSv' and method 'onClicked'");
        target.mRejectedATSv = c_2.a(view2, R.id.rejected, "field 'mRejectedATSv'", AutoTopScreeningView.class);
        view2.setOnClickListener(new b_2() {

            public void a(View v) {
                target.onClicked(v);
            }
        });
        view2 = c_2.c(view, R.id.already_applied, "field 'mAlreadyAppliedATSv' and method 'onClicked'");
        target.mAlreadyAppliedATSv = c_2.a(view2, R.id.already_applied, "field 'mAlreadyAppliedATSv'", AutoTopScreeningView.class);
        view2.setOnClickListener(new b_2() {

            public void a(View v) {
                target.onClicked(v);
            }
        });
        // These views get no click handling and are only assigned to fields.
        target.mRefresh = c_2.d(view, R.id.srl_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mListRv = c_2.d(view, R.id.rl_list, "field 'mListRv'", RecyclerView.class);
        target.listEmptyView = c_2.d(view, R.id.list_empty_view, "field 'listEmptyView'", LinearLayout.class);
        view2 = c_2.c(view, R.id.tv_save, "field 'mSaveTv' and method 'onClicked'");
        target.mSaveTv = c_2.a(view2, R.id.tv_save, "field 'mSaveTv'", Button.class);
        view2.setOnClickListener(new b_2() {

            public void a(View v) {
                target.onClicked(v);
            }
        });
        target.mShareTip = c_2.d(view, R.id.share_tip, "field 'mShareTip'", TextView.class);
        target.emptyTitle = c_2.d(view, R.id.empty_title, "field 'emptyTitle'", TextView.class);
        target.bottomSaveLl = c_2.d(view, R.id.bottom_ll, "field 'bottomSaveLl'", LinearLayout.class);
        // Back and search have no field; only their clicks are bound.
        view2 = c_2.c(view, R.id.btn_back, "method 'onClicked'");
        view2.setOnClickListener(new b_2() {

            public void a(View v) {
                target.onClicked(v);
            }
        });
        view2 = c_2.c(view, R.id.btn_search, "method 'onClicked'");
        view2.setOnClickListener(new b_2() {

            public void a(View v) {
                target.onClicked(v);
            }
        });
    }

    /**
     * Does nothing, so fields and listeners stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
