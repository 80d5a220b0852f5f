/*
 * Lets the user tick stores in a paged list and returns the ticked ones to the calling activity.
 * The caller supplies a mode flag and a list of store ids that were already chosen, and that list
 * is handed to the adapter. Tapping an item toggles its selection. loadStoreList tracks the page
 * and the refresh state, and the presenter answers with showStoreList or showMessage. The
 * adapter's load-more module asks for further pages and is told when the last page has been
 * reached. Confirm builds the result from every loaded item whose select flag is set.
 */
package com.teltevex.pandaassistant.module.mine.staff;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.StoreListBean;
import com.teltevex.pandaassistant.bean.StoreListItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.staff.StoreSelectAdapter;
import app.staff.StoreListPresenter;
import app.staff.StoreListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

public class StoreSelectActivity extends BaseMVPActivity<StoreListPresenter> implements StoreListView {
    @BindView(R.id.srl_store_list_refresh)
    public SwipeRefreshLayout mStoreListRefresh;
    @BindView(R.id.rl_store_list)
    public RecyclerView mStoreListRv;
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;
    /**
     * Holds every loaded page in order; submitSelection reads its data to build the result.
     */
    public StoreSelectAdapter storeAdapter;
    /**
     * Current page; showMessage decrements it when a load-more fails, so the retry asks for the
     * same page again.
     */
    public int page = 1;
    public boolean refreshing;
    /**
     * Mode read from the launching intent, defaulting to 0; confirm returns a result only when it
     * is 1 or 2.
     */
    public int flag = 0;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_store_list_select;
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        this.flag = intent.getIntExtra("flag", 0);
        int adminId = intent.getIntExtra("adminId", 0);
        // Ids the caller chose earlier; the extra must be present, because size() is called on it
        // straight away.
        final List<Integer> mAddStoreData = intent.getIntegerArrayListExtra("input");
        for (int i = 0; i < mAddStoreData.size(); i++) {
            LogUtil.i("idlist=======" + mAddStoreData.get(i));
        }
        storeAdapter = new StoreSelectAdapter(this, null, mAddStoreData);
        mStoreListRv.setLayoutManager(new LinearLayoutManager(this));
        mStoreListRv.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                storeAdapter.toggleSelection(position);
            }
        });
        // Reaching the end of the list asks for the next page; refresh and load-more share page
        // and refreshing, so a refresh resets page to 1.
        storeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadStoreList(false);
            }
        });
        mStoreListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    loadStoreList(true);
                }
            }
        });
        loadStoreList(true);
    }

    @Override
    public StoreListPresenter createPresenter() {
        return new StoreListPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        if (refreshing) {
            mStoreListRefresh.setRefreshing(false);
            mStoreListRv.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Example: the request for page 3 fails, page falls back to 2, and the next load-more
            // increments it to 3 again.
            page--;
            storeAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showStoreList(StoreListBean bean) {
        List<StoreListItemBean> list = bean.getList();
        // Load-more stays enabled only while the response says more pages exist, and it is not
        // offered when the first page does not fill the screen.
        storeAdapter.getLoadMoreModule().setEnableLoadMore(!bean.isIsLastPage());
        storeAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        if (refreshing) {
            mStoreListRefresh.setRefreshing(false);
            if (bean.getList() != null && bean.getList().size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                mStoreListRv.setVisibility(View.VISIBLE);
                storeAdapter.setNewInstance(list);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                mStoreListRv.setVisibility(View.GONE);
                // An empty result replaces the adapter data with a new empty list, so stores from
                // the previous refresh can no longer be selected.
                storeAdapter.setNewInstance(new ArrayList<StoreListItemBean>());
            }
        } else {
            // Results that are not from a refresh are added after the pages already shown.
            storeAdapter.addData(list);
        }
        // loadMoreEnd marks the end of the data; loadMoreComplete lets the module request another
        // page.
        if (bean.isIsLastPage()) {
            storeAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            storeAdapter.getLoadMoreModule().loadMoreComplete();
        }
        hideLoading();
    }

    /**
     * 获取门店列表
     */
    public void loadStoreList(boolean flag) {
        refreshing = flag;
        if (flag) {
            page = 1;
        } else {
            page++;
        }
        HashMap<String, String> param = new HashMap<>();
        presenter.loadStoreList(page, param);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                if (flag == 1) {
                    submitSelection();
                } else if (flag == 2) {

                    submitSelection();
                }
                break;
        }
    }

    public final void submitSelection() {
        // Selections from every loaded page are included, in list order; an empty selection still
        // returns RESULT_OK with an empty list.
        List<StoreListItemBean> mStoreList = storeAdapter.getData();
        List<StoreListItemBean> mSelectStoreList = new ArrayList<>();
        for (int i = 0; i < mStoreList.size(); i++) {
            if (mStoreList.get(i).isSelect()) {
                mSelectStoreList.add(mStoreList.get(i));
            }
        }
        // The list is passed as Serializable, so each StoreListItemBean must be serializable for
        // the intent to carry it.
        setResult(Activity.RESULT_OK, new Intent().putExtra("list", (Serializable) mSelectStoreList));
        this.finish();
    }

    public void hideLoading() {
        LoadingUtils.dismiss();
    }
}
