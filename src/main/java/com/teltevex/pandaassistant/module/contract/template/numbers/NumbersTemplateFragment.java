/*
 * Shows a header with the contract inventory count, company name and a price line, above a list of
 * stock records grouped by month, with buttons to a balance page and a payment page. initData and
 * each RefreshContractNumbersView event ask the presenter for the header detail and page 1 of the
 * list. The answers arrive through showStockDetail and showStockList. The fragment registers with
 * EventBus in initViews and unregisters in onDestroy, so reload events are delivered only between
 * those calls. The list shows at most one month: the first one returned, and only when it is the
 * current month.
 */
package com.teltevex.pandaassistant.module.contract.template.numbers;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractStockDetailBean;
import com.teltevex.pandaassistant.bean.ContractStockListBean;
import com.teltevex.pandaassistant.bean.ContractStockListItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshContractNumbersView;
import com.teltevex.pandaassistant.module.contract.explain.view.ContractPayWebActivity;
import com.teltevex.pandaassistant.module.contract.template.balance.ContractBalanceActivity;

import app.data.AppData;

import app.grouped.adapter.GroupedAdapter;
import e.i.a.b.c.l.stockdetail.ContractStockPresenter;
import e.i.a.b.c.l.stockdetail.ContractStockView;
import e.i.a.b.c.l.stocklist.ContractStockListItemViewHolder;
import e.i.a.b.c.l.stocklist.ContractStockMonthViewHolder;
import app.util.DateUtils;
import app.util.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import mvp.base.ui.BaseMvpFragment;

import org.greenrobot.eventbus.ThreadMode;

public class NumbersTemplateFragment extends BaseMvpFragment<ContractStockPresenter> implements ContractStockView {

    @BindView(R.id.tv_contract_number)
    public TextView mContractNumberTv;//总的电子合同份数
    @BindView(R.id.tv_company_name)
    public TextView mCompanyNameTv;//公司名字
    @BindView(R.id.tv_contract_price)
    public TextView mContractPriceTv;//合同单价

    @BindView(R.id.rl_list)
    public RecyclerView mListRv;
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;

    public GroupedAdapter<ContractStockListBean, ContractStockMonthViewHolder, ContractStockListItemViewHolder> adapter;

    public boolean refreshing;//在刷新中
    /**
     * One-based page passed to loadList: a refresh resets it to 1, and any other call adds 1.
     */
    public int pageNumber = 1;


    public static NumbersTemplateFragment newInstance() {
        Bundle args = new Bundle();
        NumbersTemplateFragment fragment = new NumbersTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initData() {
        LogUtil.i("==========================NumbersTemplateFragment==========================");

        // The header detail and the first list page are fetched as two separate presenter calls.
        presenter.loadDetail();
        loadPage(true);
    }

    @Override
    public ContractStockPresenter createPresenter() {
        return new ContractStockPresenter(this);
    }

    //刷新 or 加载更多
    public void loadPage(boolean isRefresh) {
        refreshing = isRefresh;
        if (isRefresh) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        presenter.loadList(pageNumber);
    }

    @Override
    public void showError(String msg) {

    }

    //加载列表
    @Override
    public void showStockList(List<ContractStockListBean> contractStockListBeans) {

        // A null or empty result shows the empty view and leaves the adapter's groups untouched.
        if (contractStockListBeans != null && contractStockListBeans.size() > 0) {
            List<ContractStockListBean> finalContractListBeans = new ArrayList<>();
            ContractStockListBean countBean = new ContractStockListBean();
            ContractStockListBean isASGO;
            // Only the first group is checked; if its month differs from
            // DateUtils.getCurrentMonth(), the empty view is shown even when older months were
            // returned. getMonth() must not be null, because equals is called on it.
            if (contractStockListBeans.get(0).getMonth().equals(DateUtils.getCurrentMonth())) {//是否是当前月
                isASGO = contractStockListBeans.get(0);
                isASGO.setCount("");
                finalContractListBeans.add(isASGO);
                listEmptyView.setVisibility(View.GONE);
                mListRv.setVisibility(View.VISIBLE);
                // setNewData replaces any earlier groups with this one-element list, so a reload
                // never stacks months.
                adapter.setNewData(finalContractListBeans);
            } else {
                listEmptyView.setVisibility(View.VISIBLE);
                mListRv.setVisibility(View.GONE);
            }

        } else {
            listEmptyView.setVisibility(View.VISIBLE);
            mListRv.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_look_all, R.id.tv_charge})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_all:
                // The balance page receives the count text as currently displayed: what
                // showStockDetail last wrote, or the layout's initial text if no detail has
                // arrived yet.
                ContractBalanceActivity.launch(getActivity(), mContractNumberTv.getText().toString());
                break;
            case R.id.tv_charge:
                ContractPayWebActivity.start(getActivity());
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so a destroyed fragment no longer receives
        // reload events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN runs this on the main thread whatever thread posted the event, matching the
     * thread the other load calls run on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshContractNumbersView myEvent) {
        presenter.loadDetail();
        loadPage(true);
    }

    @Override
    public void showStockDetail(ContractStockDetailBean contractStockDetailBean) {

        if (contractStockDetailBean != null) {
            // AppData's status code is overwritten with the inventory count on every detail load.
            AppData.getAppData().setStatusCode(contractStockDetailBean.getContractInventory());
            // 剩余合同数量。
            int contractNumbers = contractStockDetailBean.getContractInventory();
            // Counts 10000–999999 use size 32, and 1000000 and above use 22. Counts of 9999 or
            // less keep the layout size. adjustTextSize may then change it
            // further.
            if (contractNumbers > 9999 && contractNumbers <= 999999) {
                mContractNumberTv.setTextSize(32);
            } else if (contractNumbers > 999999) {
                mContractNumberTv.setTextSize(22);
            }
            mContractNumberTv.setText(contractNumbers + "");
            // adjustTextSize runs after the text is set, so it sees the final digit count.
            ImageUtils.adjustTextSize(getActivity(), mContractNumberTv);

            // 公司名称。
            String companyName = contractStockDetailBean.getCompanyName();
            // A null or empty name keeps the text already shown.
            if (!TextUtils.isEmpty(companyName)) {
                mCompanyNameTv.setText(companyName);
            }

            // 合同单价。
            float price = contractStockDetailBean.getPrice();
            // A price of 0 or less leaves the previous price text. For example, price 2.5 and
            // number 100 gives "250.00元/100份". The "0.00" pattern keeps a leading zero, so 0.5 × 1
            // gives "0.50".
            if (price > 0) {
                int number = contractStockDetailBean.getNumber();
                DecimalFormat df = new DecimalFormat("0.00");
                // price × number is computed as a float, and DecimalFormat rounds it half-even to
                // two places.
                String cost = df.format(price * number);
                mContractPriceTv.setText(cost + "元/" + number + "份");
            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The check prevents a second registration if initViews runs again, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //适配器
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        //列表
        mListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no groups; each group is a month, and its children come from
        // that group's getList().
        adapter = new GroupedAdapter<ContractStockListBean, ContractStockMonthViewHolder, ContractStockListItemViewHolder>(null) {

            @Override
            public ContractStockMonthViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                View view = inflater.inflate(R.layout.adapter_item_contract_template_numbers_month_list, parent, false);
                return new ContractStockMonthViewHolder(view);
            }

            @Override
            public ContractStockListItemViewHolder onCreateChildViewHolder(ViewGroup parent) {
                View view = inflater.inflate(R.layout.adapter_item_contract_template_numbers_list, parent, false);
                return new ContractStockListItemViewHolder(view);
            }

            @Override
            public int getChildrenCount(ContractStockListBean group) {
                // getList() must be non-null for every group, or counting children throws.
                return group.getList().size();
            }

            @Override
            public void onBindGroupViewHolder(ContractStockMonthViewHolder holder, int groupPosition) {
                ContractStockListBean group = getGroup(groupPosition);
                holder.bind(group);
            }


            @Override
            public void onBindChildViewHolder(ContractStockListItemViewHolder holder, int groupPosition, int childPosition) {
                // childPosition indexes the same list that getChildrenCount measured for this
                // group.
                ContractStockListItemBean stockListItemBeans = getGroup(groupPosition).getList().get(childPosition);
                holder.bind(stockListItemBeans);
            }
        };
        mListRv.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_numbers_template_list;
    }


}
