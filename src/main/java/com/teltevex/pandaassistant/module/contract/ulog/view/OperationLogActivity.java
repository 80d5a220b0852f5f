/*
 * Shows an operation-log screen. initPage sets the status bar and title, then setupLogList fills
 * the list with three entries built in code and wires pull-to-refresh. requestPage only resets or
 * advances the page counter and ends the spinner. No request reaches the presenter, so a refresh
 * leaves the three rows as they are.
 */
package com.teltevex.pandaassistant.module.contract.ulog.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.OperationLogItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ui.operationlog.adapter.OperationLogAdapter;
import app.ui.operationlog.presenter.OperationLogPresenter;
import app.ui.operationlog.view.OperationLogView;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.utils.StatusBarUtils;
import uniform.custom.activity.BaseMVPActivity;

/**
 * 操作日志页
 */
@SuppressLint("NonConstantResourceId")
public class OperationLogActivity extends BaseMVPActivity<OperationLogPresenter> implements OperationLogView {
    @BindView(R.id.operation_log_refresh)
    public SwipeRefreshLayout mOperationLogRefresh;

    @BindView(R.id.operation_log_list)
    public RecyclerView mSOperationLogListRv;

    public OperationLogAdapter adapter;
    public int page = 1;
    public boolean refreshing;

    /**
     * Starts the screen with an explicit class intent and no extras; initPage receives that intent
     * but does not read it.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OperationLogActivity.class);
        context.startActivity(intent);

    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_operation_log;
    }

    @Override
    public void initPage(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitleBar(getResources().getString(R.string.action_log), true);
        // Runs after the title bar is set up and uses both bound views, so they must already be
        // set when initPage runs.
        setupLogList();
    }

    @Override
    public OperationLogPresenter createPresenter() {
        return new OperationLogPresenter(this);
    }


    public final void setupLogList() {
        // Each entry sets name, time and explain, and this list becomes the adapter's data.
        List<OperationLogItemBean> logList = new ArrayList<>();
        OperationLogItemBean logItem1=new OperationLogItemBean();
        logItem1.name = "王小红";
        logItem1.time = "今日 12:30";
        logItem1.explain = "合同0122021071233，状态从“已签约”修改成“服务中”";
        logList.add(logItem1);

        OperationLogItemBean logItem2=new OperationLogItemBean();
        logItem2.name = "李建国";
        logItem2.time = "昨天 12:30";
        logItem2.explain = "合同01220210712338888，客户服务费从“8000”修改成“12000”";
        logList.add(logItem2);

        OperationLogItemBean logItem3=new OperationLogItemBean();
        logItem3.name = "赵明";
        logItem3.time = "05-07 12:30";
        logItem3.explain = "合同01220210712338888，客户服务费从“8000”修改成“12000”";
        logList.add(logItem3);

        // The adapter is given the list at construction, so the rows appear without a load.
        adapter = new OperationLogAdapter(logList);
        mSOperationLogListRv.setLayoutManager(new LinearLayoutManager(this));
        mSOperationLogListRv.setAdapter(adapter);
        // Row taps do nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        mOperationLogRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public synchronized void onRefresh() {
                // Each pull takes the refresh path, so page goes back to 1.
                requestPage(true);
            }
        });



    }

    /**
     * 请求当前页数
     */
    public void requestPage(boolean isRefresh) {
        // Sets the flag and page the same way as the recommended-template fragment: a refresh sets
        // page to 1, and a false argument would turn 1 into 2. Only the refresh listener calls
        // this method here.
        refreshing = isRefresh;
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }
        // Nothing is loaded, so the pull ends at once.
        mOperationLogRefresh.setRefreshing(false);
    }
}
