/*
 * Drives a searchable, paged list screen. Every fetch goes through reloadData, which sets pageNum
 * and isRefresh and then calls the subclass's loadPage. showData or showError then handle the
 * outcome, and both read isRefresh to choose between replacing the list and appending a page. A
 * second reloadData before the first answer overwrites that shared mode. The adapter that every
 * paging call uses only exists once initList has run from init.
 */
package com.teltevex.pandaassistant.module.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;
import com.teltevex.jiafuassistant.R;

import java.util.List;

import mvp.base.BaseView;
import framework.common.mvp.MvpPresenter;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

/**
 * Base for search screens. Subclasses supply the adapter, the item click handling and loadPage.
 * This class tracks paging and swaps between the list and the empty view.
 */
@SuppressLint("NonConstantResourceId")
public abstract class BaseSearchActivity<T extends MvpPresenter> extends BaseMVPActivity<T>
        implements BaseView {

    /**
     * One-based page index for loadPage to read. A refresh resets it to 1, and each load-more
     * advances it by one before the request.
     */
    public int pageNum = 1;

    @BindView(R.id.house_keeper_search_list)
    public RecyclerView searchListView;
    @BindView(R.id.house_keeper_search_refresh)
    public SwipeRefreshLayout searchRefresh;
    @BindView(R.id.search_empty_view)
    public LinearLayout listEmptyView;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_del)
    public ImageView ivDel;

    /**
     * Created by initList from createAdapter. showData, showError and the load-more callback all
     * dereference it, so nothing may use it before init has run.
     */
    public BaseQuickAdapter adapter;

    /**
     * Set by reloadData before loadPage runs. showData and showError read it to decide between
     * replacing the list and appending to it.
     */
    public boolean isRefresh;

    public void showError(String msg) {
        hideLoading();
        ToastUtils.show(msg);
        if (isRefresh) {
            searchRefresh.setRefreshing(false);
            searchListView.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Undoes the increment made by reloadData so a retry asks for the same page. At
            // pageNum 3, load-more raises it to 4, the failure returns it to 3, and the next
            // load-more requests 4 again.
            pageNum--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    public void showLoading() {
        LoadingUtils.show(this);
    }

    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_house_keeper_search;
    }

    @Override
    public void init(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initList();
        initSearchInput();
        KeyboardUtils.showSoftInput(etSearch);
    }

    /**
     * The mode is stored before loadPage because its result is handled later through this flag.
     */
    public void reloadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh restarts at page 1. Otherwise the page advances, for example from 2 to 3,
        // before loadPage reads pageNum.
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        loadPage();
    }

    public String getSearchText() {
        return etSearch.getText().toString();
    }

    public EditText getEtSearch() {
        return etSearch;
    }

    /**
     * 初始化search列表
     */
    public final void initList() {
        adapter = createAdapter();
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchListView.setAdapter(adapter);
        // Reaching the end of the list triggers an append. showData later enables or disables this
        // according to isEnd.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                reloadData(false);
            }
        });
        searchRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    reloadData(true);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BaseSearchActivity.this.onItemClick(adapter, view, position);
            }
        });
    }

    /**
     * Called from initList. The returned adapter must offer getLoadMoreModule, since every paging
     * step goes through it.
     */
    public abstract BaseQuickAdapter createAdapter();

    public abstract void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    /**
     * Runs after reloadData has set pageNum and isRefresh, so it can read both along with
     * getSearchText.
     */
    public abstract void loadPage();

    @OnClick
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_del:
                // Clearing the text calls reloadData directly, so unlike search it loads page 1
                // with an empty query.
                etSearch.setText("");
                reloadData(true);
                break;
            case R.id.search_domestic:
                search(true);
                break;
        }
    }

    public void search(boolean isRefresh) {
        // An empty box only raises a toast and issues no request, so pageNum and isRefresh keep
        // their old values.
        if (etSearch.getText().toString().length() > 0) {
            reloadData(isRefresh);
        } else {
            ToastUtils.show("请先输入姓名或者号码");
        }
    }

    public void showData(List data, boolean isEnd) {
        // isEnd decides whether scrolling can request another page. Auto-loading when the first
        // page does not fill the screen is always turned off.
        adapter.getLoadMoreModule().setEnableLoadMore(!isEnd);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        if (isRefresh) {
            searchRefresh.setRefreshing(false);
            // A refresh that returns null or no rows hides the list and shows the empty view,
            // without replacing the adapter's data.
            if (data == null || data.size() <= 0) {
                listEmptyView.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
            } else {
                listEmptyView.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);
                adapter.setNewInstance(data);
            }
        } else {
            adapter.addData(data);
        }
        // loadMoreEnd marks the list as finished, while loadMoreComplete lets the next scroll to
        // the bottom fetch again.
        if (isEnd) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        hideLoading();
    }

    public void initSearchInput() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    ivDel.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }
        });
        // Focus also governs the clear icon. Losing focus always hides it, and gaining focus shows
        // it only when the box holds text.
        etSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etSearch.getText().length() <= 0) {
                    ivDel.setVisibility(View.GONE);
                } else if (ivDel.getVisibility() != View.VISIBLE) {
                    ivDel.setVisibility(View.VISIBLE);
                }
            } else {
                ivDel.setVisibility(View.GONE);
            }
        });
    }
}
