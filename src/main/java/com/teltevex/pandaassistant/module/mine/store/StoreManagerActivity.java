/*
 * Lists the user's stores page by page, with pull-to-refresh and load-more, and opens
 * AddStoreActivity to edit a tapped store or add a new one. requestStoreList sets pageNum and the
 * isRefresh flag, then asks the presenter for that page. The presenter answers through
 * showStoreList or showError, and both read isRefresh to decide whether to replace the list or
 * append to it. A RefreshStoreList event on EventBus reloads from page 1; the subscription is made
 * in onStart and dropped in onDestroy.
 */
package com.teltevex.pandaassistant.module.mine.store;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.store.branch.StoreListAdapter;
import app.store.branch.StoreListPresenter;
import app.store.branch.StoreListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.StoreListBean;
import com.teltevex.pandaassistant.bean.StoreListItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshStoreList;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uniform.custom.activity.BaseMVPActivity;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

/**
 * 门店管理
 */
public class StoreManagerActivity extends BaseMVPActivity<StoreListPresenter> implements StoreListView {

    @BindView(R.id.tv_store_number)
    public TextView mStoreTotalTv;
    @BindView(R.id.srl_store_list_refresh)
    public SwipeRefreshLayout mStoreListRefresh;
    @BindView(R.id.rl_store_list)
    public RecyclerView mStoreListRv;
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;

    /**
     * Created in initView with no data; setNewInstance replaces its items on a refresh and addData
     * appends them on a load-more.
     */
    public StoreListAdapter storeAdapter;
    /**
     * The page requested last: 1 after a refresh, and raised by one before each load-more, so
     * after pages 1 and 2 have loaded the next load-more asks for 3.
     */
    public int pageNum = 1;
    /**
     * Mode of the latest request. Both response callbacks branch on it, so requestStoreList sets
     * it before calling the presenter.
     */
    public boolean isRefresh;

    @Override
    public void showError(String error) {
        // Only a refresh failure swaps the list for the empty view; a failed load-more keeps the
        // list, steps pageNum back and marks the footer failed.
        if (isRefresh) {
            mStoreListRefresh.setRefreshing(false);
            mStoreListRv.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Undoing the increment makes a retried load-more ask for the same page: a request for
            // page 3 that fails sets pageNum back to 2, and the next attempt asks for 3 again.
            pageNum--;
            storeAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_store_manager;
    }

    public void hideLoading() {
        LoadingUtils.hide();
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        storeAdapter = new StoreListAdapter(this, null);
        mStoreListRv.setLayoutManager(new LinearLayoutManager(this));
        mStoreListRv.setAdapter(storeAdapter);
        // A tap passes the tapped store to AddStoreActivity, while the add button passes null.
        storeAdapter.setOnItemClickListener((adapter, view, position) -> {
            StoreListItemBean itemBean = (StoreListItemBean) adapter.getData().get(position);
            AddStoreActivity.start(StoreManagerActivity.this, itemBean);
        });
        storeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestStoreList(false);
            }
        });
        mStoreListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    requestStoreList(true);
                }
            }
        });
        // The first page is requested in refresh mode as soon as the views are set up.
        requestStoreList(true);
    }

    @Override
    public void showStoreList(StoreListBean listBeans) {
        List<StoreListItemBean> storeListBeans = listBeans.getList();
        // Load-more stays on only while the server reports more pages. With
        // setEnableLoadMoreIfNotFullPage(false), a short first page that doesn't fill the screen
        // doesn't start a load-more by itself.
        storeAdapter.getLoadMoreModule().setEnableLoadMore(!listBeans.isIsLastPage());
        storeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        if (isRefresh) {
            mStoreListRefresh.setRefreshing(false);
            if (listBeans.getList() != null && listBeans.getList().size() > 0) {
                // The count shown is the server's total, not the number of rows loaded; a total of
                // 25 with a first page of 10 reads 共25家门店. Only a non-empty refresh updates it.
                int total = listBeans.getTotal();
                mStoreTotalTv.setText("共" + total + "家门店");
                listEmptyView.setVisibility(View.GONE);
                mStoreListRefresh.setVisibility(View.VISIBLE);
                mStoreListRv.setVisibility(View.VISIBLE);
                storeAdapter.setNewInstance(storeListBeans);
            } else {
                // An empty first page hides the list and shows listEmptyView; the refresh layout
                // stays, so the list can be pulled again.
                listEmptyView.setVisibility(View.VISIBLE);
                mStoreListRv.setVisibility(View.GONE);
            }
        } else {
            storeAdapter.addData(storeListBeans);
        }
        // loadMoreEnd marks the footer as having no further pages; loadMoreComplete readies it for
        // the next one.
        if (listBeans.isIsLastPage()) {
            storeAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            storeAdapter.getLoadMoreModule().loadMoreComplete();
        }
        hideLoading();
    }

    @Override
    public StoreListPresenter createPresenter() {
        return new StoreListPresenter(this);
    }

    public void requestStoreList(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            pageNum = 1;
        } else {
            pageNum++;
        }
        // No filters are sent, so pageNum is the only thing that differs between requests.
        HashMap<String, String> params = new HashMap<>();
        mPresenter.loadStoreList(pageNum, params);
    }

    @OnClick({R.id.btn_back, R.id.btn_add})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                AddStoreActivity.start(this, null);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshStoreListEvent(RefreshStoreList event) {
        requestStoreList(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns, and EventBus throws on a second
        // register of the same subscriber, so the check is needed. Staying registered while
        // stopped lets events posted from other screens reach this list.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
