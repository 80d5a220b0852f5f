/*
 * Shows a paged list of workers under three tabs, lets the user tick rows and request certificates
 * for them, and on the applied tab opens certificates and shares a study link. init wires up the
 * adapter, the item, child, load-more and pull-to-refresh listeners, then calls loadData(true).
 * loadData records isRefresh, moves pageIndex and asks the presenter for a page filtered by the
 * current tab's status codes. The presenter answers through showAlveTixList or showError, which
 * read the same isRefresh flag to choose between replacing and appending, and onCertifySuccess
 * jumps to the applied tab and reloads. tabStatus must be set before loadData runs, because the
 * filter and the empty-view title come from it.
 */
package com.teltevex.pandaassistant.module.alvetix.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.AlveTixItemBean;
import com.teltevex.pandaassistant.bean.AlveTixListBean;
import com.teltevex.pandaassistant.bean.requestbean.ApplyAlveTixListRequestBean;
import com.teltevex.pandaassistant.module.alvetix.search.SearchApplyAlveTixListActivity;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

import app.alvetix.CertificateDialog;
import app.alvetix.AlveTixAdapter;
import app.alvetix.AlveTixPresenter;
import app.alvetix.AlveTixView;
import app.ui.popup.ShareDialog;
import app.data.SharedPrefs;
import app.util.DialogUtil;
import app.util.ToastUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

/**
 * 申领上门证页面
 */
@SuppressLint("NonConstantResourceId")
public class ApplyAlveTixListActivity extends BaseMVPActivity<AlveTixPresenter> implements AlveTixView {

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
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;
    @BindView(R.id.tv_save)
    public Button mSaveTv;
    @BindView(R.id.share_tip)
    public TextView mShareTip;

    @BindView(R.id.empty_title)
    public TextView emptyTitle;
    @BindView(R.id.bottom_ll)
    public LinearLayout bottomSaveLl;

    /**
     * Set by every loadData call and read by showAlveTixList and showError, so it describes the
     * request most recently sent: true means page 1 replaces the list, and false means the page is
     * appended.
     */
    public boolean isRefresh;
    /**
     * Incremented before a load-more request and decremented again by showError when that request
     * fails, so a retry asks for the same page.
     */
    public int pageIndex = 1;//列表分页数据，默认第一页

    /**
     * Shows the certificate of a row tapped on tab 2; it is created once in init.
     */
    public CertificateDialog itemOperator;

    /**
     * 1 is not applied, 2 is already applied and 3 is rejected; loadData maps these to certificate
     * status codes 0, 1 to 3, and 4.
     */
    public int tabStatus;//TAB选择状态
    public AlveTixAdapter adapter;
    public ShareDialog shareHelper;

    /**
     * Launches this screen from any Context with an explicit Intent and no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, ApplyAlveTixListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showAlveTixList(AlveTixListBean alveTixListBean) {
        //多次列表数据，实现加载更多数据
        List<AlveTixItemBean> newList = alveTixListBean.getList();
        // Load-more stays enabled only while the response says more pages exist, and it is not
        // triggered on its own when a short first page doesn't fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMore(!alveTixListBean.isIsLastPage());
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // A refresh replaces the adapter data even when the page is empty, so rows left from
        // another tab are cleared while the empty view shows.
        if (isRefresh) {
            mRefresh.setRefreshing(false);
            if (alveTixListBean.getList() != null && alveTixListBean.getList().size() > 0) {
                listEmptyView.setVisibility(View.GONE);
                mListRv.setVisibility(View.VISIBLE);
                adapter.setNewInstance(newList);
            } else{
                listEmptyView.setVisibility(View.VISIBLE);
                mListRv.setVisibility(View.GONE);
                adapter.setNewInstance(newList);
            }
        } else {
            // A load-more page is appended after the rows already shown.
            adapter.addData(newList);
        }
        // loadMoreEnd marks the list finished, while loadMoreComplete lets the next scroll to the
        // bottom call loadData(false) again.
        if (alveTixListBean.isIsLastPage()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        if (tabStatus == 2) {
            //已申领Tab页，数据大于0条，底部按钮可点击
            updateSaveButton(adapter.getData().size() > 0);
        } else {
            // On tabs 1 and 3 the button follows whether the adapter reports any selected row.
            updateSaveButton(adapter.hasSelected());
        }
        hideLoading();
    }

    @Override
    public void onCertifySuccess() {
        // The field must change first, because loadData reads tabStatus to pick the status filter
        // for the reload.
        tabStatus = 2;
        updateTabUi(this.tabStatus);
        //刷新申请已申领数据
        loadData(true);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_apply_door_pass;
    }

    @Override
    public void showError(String message) {
        // On a failed refresh the list is hidden and the empty view shown; the adapter data itself
        // is left as it was.
        if (isRefresh) {
            mRefresh.setRefreshing(false);
            mListRv.setVisibility(View.GONE);
            listEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Undoes the increment from loadData(false). For example, if page 3 fails, pageIndex
            // returns to 2, and the next load-more asks for page 3 again.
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
        LoadingUtils.hide();
    }

    @Override
    public void init(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        if (shareHelper == null) {
            shareHelper = new ShareDialog(this);
        }
        itemOperator = new CertificateDialog(this);

        //初始选择tab
        tabStatus = 1;
        updateTabUi(this.tabStatus);
        // The button starts disabled, and showAlveTixList enables it once there is data or a
        // selection.
        mSaveTv.setEnabled(false);

        // The adapter starts with no data; the first page arrives through showAlveTixList.
        adapter = new AlveTixAdapter(this, null);
        adapter.setHasStableIds(true);
        mListRv.setLayoutManager(new LinearLayoutManager(this));
        mListRv.setAdapter(adapter);

        //单向条目点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Rows open something only on the applied tab, and only for certificate status 2
                // or 3; taps on other rows or tabs are ignored.
                if (tabStatus == 2) {
                    //浏览查收证书
                    AlveTixItemBean itemBean = (AlveTixItemBean) baseQuickAdapter.getData().get(i);
                    if (itemBean.getCertificateStatus() == 2 || itemBean.getCertificateStatus() == 3) {
                        itemOperator.showCertificate((AlveTixItemBean) baseQuickAdapter.getData().get(i));
                    }
                }
            }
        });

        //条目checkbox按钮点击事件
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                //切换选中状态，并更新底部按钮
                adapter.toggleSelect(i);
                // After the toggle, the button is recomputed from the whole list rather than from
                // this row alone.
                boolean selectedFlag = adapter.hasSelected();
                updateSaveButton(selectedFlag);
            }
        });

        //加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        // Pull-to-refresh restarts the current tab from page 1.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                synchronized (this) {
                    loadData(true);
                }
            }
        });

        //首次加载数据
        loadData(true);
    }

    /**
     * Marks the one tab indicator that matches the status. The share tip and share label show only
     * for tab 2, and tabs 1 and 3 use the apply label. Any other value changes nothing, and the
     * button's enabled state is never touched here.
     */
    public final void updateTabUi(int tabStatus) {
        switch (tabStatus) {
            case 1:
                mNotAppliedATSv.setItemSelected(true);
                mRejectedATSv.setItemSelected(false);
                mAlreadyAppliedATSv.setItemSelected(false);
                mShareTip.setVisibility(View.GONE);
                mSaveTv.setText("一键申请");
                break;
            case 2:
                mNotAppliedATSv.setItemSelected(false);
                mRejectedATSv.setItemSelected(false);
                mAlreadyAppliedATSv.setItemSelected(true);
                mShareTip.setVisibility(View.VISIBLE);
                mSaveTv.setText("分享学习链接");
                break;
            case 3:
                mNotAppliedATSv.setItemSelected(false);
                mRejectedATSv.setItemSelected(true);
                mAlreadyAppliedATSv.setItemSelected(false);
                mShareTip.setVisibility(View.GONE);
                mSaveTv.setText("一键申请");
                break;
        }
    }

    /**
     * Collects the ids of selected rows in list order, across every page loaded so far, and
     * returns an empty list when nothing is loaded or selected.
     */
    public final List<Integer> getSelectedIdList() {
        List<AlveTixItemBean> itemDataList = adapter.getData();
        List<Integer> dataIds = new ArrayList<>();
        if (itemDataList.size() > 0) {
            for (int i = 0; i < itemDataList.size(); i++) {
                if (itemDataList.get(i).isSelect()) {
                    dataIds.add(itemDataList.get(i).getId());
                }
            }
        }
        return dataIds;
    }

    @Override
    public AlveTixPresenter createPresenter() {
        return new AlveTixPresenter(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_search, R.id.not_applied, R.id.rejected, R.id.already_applied, R.id.tv_save})
    public void onClicked(View target) {
        switch (target.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.btn_search: {
                SearchApplyAlveTixListActivity.start(this);
                break;
            }
            case R.id.not_applied: {
                // Tapping the tab already shown returns at once, so no duplicate request is sent.
                if (this.tabStatus == 1) {
                    return;
                }
                this.tabStatus = 1;
                // loadData runs before updateTabUi, but both read the updated tabStatus, so the
                // filter and the labels agree.
                loadData(true);
                updateTabUi(tabStatus);
                break;
            }
            case R.id.rejected: {
                if (this.tabStatus == 3) {
                    return;
                }
                this.tabStatus = 3;
                loadData(true);
                updateTabUi(tabStatus);
                break;
            }
            case R.id.already_applied: {
                if (this.tabStatus == 2) {
                    return;
                }
                this.tabStatus = 2;
                loadData(true);
                updateTabUi(tabStatus);
                break;
            }
            case R.id.tv_save: {
                if (this.tabStatus == 1 || this.tabStatus == 3) {
                    //申领上门证
                    if (getSelectedIdList().size() > 0) {

                        // The stored flag makes the confirmation dialog appear only on the first
                        // apply. It is written before the user answers, so even a cancelled dialog
                        // is not shown again.
                        boolean flag = SharedPrefs.getInstance().getBoolean("One_click_application", false);
                        if (!flag) {
                            SharedPrefs.getInstance().putBoolean("One_click_application", true);
                            DialogUtil.showConfirmDialog(this, "提示", "请确定申报居家上门服务证家政员的信息已上传到商务部人证合一", "确认", true, new DialogUtil.ConfirmCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // The selection is read again on confirm, so it reflects the
                                    // rows ticked at that moment.
                                    presenter.requestCertificate(getSelectedIdList());
                                }
                            });
                        } else {
                            presenter.requestCertificate(getSelectedIdList());
                        }
                    } else {
                        ToastUtils.show("请选择要申请上门证的家政员");
                        return;
                    }
                } else if (this.tabStatus == 2) {
                    //分享链接，做入口跳转
                    List<AlveTixItemBean> data = adapter.getData();
                    // Sharing needs at least one loaded row, because the invitation text uses the
                    // first row's company value; with an empty list the tap does nothing.
                    if (data.size() > 0) {
                        AlveTixItemBean itemBean = data.get(0);
                        String assistantName = itemBean.getAffiliatedCompanies();
                        String desc = assistantName + "邀请您学习领取居家上门服务证，点击进入";
                        shareHelper.showResShareHideCircle("学习领取居家上门服务证", desc, R.mipmap.ic_launcher, "https://study.example/");
                    }
                }
                break;
            }
        }
    }

    /**
     * 刷新加载列表数据
     *
     * @param isRefresh 是否从第一页重新加载
     */
    public void loadData(boolean isRefresh) {
        // Example: on tab 2 a refresh sets pageIndex to 1 with the filter 1, 2, 3, and a later
        // load-more sends pageIndex 2 with the same filter.
        this.isRefresh = isRefresh;
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        ApplyAlveTixListRequestBean requestBean = new ApplyAlveTixListRequestBean();
        List<Integer> stateList = new ArrayList<>();
        // The empty-view title is set before the response arrives, so it already matches the tab
        // if the page comes back empty or the refresh fails.
        switch (tabStatus) {
            case 1: {
                stateList.add(0);//待申领
                emptyTitle.setText(R.string.no_data);
                break;
            }
            case 2: {
                stateList.add(1);
                stateList.add(2);
                stateList.add(3);
                emptyTitle.setText(R.string.not_applied_door_pass_housekeeper);
                break;
            }
            case 3: {
                stateList.add(4);//审核未通过
                emptyTitle.setText(R.string.application_door_permit_not_rejected);
                break;
            }
        }
        requestBean.setCertificateStatusList(stateList);
        // The result comes back later through showAlveTixList or showError.
        presenter.queryAlveTixList(pageIndex, requestBean);
    }

    /**
     * A true flag enables the button with the blue background, and false disables it with the pale
     * one; if the button is already enabled and flag is true, the method returns without changing
     * it.
     */
    public void updateSaveButton(boolean flag) {
        if (mSaveTv.isEnabled() && flag == true) {
            return;
        }
        if (flag == true) {
            mSaveTv.setBackgroundResource(R.drawable.shape_blue_box);
        } else {
            mSaveTv.setBackgroundResource(R.drawable.shape_b2dbff_box);
        }
        mSaveTv.setEnabled(flag);
    }
}
