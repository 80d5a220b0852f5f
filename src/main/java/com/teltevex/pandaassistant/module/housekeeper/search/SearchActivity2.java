/*
 * Offers the same staff search as SearchActivity but on top of BaseSearchActivity, which holds the
 * paging, refresh and list handling; this class supplies the adapter, presenter, per-page request
 * and row click. loadPage sends the base class's pageNum and search text to SearchPresenter, and
 * onListLoaded hands the result rows and the last-page flag back to showData.
 */
package com.teltevex.pandaassistant.module.housekeeper.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.teltevex.pandaassistant.bean.HouseKeeperListBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.module.base.BaseSearchActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;

import belreria.adapter.HouseKeeperListAdapter;
import app.core.main.module.housekeeper.search.SearchPresenter;
import app.core.main.module.housekeeper.search.SearchView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Title: 家政人员
 * <p>
 * Description: 家政人员 搜索 页面
 */
@SuppressLint("NonConstantResourceId")
public class SearchActivity2 extends BaseSearchActivity<SearchPresenter> implements SearchView {

    public HouseKeeperListAdapter adapter4;

    @Override
    public void initView(Intent intent) {
        // adapter4 is assigned before super.initView runs, so createAdapter returns this adapter
        // rather than null if the base class asks for it during initView.
        adapter4 = new HouseKeeperListAdapter(this, null);
        super.initView(intent);
    }

    @Override
    public void onListLoaded(HouseKeeperListBean houseKeeperListBean) {
        super.showData(houseKeeperListBean.getList(), houseKeeperListBean.isIsLastPage());
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        HouseKeeperListItemBean item = (HouseKeeperListItemBean) baseQuickAdapter.getData().get(i);
        Intent intent = new Intent(SearchActivity2.this, HouseKeeperDetailActivity.class);
        // As in SearchActivity, the detail page receives the row's id as a string.
        intent.putExtra("id", "" + item.getId());
        startActivity(intent);
    }

    @Override
    public void loadPage() {
        presenter.searchHouseKeepers(pageNum, getSearchText());
    }

    @Override
    public HouseKeeperListAdapter createAdapter() {
        return adapter4;
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

}
