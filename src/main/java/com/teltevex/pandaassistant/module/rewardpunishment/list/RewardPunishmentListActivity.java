/*
 * Shows the list of reward and punishment records and keeps it current. initView wires up the
 * adapter, the row tap to the detail screen and pull-to-refresh, then makes the first request.
 * requestList records whether the call is a refresh and picks a page, then asks the presenter. The
 * presenter answers through showRewardList or showError, and both use mIsRefreshing to decide
 * whether to touch the views. A RefreshRewardPunishmentList event posted on EventBus triggers a
 * fresh refresh. The activity is registered for these events from onStart until onDestroy.
 */
package com.teltevex.pandaassistant.module.rewardpunishment.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.RewardPunishmentListItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshRewardPunishmentList;
import com.teltevex.pandaassistant.module.rewardpunishment.add.AddRewardPunishmentInfoActivity;
import com.teltevex.pandaassistant.module.rewardpunishment.detail.RewardPunishmentInfoDetailActivity;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import org.greenrobot.eventbus.ThreadMode;

import app.reward.list.RewardListAdapter;
import app.reward.list.RewardListPresenter;
import app.reward.list.RewardListView;
import uniform.custom.activity.BaseMVPActivity;

/**
 * 奖惩列表
 */
public class RewardPunishmentListActivity extends BaseMVPActivity<RewardListPresenter> implements RewardListView {

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.rl_list)
    public RecyclerView mListRv;
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;

    /**
     * Reset to 1 on a refresh and increased by one on any other request; it is the only value sent
     * that changes between requests.
     */
    public int mPage = 1;
    public RewardListAdapter mAdapter;
    /**
     * Set by requestList and read by the result callbacks. While it is false, results change only
     * the load-more state and never the list or its visibility.
     */
    public boolean mIsRefreshing;


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RewardPunishmentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_reward_punishment_list;
    }

    @Override
    public RewardListPresenter createPresenter() {
        return new RewardListPresenter(this);
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);

        // The adapter starts with no data and is first filled by setNewInstance after a non-empty
        // refresh.
        mAdapter = new RewardListAdapter(this, null);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(mAdapter);

        // Only taps on child views registered in the adapter fire this. The bean at that position
        // is passed to the detail screen.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                RewardPunishmentListItemBean data = (RewardPunishmentListItemBean) adapter.getData().get(position);
                RewardPunishmentInfoDetailActivity.start(RewardPunishmentListActivity.this, data);
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    requestList(true);
                }
            }
        });

        // The first load runs as a refresh, so it asks for page 1.
        requestList(true);
    }

    /**
     * Both buttons share one handler and are told apart by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_add})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                AddRewardPunishmentInfoActivity.launch(this);
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * On a failed refresh the spinner stops, the list is hidden and the empty view is shown.
     */
    @Override
    public void showError(String msg) {
        // Errors outside a refresh leave the spinner and the visibility as they are.
        if (mIsRefreshing) {
            mRefresh.setRefreshing(false);
            mListRv.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showRewardList(List<RewardPunishmentListItemBean> data) {
        hideLoading();

        // Every result turns load-more off and marks it ended. The list therefore changes only
        // through a refresh, which replaces its data.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        if (mIsRefreshing) {
            mRefresh.setRefreshing(false);
            mRefresh.setVisibility(View.VISIBLE);
            // A non-empty list replaces the adapter data. A null or empty list shows the empty
            // view instead, but the adapter keeps its previous rows behind the hidden list.
            if (data != null && data.size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                mListRv.setVisibility(View.VISIBLE);
                mAdapter.setNewInstance(data);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                mListRv.setVisibility(View.GONE);
            }
        }
        mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    public void requestList(boolean isRefreshing) {

        // This must be set before the request, because the callbacks check it to know what kind of
        // request they are answering. For example, requestList(false) with mPage at 1 asks for
        // page 2 and leaves mIsRefreshing false.
        mIsRefreshing = isRefreshing;

        if (isRefreshing) {
            mPage = 1;
        } else {
            mPage++;
        }

        // The request body is always empty, so only the page number varies.
        HashMap<String, String> body = new HashMap<>();
        mPresenter.loadRewardList(mPage, body);
    }

    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen comes back to the foreground. EventBus throws if the
        // same subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is delivered on the main thread, so the refresh starts on the same thread as a
     * pull-to-refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRewardPunishmentListEvent(RefreshRewardPunishmentList event) {
        requestList(true);
    }
}
