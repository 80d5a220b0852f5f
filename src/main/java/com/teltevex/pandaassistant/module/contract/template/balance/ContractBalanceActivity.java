/*
 * Shows the contract balance: the contract number from the intent in a header, and a
 * month-grouped, pull-to-refresh list of stock entries fetched through a presenter. initPage sets
 * up a grouped adapter whose groups are month records and whose children are the entries inside
 * each one, then triggers the first load. loadPage sets the shared refreshing flag and page number
 * before calling the presenter. When results return, showPenaltyList reads that flag to decide
 * whether to replace the list. A charge button opens a payment web page.
 */
package com.teltevex.pandaassistant.module.contract.template.balance;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractStockListBean;
import com.teltevex.pandaassistant.bean.ContractStockListItemBean;
import com.teltevex.pandaassistant.module.contract.explain.view.ContractPayWebActivity;

import app.grouped.adapter.GroupedAdapter;
import e.i.a.b.c.l.penalty.PenaltyPresenter;
import e.i.a.b.c.l.penalty.PenaltyView;
import e.i.a.b.c.l.stocklist.ContractStockListItemViewHolder;
import e.i.a.b.c.l.stocklist.ContractStockMonthViewHolder;
import app.util.ImageUtils;
import app.util.ToastUtils;
import uniform.custom.utils.StatusBarUtils;

import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

public class ContractBalanceActivity extends BaseMVPActivity<PenaltyPresenter> implements PenaltyView {
    @BindView(R.id.tv_contract_numbers)
    public TextView mContractNumberTv;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefresh;
    @BindView(R.id.rl_list)
    public RecyclerView mListRv;
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;

    /**
     * Starts with no data; its contents come only from setData in showPenaltyList.
     */
    public GroupedAdapter<ContractStockListBean, ContractStockMonthViewHolder, ContractStockListItemViewHolder>
            stockAdapter;

    public String contractNumber;

    /**
     * One-based page index sent to the presenter. It is reset to 1 on refresh and increased by one
     * on each further load.
     */
    public int pageNum = 1;

    /**
     * Holds the kind of the most recent loadPage call; showPenaltyList reads it when results
     * arrive.
     */
    public boolean refreshing;

    public static void launch(Context context, String contractNumber) {
        Intent intent = new Intent();
        intent.setClass(context, ContractBalanceActivity.class);
        intent.putExtra("contract_number", contractNumber);
        context.startActivity(intent);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_contract_balance;
    }

    @Override
    public void initPage(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);

        initTitleBar(getResources().getString(R.string.contact_balance), true);


        contractNumber = intent.getStringExtra("contract_number");
        // Leaves the layout's own text in place when the extra is missing or empty, and fits the
        // text only when a number is set.
        if (!TextUtils.isEmpty(contractNumber)) {
            mContractNumberTv.setText(contractNumber);
            ImageUtils.fitText(this, mContractNumberTv);
        }

        // Created once and captured by the adapter, so every view-holder creation reuses it.
        LayoutInflater inflater = LayoutInflater.from(this);

        mListRv.setLayoutManager(new LinearLayoutManager(this));
        stockAdapter =
                new GroupedAdapter<ContractStockListBean, ContractStockMonthViewHolder, ContractStockListItemViewHolder>(null) {
                    @Override
                    public int getChildrenCount(ContractStockListBean group) {
                        // Every group must carry a non-null child list, since its size is read
                        // directly.
                        return group.getList().size();
                    }

                    @Override
                    public ContractStockListItemViewHolder onCreateChildViewHolder(
                            ViewGroup parent) {
                        return new ContractStockListItemViewHolder(inflater.inflate(R.layout.adapter_item_contract_template_numbers_list, parent, false));
                    }

                    @Override
                    public void onBindChildViewHolder(
                            ContractStockListItemViewHolder viewHolder,
                            int groupIndex, int childIndex) {
                        ContractStockListItemBean child =
                                getGroup(groupIndex).getList().get(childIndex);
                        viewHolder.bind(child);
                    }

                    @Override
                    public ContractStockMonthViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                        return new ContractStockMonthViewHolder(inflater.inflate(R.layout.adapter_item_contract_template_numbers_month_list, parent, false));
                    }

                    @Override
                    public void onBindGroupViewHolder(ContractStockMonthViewHolder viewHolder, int groupIndex) {
                        ContractStockListBean group = getGroup(groupIndex);
                        viewHolder.bind(group);
                    }

                };
        mListRv.setAdapter(stockAdapter);

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    loadPage(true);
                }
            }
        });
        // The first load uses refresh mode, so it requests page 1 and fills the list when the
        // result arrives.
        loadPage(true);
    }

    @Override
    public void showPenaltyList(List<ContractStockListBean> list) {
        // Results change the screen only during a refresh, and they replace the whole list rather
        // than append to it.
        if (refreshing) {
            mRefresh.setRefreshing(false);
            // A null or empty result hides the list and shows the empty view; any entries swap
            // them back.
            if (list != null && list.size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                mListRv.setVisibility(View.VISIBLE);
                stockAdapter.setData(list);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                mListRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String errMsg) {
        // Stops the refresh spinner so a failed request does not leave it spinning.
        mRefresh.setRefreshing(false);
        ToastUtils.show(errMsg);
    }

    @Override
    public PenaltyPresenter createPresenter() {
        return new PenaltyPresenter(this);
    }

    @OnClick({
            R.id.tv_contact_balance_charge
    })
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_contact_balance_charge:
                ContractPayWebActivity.start(this);
                break;
        }
    }

    public void loadPage(boolean refresh) {
        // Example: starting at page 1, two calls with false request pages 2 and 3, and a call with
        // true goes back to page 1.
        refreshing = refresh;
        if (refreshing) {
            pageNum = 1;
        } else {
            pageNum += 1;
        }
        presenter.loadPenaltyList(pageNum);
    }
}
