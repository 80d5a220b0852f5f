/*
 * Shows a paged list of housekeepers with three ownership tabs, two sort orders and a grid of
 * work-type filters, asking HouseKeeperListPresenter for data and rendering what it sends back.
 * Every filter or sort change goes through loadList(true), which resets to page 1, builds request
 * parameters from filterMode, orderByFlag and selectedWorkType, and requests both the tab counts
 * and the list. Reaching the end of the list calls loadList(false) for the next page. The
 * isRefreshing flag set by loadList tells showHouseKeeperList and showError whether to replace or
 * append rows, and whether a failure must undo the page step. initView registers with EventBus,
 * builds both adapters and issues the first loads, and onDestroyView unregisters.
 * setFilterMaskView must be called before the filter can be toggled, because that view is not
 * bound.
 */
package com.teltevex.pandaassistant.module.housekeeper.list.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.bean.HouseKeeperNumBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.bean.event.RefreshHouseKeeperList;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.search.SearchActivity2;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

import belreria.adapter.HouseKeeperListAdapter;
import belreria.adapter.WorkTypeChooseAdapter;
import lib.panda.app.module.housekeeper.list.contract.HouseKeeperView;
import belreria.presenter.HouseKeeperListPresenter;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

import mvp.base.BaseFragment;
import uniform.custom.utils.LoadingUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint({"NonConstantResourceId"})
public class DomesticFragment extends BaseFragment<HouseKeeperListPresenter> implements HouseKeeperView {

    @BindView(R.id.ll_filter_list_container)
    public LinearLayout filterListContainer;

    @BindView(R.id.filter_list)
    public RecyclerView filterListView;

    @BindView(R.id.house_keeper_list_refresh)
    public SwipeRefreshLayout houseKeeperListRefresh;

    @BindView(R.id.house_keeper_list)
    public RecyclerView houseKeeperListView;

    @BindView(R.id.iv_filter)
    public ImageView ivFilter;
    // Created in initView with no data. Rows are replaced on refresh and appended on load-more.
    public HouseKeeperListAdapter listAdapter;

    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;
    // Not bound from the layout; it is supplied through setFilterMaskView. It is shown and hidden
    // together with the filter grid.
    public View filterMaskView;

    @BindView(R.id.staff_all)
    public AutoTopScreeningView staffAll;

    @BindView(R.id.staff_collection)
    public AutoTopScreeningView staffCollection;

    @BindView(R.id.staff_entry)
    public AutoTopScreeningView staffEntry;

    @BindView(R.id.tv_all_type)
    public TextView tvAllType;

    @BindView(R.id.tv_time_record)
    public TextView tvTimeRecord;

    @BindView(R.id.tv_time_update)
    public TextView tvTimeUpdate;
    // One-based page number. loadList increments it before requesting the next page, and showError
    // decrements it when that request fails.
    public int pageNum = 1;
    // Sort order sent to the presenter: 1 after tapping the record-time tab and 2 after tapping
    // the update-time tab. The default of 2 matches the update-time sort.
    public int orderByFlag = 2;
    // 0: all, 1: collected by the user, 2: entered by the user
    public int filterMode = 0;
    // True while the work-type grid and its mask are visible. Both the toggle tap and
    // collapseFilter keep this flag in step with their visibility.
    public boolean isFilterExpanded = false;
    // Null until a grid item is tapped. An item whose id is -1 stands for all types and adds no
    // workType parameter.
    public WorkTypeItemBean selectedWorkType;
    public WorkTypeChooseAdapter filterAdapter;
    // Records whether the request in flight is a refresh (true) or a load-more (false). The two
    // result callbacks branch on it.
    public boolean isRefreshing;

    // Each tab label is rewritten only when its count is non-null, so a missing count keeps the
    // previous label. For example, allNum 12 gives the all tab the text "全部 12".
    @Override
    public void showHouseKeeperCount(HouseKeeperNumBean houseKeeperNumBean) {
        if (houseKeeperNumBean.getAllNum() != null) {
            this.staffAll.setContent("全部 " + houseKeeperNumBean.getAllNum());
        }
        if (houseKeeperNumBean.getCollectNum() != null) {
            this.staffCollection.setContent("我收藏的 " + houseKeeperNumBean.getCollectNum());
        }
        if (houseKeeperNumBean.getCreateNum() != null) {
            this.staffEntry.setContent("我录入的 " + houseKeeperNumBean.getCreateNum());
        }
    }

    // Selects exactly one ownership tab to match filterMode. Any value other than 0, 1 or 2 leaves
    // the current selection untouched.
    public final void updateFilterState() {
        int i = this.filterMode;
        if (i == 0) {
            this.staffAll.setItemSelected(true);
            this.staffCollection.setItemSelected(false);
            this.staffEntry.setItemSelected(false);
            return;
        }
        if (i == 1) {
            this.staffAll.setItemSelected(false);
            this.staffCollection.setItemSelected(true);
            this.staffEntry.setItemSelected(false);
        } else if (i == 2) {
            this.staffAll.setItemSelected(false);
            this.staffCollection.setItemSelected(false);
            this.staffEntry.setItemSelected(true);
        }
    }

    // Does nothing when already collapsed, so each filter and sort handler can call it
    // unconditionally before reloading.
    public final void collapseFilter() {
        if (!this.isFilterExpanded) {
            return;
        }
        this.isFilterExpanded = false;
        this.filterListContainer.setVisibility(View.GONE);
        this.filterMaskView.setVisibility(View.GONE);
        this.ivFilter.setBackgroundResource(R.mipmap.icon_arrow_down);
        // getActivity() is null once the fragment is detached. In that case the colour and label
        // updates are skipped, but the panel is still hidden.
        if (getActivity() != null) {
            this.tvAllType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
            WorkTypeItemBean workTypeItemBean = this.selectedWorkType;
            // The header label takes the chosen type's name. Picking the synthetic first item
            // shows "全部类型".
            if (workTypeItemBean != null) {
                this.tvAllType.setText(workTypeItemBean.getName());
            }
        }
    }

    // A failed refresh hides the list and shows the empty view, even if rows from an earlier load
    // exist. A failed load-more rolls the page back, for example from 3 to 2, so the retry asks
    // for page 3 again, and the adapter's load-more footer is marked as failed.
    @Override
    public void showError(String str) {
        hideLoading();
        ToastUtils.show(str);
        if (this.isRefreshing) {
            this.houseKeeperListRefresh.setRefreshing(false);
            this.houseKeeperListView.setVisibility(View.GONE);
            this.listEmptyView.setVisibility(View.VISIBLE);
        } else {
            this.pageNum--;
            this.listAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public HouseKeeperListPresenter createPresenter() {
        return new HouseKeeperListPresenter(this);
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(getActivity());
    }

    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    // The argument selects a refresh (true) or the next page (false). Example: filterMode 1,
    // orderByFlag 2 and a selected type with id 5 send {orderByFlag:"2", workType:"5",
    // collectUserFlag:"1"} with page 1. filterMode 0 adds neither ownership flag.
    public void loadList(boolean z) {
        this.isRefreshing = z;
        if (z) {
            this.pageNum = 1;
        } else {
            this.pageNum++;
        }
        HashMap hashMap = new HashMap<>();
        // Stays null when no type is chosen or the all-types item (id -1) is chosen.
        // TextUtils.isEmpty treats null as empty, so workType is then left out.
        String str = null;
        WorkTypeItemBean workTypeItemBean = this.selectedWorkType;
        if (workTypeItemBean != null && workTypeItemBean.getId() != -1) {
            str = this.selectedWorkType.getId() + "";
        }
        hashMap.put("orderByFlag", this.orderByFlag + "");
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("workType", str);
        }
        int i = this.filterMode;
        if (i == 1) {
            hashMap.put("collectUserFlag", "1");
        } else if (i == 2) {
            hashMap.put("createUserFlag", "1");
        }
        // The counts are reloaded on every call, including load-more pages, so the tab labels
        // follow the latest totals.
        this.presenter.loadHouseKeeperCount();
        ((HouseKeeperListPresenter) this.presenter).loadHouseKeeperList(this.pageNum, hashMap);
    }

    public void setFilterMaskView(View view) {
        this.filterMaskView = view;
    }

    // Puts a synthetic, preselected "全部类型" item with id -1 at the front of the received list, then
    // shows that list. A null or empty list leaves the grid unchanged, and no all-types item is
    // added.
    @Override
    public void showWorkTypes(List<WorkTypeItemBean> list) {
        if (list != null && list.size() > 0) {
            WorkTypeItemBean workTypeItemBean = new WorkTypeItemBean();
            workTypeItemBean.setName("全部类型");
            workTypeItemBean.setId(-1);
            workTypeItemBean.setSelect(true);
            list.add(0, workTypeItemBean);
            this.filterAdapter.setNewInstance(list);
        }
    }

    // A null result is treated like an empty refresh: the empty view is shown, load-more ends, the
    // spinner stops and the loading dialog closes.
    @Override
    public void showHouseKeeperList(HouseKeeperListBean houseKeeperListBean) {
        if (houseKeeperListBean == null) {
            this.listEmptyView.setVisibility(View.VISIBLE);
            this.houseKeeperListView.setVisibility(View.GONE);
            this.listAdapter.getLoadMoreModule().loadMoreEnd();
            this.houseKeeperListRefresh.setRefreshing(false);
            hideLoading();
        } else {
            List<HouseKeeperListItemBean> list = houseKeeperListBean.getList();
            // Load-more stays enabled only while the server reports more pages. Disabling it for a
            // page that does not fill the screen stops a short first page from immediately
            // requesting page 2.
            this.listAdapter.getLoadMoreModule().setEnableLoadMore(!houseKeeperListBean.isIsLastPage());
            this.listAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
            if (this.isRefreshing) {
                this.houseKeeperListRefresh.setRefreshing(false);
                if (houseKeeperListBean.getList() != null && houseKeeperListBean.getList().size() > 0) {
                    this.listEmptyView.setVisibility(View.GONE);
                    this.houseKeeperListView.setVisibility(View.VISIBLE);
                    this.listAdapter.setNewInstance(list);
                } else {
                    this.listEmptyView.setVisibility(View.VISIBLE);
                    this.houseKeeperListView.setVisibility(View.GONE);
                }
            } else {
                this.listAdapter.addData(list);
            }
            // End versus complete decides whether the footer shows no-more-data or waits for the
            // next scroll to the end.
            if (houseKeeperListBean.isIsLastPage()) {
                this.listAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                this.listAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // Both branches dismiss the loading indicator.
            hideLoading();
        }
    }

    @OnClick
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.add_domestic:
                AddHouseKeeperActivity.start(getActivity(), null, "house_keeper_list_add");
                return;
            case R.id.ll_all_type:
                // The ll_all_type tap toggles the work-type panel. The literal visibility values
                // are 0 for VISIBLE and 8 for GONE, and the arrow and label colour follow the new
                // state.
                boolean z = !this.isFilterExpanded;
                this.isFilterExpanded = z;
                this.filterListContainer.setVisibility(z ? 0 : 8);
                this.filterMaskView.setVisibility(this.isFilterExpanded ? 0 : 8);
                this.ivFilter.setBackgroundResource(this.isFilterExpanded ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
                if (getActivity() != null) {
                    this.tvAllType.setTextColor(this.isFilterExpanded ? ContextCompat.getColor(getActivity(), R.color.color_0089ff) : ContextCompat.getColor(getActivity(), R.color.color_333333));
                    return;
                }
                return;
            case R.id.ll_filter_list_container:
                collapseFilter();
                return;
            case R.id.ll_search:
                openActivity(SearchActivity2.class);
                return;
            // Each ownership tab follows the same order: close the panel, store the mode, redraw
            // the tab selection, then reload from page 1.
            case R.id.staff_all:
                collapseFilter();
                this.filterMode = 0;
                updateFilterState();
                loadList(true);
                return;
            case R.id.staff_collection:
                collapseFilter();
                this.filterMode = 1;
                updateFilterState();
                loadList(true);
                return;
            case R.id.staff_entry:
                collapseFilter();
                this.filterMode = 2;
                updateFilterState();
                loadList(true);
                return;
            // The sort tabs highlight the chosen option, store its flag and reload from page 1.
            // The colour change is skipped while detached, but the reload still happens.
            case R.id.tv_time_record:
                collapseFilter();
                if (getActivity() != null) {
                    this.tvTimeRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_0089ff));
                    this.tvTimeUpdate.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                }
                this.orderByFlag = 1;
                loadList(true);
                return;
            case R.id.tv_time_update:
                collapseFilter();
                if (getActivity() != null) {
                    this.tvTimeRecord.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_333333));
                    this.tvTimeUpdate.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_0089ff));
                }
                this.orderByFlag = 2;
                loadList(true);
                return;
            default:
                return;
        }
    }

    // Any RefreshHouseKeeperList event is delivered on the main thread and reloads the list from
    // page 1 with the current filters.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(RefreshHouseKeeperList refreshHouseKeeperList) {
        loadList(true);
    }

    // Unregistering here pairs with the isRegistered guard in initView, so a recreated view
    // registers again without registering twice.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_keeper_list;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both adapters must exist before the loads at the end of this method, because the
        // presenter callbacks write into them.
        this.listAdapter = new HouseKeeperListAdapter(getActivity(), null);
        this.houseKeeperListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.houseKeeperListView.setAdapter(this.listAdapter);
        this.listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Opens the detail screen for the tapped row, passing its id as a String extra
                // under the key "id".
                HouseKeeperListItemBean houseKeeperListItemBean = (HouseKeeperListItemBean) baseQuickAdapter.getData().get(i);
                Intent intent = new Intent(DomesticFragment.this.getActivity(), HouseKeeperDetailActivity.class);
                intent.putExtra("id", houseKeeperListItemBean.getId() + "");
                DomesticFragment.this.startActivity(intent);
            }
        });
        this.listAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DomesticFragment.this.loadList(false);
            }
        });
        this.houseKeeperListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public synchronized void onRefresh() {
                DomesticFragment.this.loadList(true);
            }
        });
        this.filterAdapter = new WorkTypeChooseAdapter(null);
        // The work-type filter is shown as a four-column grid.
        this.filterListView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        this.filterListView.setAdapter(this.filterAdapter);
        this.filterAdapter.setAnimationEnable(true);
        this.filterAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        // With first-only turned off, the scale-in animation replays every time an item is bound,
        // not just the first time.
        this.filterAdapter.setAnimationFirstOnly(false);
        this.filterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The chosen type must be stored before collapseFilter runs, because
                // collapseFilter copies selectedWorkType's name into the header label.
                DomesticFragment.this.filterAdapter.selectItem(i);
                DomesticFragment.this.selectedWorkType = (WorkTypeItemBean) baseQuickAdapter.getData().get(i);
                DomesticFragment.collapseFilterOf(DomesticFragment.this);
                DomesticFragment.this.loadList(true);
            }
        });
        // The work types and the first page are requested once the listeners and adapters are in
        // place.
        this.presenter.loadWorkTypes();
        loadList(true);
    }

    // Static helper that collapses the given fragment's filter panel; the grid's item listener
    // calls it.
    public static void collapseFilterOf(DomesticFragment domesticFragment) {
        domesticFragment.collapseFilter();
    }
}
