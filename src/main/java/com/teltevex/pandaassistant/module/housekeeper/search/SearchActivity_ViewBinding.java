/*
 * Binds SearchActivity's result list, refresh layout, input, clear icon and empty view from its
 * layout, and gives the clear icon, back button and search button debounced click listeners that
 * all call onButtonClick. Each lookup is required, so a missing id or a wrong widget type fails at
 * bind time with the quoted field or method name in the message.
 */
package com.teltevex.pandaassistant.module.housekeeper.search;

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

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity_ViewBinding(final SearchActivity target, View view) {
        target.searchRefresh = Utils.findRequiredViewAsType(view, R.id.house_keeper_search_refresh, "field 'searchRefresh'", SwipeRefreshLayout.class);
        target.searchListView = Utils.findRequiredViewAsType(view, R.id.house_keeper_search_list, "field 'searchListView'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'etSearch'", EditText.class);
        // iv_del is both a field and a click target, so it is looked up once and the same view is
        // cast into ivDel and given the listener.
        View view2 = Utils.findRequiredView(view, R.id.iv_del, "field 'ivDel' and method 'onButtonClick'");
        target.ivDel = Utils.castView(view2, R.id.iv_del, "field 'ivDel'", ImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        target.listEmptyView = Utils.findRequiredViewAsType(view, R.id.search_empty_view, "field 'listEmptyView'", LinearLayout.class);
        // btn_back and search_domestic need no field; they are bound here only to reach
        // onButtonClick.
        Utils.findRequiredView(view, R.id.btn_back, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.search_domestic, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButtonClick(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
