/*
 * Lets the user search housekeepers by name or phone and pick one, returning the choice to the
 * caller as a result. BaseSearchActivity drives paging and the search box, and calls loadPage to
 * fetch a page through HousekeeperListPresenter, which reports back through showHousekeepers. A
 * tap on a row's select control packs the housekeeper's id, name and phone into the result intent
 * and closes the screen.
 */
package com.teltevex.pandaassistant.module.contract.housekeepersearch;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.module.base.BaseSearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.housekeeper.HousekeeperListAdapter;
import app.housekeeper.HousekeeperListPresenter;
import app.housekeeper.HousekeeperListView;

import java.util.HashMap;

public class SearchHouseKeeperActivity extends BaseSearchActivity<HousekeeperListPresenter> implements HousekeeperListView {

    public HousekeeperListAdapter adapter2;

    /**
     * Opens the picker with startActivityForResult and request code 10000, so the caller's
     * onActivityResult receives the chosen housekeeper under that code.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchHouseKeeperActivity.class);
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    public void initView(Intent intent) {
        // adapter2 is set before super.initView so that createAdapter has a non-null adapter to
        // return if the base class asks for it during setup.
        adapter2 = new HousekeeperListAdapter(this, null);
        super.initView(intent);
        getEtSearch().setHint(getString(R.string.search_house_keeper_name_tel));

        adapter2.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_selected child picks a housekeeper; other child views in the row are
                // ignored.
                if (view.getId() == R.id.tv_selected) {
                    HouseKeeperListItemBean itemBean = (HouseKeeperListItemBean) adapter.getData().get(position);
                    Intent intent = new Intent();
                    // The id is sent as a string by concatenating with "", so the caller must read
                    // it with getStringExtra.
                    intent.putExtra("house_keeper_id", "" + itemBean.getId());
                    intent.putExtra("house_keeper_name", itemBean.getName());
                    intent.putExtra("house_keeper_phone", itemBean.getPhone());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Triggers the first load as soon as the view is set up, before the user types anything.
        reloadData(true);

    }

    @Override
    public void showHousekeepers(HouseKeeperListBean houseKeeperListBean) {
        super.showData(houseKeeperListBean.getList(), houseKeeperListBean.isIsLastPage());

    }

    /**
     * Left empty, so tapping a row itself selects nothing; selection goes only through the
     * tv_selected child.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void loadPage() {
        HashMap<String, String> params = new HashMap<>();
        // orderByFlag is always "2", and nameOrphone is added only when the search box holds text,
        // so an empty box requests the list with no name or phone filter.
        params.put("orderByFlag", "2");
        if (!TextUtils.isEmpty(getEtSearch().getText().toString())) {
            params.put("nameOrphone", getEtSearch().getText().toString());
        }
        presenter.loadHousekeepers(pageNum, params);
    }

    @Override
    public HousekeeperListAdapter createAdapter() {
        return adapter2;
    }


    @Override
    public HousekeeperListPresenter createPresenter() {
        return new HousekeeperListPresenter(this);
    }
}
