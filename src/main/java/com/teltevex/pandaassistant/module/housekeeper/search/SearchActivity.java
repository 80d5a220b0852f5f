/*
 * Runs a paged search for housekeeping staff by name or number: search() checks the input, sets
 * the page and mode, and asks SearchPresenter for one page, and the presenter answers through
 * onListLoaded or showError. The shared fields pageIndex and isRefreshing carry the request's
 * state into those callbacks, which either replace the rows (a refresh from page 1) or append to
 * them (a load-more). Pull-to-refresh and the search button start a refresh, reaching the list's
 * end starts a load-more, and tapping a row opens the detail page for that person. A clear icon
 * beside the input tracks whether it holds text and has focus.
 */
package com.teltevex.pandaassistant.module.housekeeper.search;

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

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;

import belreria.adapter.HouseKeeperListAdapter;
import app.core.main.module.housekeeper.search.SearchPresenter;
import app.core.main.module.housekeeper.search.SearchView;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

/**
 * Title: 家政人员
 * <p>
 * Description: 家政人员 搜索 页面
 */
@SuppressLint("NonConstantResourceId")
public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements SearchView {

    @BindView(R.id.house_keeper_search_refresh)
    public SwipeRefreshLayout searchRefresh;
    @BindView(R.id.house_keeper_search_list)
    public RecyclerView searchListView;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.search_empty_view)
    public LinearLayout listEmptyView;

    /**
     * 适配器
     */
    public HouseKeeperListAdapter adapter;
    /**
     * Number of the page last requested, starting at 1; search() moves it before the request goes
     * out and showError moves it back on a failed load-more.
     */
    public int pageIndex = 1;
    /**
     * True while the pending request is a refresh; the callbacks read it to choose between
     * replacing and appending rows.
     */
    public boolean isRefreshing;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_house_keeper_search;
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils.show(msg);
        // A failed refresh stops the spinner and shows the empty view in place of the list.
        if (isRefreshing) {
            searchRefresh.setRefreshing(false);
            searchListView.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            // search(false) already advanced the page, so it is rolled back: if loading page 3
            // fails, pageIndex returns to 2 and the next load-more asks for page 3 again, while
            // loadMoreFail lets the user retry from the list footer.
            pageIndex -= 1;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initRecyclerView();//初始化列表
        initSearchListeners();
        KeyboardUtils.showSoftInput(etSearch);
    }

    @Override
    public void onListLoaded(HouseKeeperListBean houseKeeperListBean) {
        List<HouseKeeperListItemBean> list = houseKeeperListBean.getList();
        // Load-more stays on only while the server reports further pages;
        // setEnableLoadMoreIfNotFullPage(false) keeps a short first page that does not fill the
        // screen from triggering a load by itself.
        adapter.getLoadMoreModule().setEnableLoadMore(!houseKeeperListBean.isIsLastPage());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        if (isRefreshing) {
            searchRefresh.setRefreshing(false);
            // On refresh, a null or empty page shows the empty view and only a non-empty page
            // replaces the adapter's rows.
            if (houseKeeperListBean.getList() != null && houseKeeperListBean.getList().size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);
                adapter.setNewInstance(list);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
            }
        } else {
            // Load-more results are appended after the rows already shown.
            adapter.addData(list);
        }
        // loadMoreEnd marks the footer as having no more data, while loadMoreComplete readies it
        // for the next page.
        if (houseKeeperListBean.isIsLastPage()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        //隐藏加载
        hideLoading();
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        // The adapter starts with no data; rows arrive through setNewInstance or addData in
        // onListLoaded.
        adapter = new HouseKeeperListAdapter(this, null);
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                HouseKeeperListItemBean item = (HouseKeeperListItemBean) baseQuickAdapter.getData().get(i);
                Intent intent = new Intent(SearchActivity.this, HouseKeeperDetailActivity.class);
                // The detail page receives the id as a string, built by concatenating getId() onto
                // an empty string.
                intent.putExtra("id", "" + item.getId());
                startActivity(intent);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reaching the list's end requests the next page through the same path as a typed
                // search.
                search(false);
            }
        });
        searchRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    search(true);
                }
            }
        });
    }

    /**
     * 条件搜索
     *
     * @param isRefresh 是否从第一页重新加载
     */
    public void search(boolean isRefresh) {
        // Only a zero-length input is rejected, so spaces still count as a query; the indicator
        // that was started (refresh spinner or load-more footer) is stopped, and neither pageIndex
        // nor isRefreshing changes.
        if (etSearch.getText().toString().length() <= 0) {
            ToastUtils.show("请先输入姓名或者号码");
            if (isRefresh) {
                searchRefresh.setRefreshing(false);
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        // The mode is recorded before the request so the callbacks can tell a refresh from a
        // load-more.
        isRefreshing = isRefresh;
        if (isRefresh) {
            // A refresh restarts at page 1; a load-more after pages 1 and 2 asks for page 3.
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }
        presenter.searchHouseKeepers(pageIndex, etSearch.getText().toString());
    }

    public void initSearchListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the icon's layout space, so the input does not shift as text
                // comes and goes.
                if (TextUtils.isEmpty(s)) {
                    ivDel.setVisibility(View.INVISIBLE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }
        });

        // On gaining focus the icon shows only if there is text; losing focus always hides it.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // 此处为得到焦点时的处理内容
                if (etSearch.getText().length() <= 0) {
                    ivDel.setVisibility(View.INVISIBLE);
                } else if (ivDel.getVisibility() != View.VISIBLE) {
                    ivDel.setVisibility(View.VISIBLE);
                }
            } else {
                // 此处为失去焦点时的处理内容
                ivDel.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 返回、清除搜索内容、查询
     *
     * @param view 被点击的控件
     */
    @OnClick({R.id.btn_back, R.id.iv_del, R.id.search_domestic})
    public void onButtonClick(View view) {
        // The clicked view's id picks the action; these three ids are wired to this method by
        // SearchActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_del:
                // Emptying the text fires afterTextChanged, which hides the clear icon.
                etSearch.setText("");
                break;
            case R.id.search_domestic://查询
                // The search button always starts over from page 1.
                search(true);
                break;

        }
    }

}
