/*
 * Searches contracts by keyword and opens the chosen one. BaseSearchActivity handles the search
 * box and paging and calls loadPage, which passes the page number and search text to
 * ContractListPresenter; results return through showContracts into the shared list handling. A tap
 * on a row opens the contract detail screen.
 */
package com.teltevex.pandaassistant.module.contract.list.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.teltevex.pandaassistant.bean.ContractListBean;
import com.teltevex.pandaassistant.module.base.BaseSearchActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.contract.adapter2.ContractListAdapter;
import app.contract.presenter.ContractListPresenter;
import app.contract.view.ContractListView;

@SuppressLint("NonConstantResourceId")
public class ContractSearchActivity extends BaseSearchActivity<ContractListPresenter> implements ContractListView {
    public ContractListAdapter adapter3;

    /**
     * Starts with plain startActivity, so nothing is returned to the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ContractSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContractListBean.ContractListItemBean itemBean = (ContractListBean.ContractListItemBean) adapter.getData().get(position);
        // The contract id is passed to the detail screen as a string built with "".
        ContractDetailActivity.startContractDetail(this, "" + itemBean.getId());
    }

    @Override
    public void showContracts(ContractListBean contractListBean) {
        super.showData(contractListBean.getList(), contractListBean.isIsLastPage());
    }

    @Override
    public ContractListAdapter createAdapter() {
        return adapter3;
    }


    @Override
    public void initView(Intent intent) {
        // Built before super.initView so that createAdapter returns this instance rather than null
        // if the base class asks for it during setup.
        adapter3 = new ContractListAdapter(this, null);
        super.initView(intent);
    }

    @Override
    public ContractListPresenter createPresenter() {
        return new ContractListPresenter(this);
    }

    @Override
    public void loadPage() {
        presenter.loadContracts(pageNum, getSearchText());
    }
}
