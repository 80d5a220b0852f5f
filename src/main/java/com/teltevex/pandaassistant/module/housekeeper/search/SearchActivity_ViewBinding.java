package com.teltevex.pandaassistant.module.housekeeper.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.teltevex.jiafuassistant.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity_ViewBinding(final SearchActivity target, View view) {
        target.searchRefresh = c_2.d(view, R.id.house_keeper_search_refresh, "field 'searchRefresh'", SwipeRefreshLayout.class);
        target.searchListView = c_2.d(view, R.id.house_keeper_search_list, "field 'searchListView'", RecyclerView.class);
        target.etSearch = c_2.d(view, R.id.et_search, "field 'etSearch'", EditText.class);
        // iv_del is both a field and a click source, so one lookup serves both.
        View view2 = c_2.c(view, R.id.iv_del, "field 'ivDel' and method 'onButtonClick'");
        target.ivDel = c_2.a(view2, R.id.iv_del, "field 'ivDel'", ImageView.class);
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonClick(view);
            }
        });
        target.listEmptyView = c_2.d(view, R.id.search_empty_view, "field 'listEmptyView'", LinearLayout.class);
        // btn_back and search_domestic have no field; they exist only as click sources.
        c_2.c(view, R.id.btn_back, "method 'onButtonClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonClick(view);
            }
        });
        c_2.c(view, R.id.search_domestic, "method 'onButtonClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.onButtonClick(view);
            }
        });
    }
}
