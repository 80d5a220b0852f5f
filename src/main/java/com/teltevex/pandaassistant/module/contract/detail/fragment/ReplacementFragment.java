/*
 * Shows the header and cost records of a contract in a fragment shared through a soft-reference
 * singleton. initView must run first, because it builds the header helper over llPersonnelInfo and
 * an empty cost adapter on payRecordList. bindDetail then fills the header from a
 * ContractDetailBean, and showPayRecords replaces the list's rows.
 */
package com.teltevex.pandaassistant.module.contract.detail.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.ContractDetailBean;
import com.teltevex.pandaassistant.bean.ContractUserCostBean;

import app.contract.adapter.ContractCostAdapter;
import app.contract.widget.ContractDetailTopView;

import mvp.base.BaseFragment;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 描述：替换人员
 */
@SuppressLint("NonConstantResourceId")
public class ReplacementFragment extends BaseFragment {
    @BindView(R.id.pay_record_list)
    public RecyclerView payRecordList;

    @BindView(R.id.ll_personnel_info)
    public LinearLayout llPersonnelInfo;

    public ContractDetailTopView personnelHelper;

    /**
     * Backs payRecordList; created with null data in initView.
     */
    public ContractCostAdapter payRecordAdapter;

    // 以软引用持有的单例
    public static class InstanceHolder {
        /**
         * Created when the holder is loaded. It is recreated by getInstance after the soft reference
         * is cleared.
         */
        public static SoftReference<ReplacementFragment> reference = new SoftReference<ReplacementFragment>(new ReplacementFragment());

        public static SoftReference getReference() {
            return reference;
        }
    }

    /**
     * Creates a new instance once the soft reference has been cleared.
     */
    public static ReplacementFragment getInstance() {
        // Holding the holder class lock makes the check and the re-creation one atomic step across
        // threads.
        synchronized (ReplacementFragment.InstanceHolder.class) {
            ReplacementFragment instance = (ReplacementFragment) ReplacementFragment.InstanceHolder.getReference().get();
            if (instance == null) {
                instance = new ReplacementFragment();
                ReplacementFragment.InstanceHolder.reference = new SoftReference<ReplacementFragment>(instance);
            }
            return instance;
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindDetail(ContractDetailBean contract) {
        personnelHelper.bindData(contract);
    }

    public void showPayRecords(List<ContractUserCostBean> response) {
        // setNewInstance swaps in the new list, and notifyDataSetChanged asks the RecyclerView to
        // rebind every row.
        payRecordAdapter.setNewInstance(response);
        payRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        personnelHelper = new ContractDetailTopView(getActivity(), llPersonnelInfo);

        payRecordAdapter = new ContractCostAdapter(getContext(), null);

        payRecordList.setAdapter(payRecordAdapter);

        // Turning off nested scrolling and using a manager that refuses vertical scrolling keep
        // the list from scrolling by itself. setFocusable(false) keeps it from taking focus.
        payRecordList.setNestedScrollingEnabled(false);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        payRecordList.setHasFixedSize(true);
        payRecordList.setFocusable(false);

        payRecordList.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // 禁止列表自身纵向滚动
                return false;
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contract_change_pay;
    }
}
