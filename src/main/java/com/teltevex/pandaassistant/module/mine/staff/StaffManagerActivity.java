/*
 * Shows the staff list in a pull-to-refresh RecyclerView and opens AddStaffActivity to create or
 * edit a staff member. initView wires the adapter, item clicks and swipe refresh, then starts the
 * first load. loadStaffList records whether the request is a refresh and which page to ask for.
 * The presenter answers through showStaffList or showMessage, and both of these change the views
 * only while the refreshing flag is set. A RefreshStaffList event reloads page one; events arrive
 * on the main thread while the activity is registered, from onStart until onDestroy.
 */
package com.teltevex.pandaassistant.module.mine.staff;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.StaffListItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshStaffList;

import app.staff.StaffListAdapter;
import app.staff.StaffListPresenter;
import app.staff.StaffListView;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uniform.custom.activity.BaseMVPActivity;

public class StaffManagerActivity extends BaseMVPActivity<StaffListPresenter> implements StaffListView {
    @BindView(R.id.srl_staff_list_refresh)
    public SwipeRefreshLayout mStaffListRefresh;
    @BindView(R.id.rl_staff_list)
    public RecyclerView mStaffListRv;

    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;
    /**
     * Created in initView with no data; showStaffList replaces its contents as a whole on each
     * non-empty refresh.
     */
    public StaffListAdapter staffAdapter;
    /**
     * Page number sent to the presenter; loadStaffList resets it to 1 on a refresh and increments
     * it otherwise.
     */
    public int page = 1;
    /**
     * Set by every loadStaffList call and read by the two presenter callbacks to decide whether to
     * touch the list and the empty view.
     */
    public boolean refreshing;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_staff_manager;
    }

    @Override
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        staffAdapter = new StaffListAdapter(this, null);
        mStaffListRv.setLayoutManager(new LinearLayoutManager(this));
        mStaffListRv.setAdapter(staffAdapter);
        staffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked row's bean is passed along with its user id as a string, so the
                // editor opens with that member's data.
                StaffListItemBean data = (StaffListItemBean) adapter.getData().get(position);
                AddStaffActivity.start(StaffManagerActivity.this, data, data.getUserId() + "");
            }
        });
        mStaffListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    loadStaffList(true);
                }
            }
        });
        // The first load runs as soon as the views are wired, as a refresh of page one.
        loadStaffList(true);
    }

    @Override
    public StaffListPresenter createPresenter() {
        return new StaffListPresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        // On a failed refresh the spinner stops and the empty view replaces the list; outside a
        // refresh nothing changes here.
        if (refreshing) {
            mStaffListRefresh.setRefreshing(false);
            mStaffListRv.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStaffList(List<StaffListItemBean> list) {
        if (refreshing) {
            mStaffListRefresh.setRefreshing(false);
            // A null list and an empty list are handled the same way: the empty view is shown and
            // the list is hidden while the refresh layout stays visible.
            if (list != null && list.size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                mStaffListRefresh.setVisibility(View.VISIBLE);
                mStaffListRv.setVisibility(View.VISIBLE);
                staffAdapter.setNewInstance(list);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                mStaffListRv.setVisibility(View.GONE);
            }
        }
        // Runs whether or not the result belonged to a refresh.
        hideLoading();
    }

    /**
     * 获取员工列表
     */
    public void loadStaffList(boolean flag) {
        // Example: loadStaffList(true) sets page to 1, and a later loadStaffList(false) asks for
        // page 2; each request carries an empty parameter map.
        refreshing = flag;
        if (flag) {
            page = 1;
        } else {
            page++;
        }
        HashMap<String,String> param=new HashMap<>();
        presenter.loadStaffList(page,param);
    }

    @OnClick({R.id.btn_back, R.id.btn_add})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // A null bean and an empty id open the editor in add mode.
                AddStaffActivity.start(this,null,"");
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshStaffListEvent(RefreshStaffList relateCustomerEvent) {
        loadStaffList(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground, so the check stops
        // a second registration; registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
