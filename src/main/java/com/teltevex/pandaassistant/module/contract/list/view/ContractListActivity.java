/*
 * Shows the paged contract list with pull-to-refresh and load-more, and links to contract search,
 * adding a contract and the schedule page. loadData sets the page and the isRefresh flag, then
 * asks ContractListPresenter for that page; the presenter answers through showContracts or
 * showError, and both read isRefresh to decide whether to replace or append rows. A
 * RefreshContractList event on EventBus reloads from page one, and the activity stays subscribed
 * from initView until onDestroy.
 */
package com.teltevex.pandaassistant.module.contract.list.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractListBean;
import com.teltevex.pandaassistant.bean.event.RefreshContractList;
import com.teltevex.pandaassistant.module.contract.add.AddContractActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.contract.list.search.ContractSearchActivity;
import com.teltevex.pandaassistant.module.contract.scheduletable.view.ScheduleH5TableActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.contract.adapter2.ContractListAdapter;
import app.contract.presenter.ContractListPresenter;
import app.contract.view.ContractListView;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import uniform.custom.utils.StatusBarUtils;
import uniform.custom.activity.BaseMVPActivity;

@SuppressLint("NonConstantResourceId")
public class ContractListActivity extends BaseMVPActivity<ContractListPresenter> implements ContractListView {

    // 页码
    public int page = 1;

    /**
     * Views are bound through ContractListActivity_ViewBinding, which assigns them before initView
     * uses them.
     */
    @BindView(R.id.house_keeper_search_list)
    public RecyclerView contractListView;

    @BindView(R.id.house_keeper_search_refresh)
    public SwipeRefreshLayout contractListRefresh;

    @BindView(R.id.et_search)
    public TextView mSearchEt;

    public ContractListAdapter adapter;
    @BindView(R.id.search_empty_view)
    public LinearLayout listEmptyView;

    /**
     * Records whether the latest request was a refresh or a load-more; showContracts and showError
     * both branch on it.
     */
    public boolean isRefresh;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContractListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_contract_list;
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//加入订阅者
        }
        setupViews();
        loadData(true);
    }

    @Override
    public ContractListPresenter createPresenter() {
        return new ContractListPresenter(this);
    }

    public final void setupViews() {
        adapter = new ContractListAdapter(this, null);

        contractListView.setLayoutManager(new LinearLayoutManager(this));
        contractListView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContractListBean.ContractListItemBean itemBean = (ContractListBean.ContractListItemBean) adapter.getData().get(position);
                ContractDetailActivity.startContractDetail(ContractListActivity.this, "" + itemBean.getId());
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page by incrementing page in loadData.
                loadData(false);
            }
        });

        contractListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    loadData(true);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showContracts(ContractListBean contractListBean) {

        List<ContractListBean.ContractListItemBean> dataList = contractListBean.getList();

        // Load-more is turned on only while the server says more pages exist, and it will not fire
        // automatically when the first page is too short to fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMore(!contractListBean.isIsLastPage());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        // A refresh with rows replaces the adapter's data; with a null or empty list it hides the
        // list and shows the empty view instead. A load-more result is appended.
        if (isRefresh) {
            contractListRefresh.setRefreshing(false);
            if (contractListBean.getList() != null && contractListBean.getList().size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                contractListView.setVisibility(View.VISIBLE);
                adapter.setNewInstance(dataList);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                contractListView.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(dataList);
        }
        // loadMoreEnd shows the no-more-data state and stops further loading; loadMoreComplete
        // lets the next scroll to the bottom request another page.
        if (contractListBean.isIsLastPage()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        hideLoading();
    }

    public void loadData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        // A refresh always restarts at page 1, while load-more increments, so after pages 1 and 2
        // the next load-more requests page 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // The search text is always empty here; keyword searches are made in
        // ContractSearchActivity.
        presenter.loadContracts(page, "");
    }

    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils.show(msg);
        // A failed refresh hides the list and shows the empty view. A failed load-more rolls page
        // back, so if page 3 fails, page returns to 2 and the retry asks for page 3 again.
        if (isRefresh) {
            contractListRefresh.setRefreshing(false);
            contractListView.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.et_search, R.id.btn_back, R.id.ll_add_contract, R.id.tv_schedule})
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // The search field works as a button that opens the separate search screen rather
                // than filtering this list.
                ContractSearchActivity.start(this);
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_add_contract:
                AddContractActivity.start(this, null);
                break;
            case R.id.tv_schedule:
                //进入排班H5
                ScheduleH5TableActivity.launch(this);
                break;
        }
    }

    /**
     * 接收订阅消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(RefreshContractList message) {
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in initView so the destroyed activity no
        // longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
