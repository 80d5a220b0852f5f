/*
 * Runs a paged customer search driven by the text in the search box, showing results in a list
 * with pull-to-refresh and load-more. The search button and a pull-down both call loadCustomers
 * with a refresh flag, which records the mode in refreshing and picks the page in pageIndex before
 * asking the presenter for that page. The presenter answers through showCustomerList or showError,
 * and both read the same two fields to decide whether to replace the list or append to it, and on
 * failure whether to show the empty view or undo the page step.
 */
package com.teltevex.pandaassistant.module.customer.search;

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
import com.teltevex.pandaassistant.bean.CustomerItemBean;
import com.teltevex.pandaassistant.bean.CustomerListBean;
import com.teltevex.pandaassistant.module.customer.detail.view.CustomerDetailActivity;

import app.customer.adapter.CustomerAdapter;
import app.customer.search.CustomerSearchPresenter;
import app.customer.search.CustomerSearchView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.main.core.util.KeyboardUtils;
import app.util.ToastUtils;

import java.util.List;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

@SuppressLint("NonConstantResourceId")
public class CustomerSearchActivity extends BaseMVPActivity<CustomerSearchPresenter> implements CustomerSearchView {

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_del)
    public ImageView ivDel;
    @BindView(R.id.search_empty_view)
    public LinearLayout listEmptyView;
    @BindView(R.id.house_keeper_search_list)
    public RecyclerView searchListView;
    @BindView(R.id.house_keeper_search_refresh)
    public SwipeRefreshLayout searchRefresh;

    /**
     * Created in initRecyclerView with no data, so the first refresh fills it through
     * setNewInstance.
     */
    public CustomerAdapter adapter;

    /**
     * Mode of the request in flight, read by both callbacks: true replaces the list, false appends
     * a page.
     */
    public boolean refreshing;
    /**
     * Page of the last request, starting at 1. Load-more adds one before the request and showError
     * takes it back if the request fails.
     */
    public int pageIndex = 1;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_customer_search;
    }

    @Override
    public void showError(String error) {
        hideLoading();
        ToastUtils.show(error);
        // A failed refresh hides the list and shows the empty view, so results from an earlier
        // search are not shown.
        if (refreshing) {
            searchRefresh.setRefreshing(false);
            searchListView.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Undoing the step lets the next load-more ask for the same page again: a failure on
            // page 3 sets it back to 2, and the next load-more asks for 3 again.
            pageIndex = pageIndex - 1;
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
    public void initData(Intent initParam) {

        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initRecyclerView();
        initSearchListeners();
        KeyboardUtils.showKeyboard(etSearch);
    }

    @Override
    public CustomerSearchPresenter createPresenter() {
        return new CustomerSearchPresenter(this);
    }

    public final void initRecyclerView() {

        adapter = new CustomerAdapter(this, null);
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter passed in is this list's own adapter, so position indexes its
                // current data.
                CustomerItemBean customerItemBean = (CustomerItemBean) adapter.getData().get(position);
                Intent intent = new Intent(CustomerSearchActivity.this, CustomerDetailActivity.class);
                // The id goes out as a string, made by joining it with an empty string.
                intent.putExtra("customer_id", customerItemBean.getId() + "");
                startActivity(intent);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCustomers(false);
            }
        });

        searchRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    loadCustomers(true);
                }
            }
        });
    }

    @Override
    public void showCustomerList(CustomerListBean customerListBean) {

        List<CustomerItemBean> customerList = customerListBean.getList();

        // Load-more stays on only while the server says more pages exist.
        adapter.getLoadMoreModule().setEnableLoadMore(!customerListBean.isIsLastPage());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        if (refreshing) {
            searchRefresh.setRefreshing(false);

            // On an empty refresh the adapter keeps its old rows, but they are hidden behind the
            // empty view.
            if (customerListBean.getList() != null &&
                    customerListBean.getList().size() > 0) {

                listEmptyView.setVisibility(View.GONE);
                searchListView.setVisibility(View.VISIBLE);
                adapter.setNewInstance(customerList);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                searchListView.setVisibility(View.GONE);
            }
        } else {
            // A load-more page is added after the rows already shown.
            adapter.addData(customerList);
        }

        // loadMoreEnd marks the list as finished. loadMoreComplete lets the next scroll to the
        // bottom trigger onLoadMore again.
        if (customerListBean.isIsLastPage()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        // Closes the dialog that showLoading opens; showError closes it too.
        hideLoading();
    }

    public void loadCustomers(boolean refresh) {

        // Empty input sends no request and leaves refreshing and pageIndex as they were.
        if (etSearch.getText().toString().length() <= 0) {
            ToastUtils.show("请先输入姓名或者号码");
            searchRefresh.setRefreshing(false);
            // On the load-more path the footer is set to failed so it does not keep spinning.
            if (!refresh) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }

        // Set before the request, because the presenter's callbacks use this value to choose how
        // to treat the result.
        refreshing = refresh;

        // A refresh starts again from the first page, otherwise the next page is requested
        if (refreshing) {
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }
        presenter.searchCustomers(pageIndex, etSearch.getText().toString());
    }

    public void initSearchListeners() {

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is shown only while there is text to clear.
                if (TextUtils.isEmpty(editable)) {
                    ivDel.setVisibility(View.INVISIBLE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }
        });

        // When the box has no focus the delete icon is hidden; when it gains focus, the icon shows
        // again only if there is text.
        etSearch.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (etSearch.getText().length() <= 0) {
                    ivDel.setVisibility(View.INVISIBLE);
                } else {
                    if (ivDel.getVisibility() != View.VISIBLE) {
                        ivDel.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivDel.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.search_domestic, R.id.iv_del})
    public void onButtonClick(View view) {

        switch (view.getId()) {
            case R.id.search_domestic:
                // A new search always starts again from page 1 in refresh mode.
                loadCustomers(true);
                break;
            case R.id.iv_del:
                // Clearing the text also runs afterTextChanged, which hides the delete icon.
                etSearch.setText("");
                break;
            case R.id.btn_back:
                // Hides the soft keyboard before closing, since initData opened it.
                KeyboardUtils.hideKeyboard(searchListView);
                finish();
                break;
        }
    }
}
