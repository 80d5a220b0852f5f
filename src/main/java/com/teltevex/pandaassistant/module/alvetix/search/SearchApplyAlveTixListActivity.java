/*
 * Searches domestic workers by name or phone, then lets the user request service certificates for
 * the selected ones or share a study link. A search or tab click sets currentTab and calls
 * loadData, which builds a request from the tab's status codes and the search text and asks the
 * presenter for one page. The presenter answers through showAlveTixList or showError. Those
 * callbacks read the currentTab, pageIndex and isRefresh values that loadData set, and use them to
 * replace or append the list, or to undo a page step. Row selections in the adapter enable the
 * bottom button, and what that button does depends on the tab.
 */
package com.teltevex.pandaassistant.module.alvetix.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.AlveTixItemBean;
import com.teltevex.pandaassistant.bean.AlveTixListBean;
import com.teltevex.pandaassistant.bean.requestbean.ApplyAlveTixListRequestBean;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

import app.alvetix.CertificateDialog;
import app.alvetix.AlveTixAdapter;
import app.alvetix.AlveTixPresenter;
import app.alvetix.AlveTixView;
import app.ui.popup.ShareDialog;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

/**
 * desc   : 申请上门服务证界面
 */
@SuppressLint("NonConstantResourceId")
public class SearchApplyAlveTixListActivity extends BaseMVPActivity<AlveTixPresenter> implements AlveTixView {

    @BindView(R.id.et_search_name_phone)
    public EditText etSearch;

    @BindView(R.id.not_applied)
    public AutoTopScreeningView mNotAppliedATSv;

    @BindView(R.id.rejected)
    public AutoTopScreeningView mRejectedATSv;

    @BindView(R.id.already_applied)
    public AutoTopScreeningView mAlreadyAppliedATSv;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout mRefresh;

    @BindView(R.id.rl_list)
    public RecyclerView mListRv;

    @BindView(R.id.tv_save)
    public Button mSaveTv;

    @BindView(R.id.bottom_ll_save)
    public LinearLayout bottomSaveLl;

    @BindView(R.id.tab_door_pass_status)
    public LinearLayout tabAlveTixStatus;

    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;

    @BindView(R.id.empty_title)
    public TextView emptyTitle;

    @BindView(R.id.iv_del)
    public ImageView ivDel;



    /**
     * Tab in view: 1 not applied, 2 applied, 3 returned. It picks the status codes in loadData,
     * the button label in updateTabs, and the button action in onClicked and showAlveTixList.
     */
    public int currentTab;
    /**
     * One-based page number passed to the presenter. loadData resets it to 1 on refresh and
     * increments it before a load-more; showError decrements it when that load-more fails.
     */
    public int pageIndex = 1;
    /**
     * Mode of the latest request, stored by loadData and read by the callbacks. True replaces the
     * list and toggles the empty view; false appends a page.
     */
    public boolean isRefresh;
    public AlveTixAdapter adapter;
    /**
     * Opens the certificate view for applied rows whose certificate status is 2 or 3.
     */
    public CertificateDialog applyHelper;
    /**
     * Opens the share dialog used by the button on tab 2.
     */
    public ShareDialog shareHelper;

    /**
     * No extras are passed, so the screen opens on tab 1 with an empty list and waits for a
     * search.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, SearchApplyAlveTixListActivity.class);
        context.startActivity(starter);
    }


    /**
     * Applies one page result. Load-more stays on only while the page is not the last, and it is
     * not fired when the first page does not fill the screen. For example, a refresh with 0 rows
     * shows the empty view with an empty adapter, while a load-more of 10 rows appends them below
     * the existing ones.
     */
    @Override
    public void showAlveTixList(AlveTixListBean alveTixListBean) {
        List<AlveTixItemBean> list = alveTixListBean.getList();
        tabAlveTixStatus.setVisibility(View.VISIBLE);
        mRefresh.setVisibility(View.VISIBLE);
        bottomSaveLl.setVisibility(View.VISIBLE);
        tabAlveTixStatus.setVisibility(View.VISIBLE);

        adapter.getLoadMoreModule().setEnableLoadMore(!alveTixListBean.isIsLastPage());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Only a refresh changes which of the list and the empty view is shown. A load-more leaves
        // both as they are.
        if(isRefresh){
            mRefresh.setRefreshing(false);
            if(alveTixListBean.getList()!=null&&alveTixListBean.getList().size()>0){
                listEmptyView.setVisibility(View.GONE);
                mListRv.setVisibility(View.VISIBLE);
                adapter.setNewInstance(list);
            }else {
                listEmptyView.setVisibility(View.VISIBLE);
                mListRv.setVisibility(View.GONE);
                adapter.setNewInstance(new ArrayList<>());
            }
        } else {
            adapter.addData(list);
        }
        // loadMoreEnd shows the end-of-list footer; loadMoreComplete lets the next scroll to the
        // bottom request another page.
        if (alveTixListBean.isIsLastPage()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

       bottomSaveLl.setVisibility(View.VISIBLE);

        // On tab 2 the button shares a link, so any row is enough; other tabs need a selected row.
        // For example, with 3 rows and none selected, the button is enabled on tab 2 and disabled
        // on tab 1.
        if(currentTab==2){
            setSaveButtonEnabled(adapter.getData().size()>0);
        }else {
            setSaveButtonEnabled(adapter.hasSelected());
        }



        hideLoading();

    }



    /**
     * After a successful request, switches to the applied tab and reloads its first page with the
     * current search text.
     */
    @Override
    public void onCertifySuccess() {
        currentTab = 2;
        updateTabs(currentTab);
        loadData(true);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_search_apply_door_pass;
    }

    /**
     * A failed refresh hides the list and shows the empty view. A failed load-more undoes the
     * increment from loadData: if page 3 fails, pageIndex goes back to 2, so the retry asks for
     * page 3 again.
     */
    @Override
    public void showError(String errorMsg) {
        if(isRefresh){
            mRefresh.setRefreshing(false);
            mListRv.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            pageIndex--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        hideLoading();
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    /**
     * Sets up the dialogs and starts on tab 1 with the button disabled. It then wires the adapter,
     * refresh and search-field listeners; nothing loads until the user searches.
     */
    @Override
    public void initView(Intent savedInstanceState) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        if (shareHelper == null) {
            shareHelper = new ShareDialog(this);
        }
        applyHelper = new CertificateDialog(this);

        currentTab = 1;
        updateTabs(currentTab);
        mSaveTv.setEnabled(false);



        // Starts with no data; showAlveTixList fills it later.
        adapter = new AlveTixAdapter(this, null);
        adapter.setHasStableIds(true);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // A row click acts only on tab 2, and only for certificate status 2 or 3. Row
                // clicks on other tabs or statuses do nothing.
                if (currentTab == 2) {//已申请
                    AlveTixItemBean itemBean = (AlveTixItemBean) baseQuickAdapter.getData().get(position);
                    if (itemBean.getCertificateStatus() == 2 || itemBean.getCertificateStatus() == 3) {
                        applyHelper.showCertificate(itemBean);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A child-view click toggles that row's selection on any tab, and the button
                // follows whether anything remains selected.
                adapter.toggleSelect(position);
                setSaveButtonEnabled(adapter.hasSelected());
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page; loadData increments pageIndex.
                loadData(false);
            }
        });

        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this){
                    // Pull-to-refresh reloads page 1 of the current tab with the current text.
                    loadData(true);
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Typing only shows or hides the clear icon; the list reloads only when search is
                // tapped.
                if(s.toString().length()>0){
                    ivDel.setVisibility(View.VISIBLE);
                }else {
                    ivDel.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Highlights one of the three tab views and sets the button label: tab 2 gets the share label,
     * and tabs 1 and 3 get the apply label. Any other value changes nothing.
     */
    public final void updateTabs(int tab) {
        switch (tab) {
            case 1://未申请
                mNotAppliedATSv.setItemSelected(true);
                mRejectedATSv.setItemSelected(false);
                mAlreadyAppliedATSv.setItemSelected(false);
                mSaveTv.setText("一键申请");
                break;
            case 2://已申请
                mNotAppliedATSv.setItemSelected(false);
                mRejectedATSv.setItemSelected(false);
                mAlreadyAppliedATSv.setItemSelected(true);
                mSaveTv.setText("分享学习链接");
                break;
            case 3://退回
                mNotAppliedATSv.setItemSelected(false);
                mRejectedATSv.setItemSelected(true);
                mAlreadyAppliedATSv.setItemSelected(false);
                mSaveTv.setText("一键申请");
                break;
        }
    }

    /**
     * Handles every click wired by the binding class, dispatching on the view id.
     */
    @OnClick({R.id.btn_back,R.id.search_domestic
            ,R.id.not_applied, R.id.rejected, R.id.already_applied, R.id.tv_save,R.id.iv_del})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.search_domestic:
                // A search returns to tab 1 and reloads from page 1.
                currentTab=1;
                updateTabs(currentTab);
                loadData(true);

                break;
            case R.id.iv_del:
                // Clearing the text hides the list, tabs and button but keeps the adapter data;
                // the next showAlveTixList shows these views again.
                etSearch.setText("");
                mRefresh.setVisibility(View.GONE);
                bottomSaveLl.setVisibility(View.GONE);
                tabAlveTixStatus.setVisibility(View.GONE);
                break;
            case R.id.not_applied://未申请
                // Tapping the tab already shown returns early, so no duplicate request is sent.
                if (currentTab == 1) {
                    return;
                }
                currentTab = 1;
                // currentTab is already updated, so loadData requests the new tab's statuses even
                // though the highlight changes afterwards.
                loadData(true);
                updateTabs(currentTab);
                break;
            case R.id.rejected://退回
                if (currentTab == 3) {
                    return;
                }
                currentTab = 3;
                loadData(true);
                updateTabs(currentTab);

                break;
            case R.id.already_applied://已申请
                if (currentTab == 2) {
                    return;
                }
                currentTab = 2;
                loadData(true);
                updateTabs(currentTab);

                break;
            case R.id.tv_save:
                switch (currentTab) {
                    case 1://未申请
                    case 3://退回
                        // Tabs 1 and 3 send the ids of the selected rows; with none selected, a
                        // toast asks the user to pick workers.
                        List<Integer> selectedIds = getSelectedIds();
                        if (selectedIds.size() > 0) {
                            mPresenter.requestCertificate(selectedIds);
                        } else {
                            ToastUtils.show("请选择要申请上门证的家政员");
                        }
                        break;
                    case 2://已申请
                        List<AlveTixItemBean> data = adapter.getData();
                        // Tab 2 shares a link whose text uses the first row's affiliated
                        // companies; with no rows the click does nothing.
                        if (data.size() > 0) {
                            String shareUrl = "https://learn.example/";
                            String doorCertificateTitle = "学习领取居家上门服务证";
                            String doorCertificateContent = data.get(0).getAffiliatedCompanies() + "邀请您学习领取居家上门服务证，点击进入";
                            shareHelper.showResShareHideCircle(doorCertificateTitle, doorCertificateContent,
                                    R.mipmap.ic_launcher, shareUrl);
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Sets the enabled state and its background: blue when enabled, light blue when disabled.
     * Disabling always runs.
     */
    public void setSaveButtonEnabled(boolean b) {
        //已经允许了就不管
        if(mSaveTv.isEnabled()&&b){
            return;
        }
        if (b) {
            mSaveTv.setBackgroundResource(R.drawable.shape_blue_box);
        } else {
            mSaveTv.setBackgroundResource(R.drawable.shape_b2dbff_box);
        }
        mSaveTv.setEnabled(b);
    }

    /**
     * 获取已选中条目的 id
     */
    public final List<Integer> getSelectedIds() {
        // Returns the ids of the selected rows in list order; an empty adapter gives an empty
        // list.
        List<AlveTixItemBean> list = adapter.getData();
        List<Integer> listSelectIds = new ArrayList<>();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    listSelectIds.add(list.get(i).getId());
                }
            }
        }
        return listSelectIds;
    }

    @Override
    public AlveTixPresenter createPresenter() {
        // The presenter reports back through the AlveTixView methods of this activity.
        return new AlveTixPresenter(this);
    }


    /**
     * Requests one page for the current tab. With empty search text it only shows a toast, stops
     * the refresh indicator and marks a load-more failed: no request is sent, and pageIndex and
     * isRefresh keep their old values.
     */
    public void loadData(boolean isRefresh) {
        String searchText = etSearch.getText().toString();
        if(TextUtils.isEmpty(searchText)){
            ToastUtils.show("请输入家政员姓名或手机号");
            mRefresh.setRefreshing(false);
            if (!isRefresh) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }

        // Stored before the request so the callbacks know whether to replace or append.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        ApplyAlveTixListRequestBean requestBean = new ApplyAlveTixListRequestBean();
        List<Integer> statusList = new ArrayList<>();
        // Tab 1 sends status [0], tab 2 sends [1, 2, 3] and tab 3 sends [4]. Each tab also sets
        // the empty-view text, and any other value sends an empty status list.
        switch (currentTab) {
            case 1://未申请
                statusList.add(0);
                emptyTitle.setText(R.string.no_data);
                break;
            case 2://已申请
                statusList.add(1);
                statusList.add(2);
                statusList.add(3);
                emptyTitle.setText(R.string.not_applied_door_pass_housekeeper);
                break;
            case 3://退回
                statusList.add(4);
                emptyTitle.setText(R.string.application_door_permit_not_rejected);

                break;
        }
        requestBean.setCertificateStatusList(statusList);
        requestBean.setNameOrphone(searchText);


        // The result arrives in showAlveTixList or showError.
        mPresenter.queryAlveTixList(pageIndex, requestBean);
    }

}
