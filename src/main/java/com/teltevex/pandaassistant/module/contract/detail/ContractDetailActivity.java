/*
 * Shows one contract's details on a two-page pager: a contract page and a replacement and billing
 * page. The presenter loads the detail, the electronic contracts and the user costs for the id
 * taken from the launching intent, and hands each result back through a view callback to one of
 * the two fragments. contractDetail holds the last non-null detail, and most actions check it, so
 * they do nothing before the first load arrives. Choosing a top item stores currentTab and
 * relabels the three bottom buttons, and swiping a page moves the top selector to match.
 * RefreshContractDetailView events, which notifyRefresh also posts, trigger partial reloads while
 * the screen is registered with EventBus.
 */
package com.teltevex.pandaassistant.module.contract.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.BillingParamBean;
import com.teltevex.pandaassistant.bean.ContractDetailBean;
import com.teltevex.pandaassistant.bean.ContractStatusEnum;
import com.teltevex.pandaassistant.bean.ContractUserCostBean;
import com.teltevex.pandaassistant.bean.ElectronicContractListBean;
import com.teltevex.pandaassistant.bean.FindCerBean;
import com.teltevex.pandaassistant.bean.ReplaceMoreEnum;
import com.teltevex.pandaassistant.bean.event.RefreshContractDetailView;
import com.teltevex.pandaassistant.bean.event.RefreshContractList;
import com.teltevex.pandaassistant.bean.requestbean.SaveContractPhotos;
import com.teltevex.pandaassistant.module.contract.add.AddContractActivity;
import com.teltevex.pandaassistant.module.contract.charging.ChargingActivity;
import com.teltevex.pandaassistant.module.contract.complaint.AddComplaintActivity;
import com.teltevex.pandaassistant.module.contract.detail.fragment.ContractFragment;
import com.teltevex.pandaassistant.module.contract.detail.fragment.ReplacementFragment;
import com.teltevex.pandaassistant.module.contract.explain.view.EnterpriseAuthenticationActivity;
import com.teltevex.pandaassistant.module.contract.modifystate.ModifyContractStateActivity;
import com.teltevex.pandaassistant.module.contract.replacement.ReplacementActivity;
import com.teltevex.pandaassistant.module.contract.template.ContractTemplateActivity;
import com.teltevex.pandaassistant.module.contract.ulog.view.OperationLogActivity;
import com.teltevex.pandaassistant.module.contract.webview.BasePhotoWebviewActivity;
import com.teltevex.pandaassistant.utils.topitemselector.MTopSelectorController;

import app.main.core.module.contract.detail.ContractDetailPresenter;
import app.main.core.module.contract.detail.ContractDetailView;
import app.main.core.module.contract.detail.SignedStateConfirmCallback;
import app.contract.widget.ContractImageListener;
import app.contract.widget.ContractOperationPopup;
import app.options.OptionLists;
import app.selector.picker.SingleFilterDialog;
import app.selector.picker.WorkTypeDialog;
import app.ui.popup.OnPopItemSelectListener;
import app.ui.popup.ShareDialog;
import app.util.DialogUtil;
import app.util.ImageUtils;
import app.util.ToastUtils;
import app.main.core.util.callback.ContractActionCallback;

import mvp.base.BaseFragment;
import uniform.custom.utils.LoadingUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uniform.custom.activity.BaseMVPActivity;

/**
 * The top selector calls onTopItemSelected, and currentTab (0 = signed contract, 1 =
 * replacement/billing) decides what the three bottom buttons do.
 */
@SuppressLint("NonConstantResourceId")
public class ContractDetailActivity extends BaseMVPActivity<ContractDetailPresenter> implements ContractDetailView, ContractActionCallback, OnPopItemSelectListener, ContractImageListener {

    /**
     * Anchor view for morePopup as well as a click target.
     */
    @BindView(R.id.btn_more)
    public Button btnMore;
    /**
     * Created in setupViewPager; it receives the detail, the signed-contract list and the selected
     * photos.
     */
    public ContractFragment contractFragment;
    /**
     * Created in setupViewPager; it receives the detail and the payment records.
     */
    public ReplacementFragment replacementFragment;
    /**
     * Built once in initPopups; its choices come back through onOptionSelected.
     */
    public ContractOperationPopup morePopup;
    /**
     * Status picker shown only from the modify-state button on tab 0, and only after
     * contractDetail has loaded.
     */
    public SingleFilterDialog statePopup;
    /**
     * Action list for tab 1, filled from OptionLists.getServiceItemTypes in initActionPopup.
     */
    public WorkTypeDialog actionPopup;
    /**
     * Written only by onTopItemSelected; updateActionButtons treats any value other than 0 as the
     * second tab.
     */
    public int currentTab = 0;
    public ShareDialog shareHelper;
    /**
     * Filled from the same "contract_id" extra as contractId; it is used for the presenter loads
     * and for most of the screens this one launches.
     */
    public String intentContractId;
    /**
     * Read in initData; it is used for the certification pages and, parsed as an int, for saving
     * photos.
     */
    public String contractId;
    /**
     * Passed to bindContractDetail; it is true only until the first RefreshContractDetailView
     * event arrives, and nothing sets it back.
     */
    public boolean autoRefresh = true;
    /**
     * Stays null until a non-null detail is loaded; a null result later leaves the previous value
     * in place.
     */
    public ContractDetailBean contractDetail;

    @BindView(R.id.tv_modify_state)
    public TextView tvModifyState;

    @BindView(R.id.tv_modify_contract)
    public TextView tvModifyContract;

    @BindView(R.id.sign_electronic_contract)
    public TextView signElectronicContract;

    @BindView(R.id.layout_topSelector)
    public MTopSelectorController topSelector;

    @BindView(R.id.contract_info_viewpager)
    public ViewPager ContractInfoViewpager;
    /**
     * Page order is contract first, then replacement, so a pager index equals a top selector
     * position.
     */
    public List<BaseFragment> fragments;

    @Override
    public Object getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    /**
     * 启动合同详情页
     *
     * @param context    上下文对象
     * @param contractId 合同id
     */
    public static void startContractDetail(Context context, String contractId) {
        // The "contract_id" key must match the one initData reads.
        Intent intent = new Intent(context, ContractDetailActivity.class);
        intent.putExtra("contract_id", contractId);
        context.startActivity(intent);
    }

    /**
     * 启动合同详情页（清除栈顶）
     *
     * @param context    上下文对象
     * @param contractId 合同ID
     */
    public static void startContractDetailNewTask(Context context, String contractId) {
        Intent intent = new Intent(context, ContractDetailActivity.class);
        intent.putExtra("contract_id", contractId);
        // If the task already holds this screen, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
        // above it instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initData(Intent intent) {
        this.contractId = intent.getStringExtra("contract_id");
        // EventBus throws if an object is registered twice, so the check lets initData run again
        // without failing; onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        shareHelper = new ShareDialog(this);

        // The fragments must exist before any load starts, because each result callback
        // dereferences them.
        setupViewPager();

        initStatusBar(this, true);

        initTopSelector();

        // 默认选中第一个：签约合同
        topSelector.setDefaultSelectedPosition(0);

        initPopups();
        initActionPopup();

        // 获取传递过来的数据
        intentContractId = getIntent().getStringExtra("contract_id");

        // 刷新所有数据
        refreshAllData();
    }

    /**
     * 初始化顶部选择器
     */
    public final void initTopSelector() {
        // Title order must match the page order in fragments.
        List<String> titleList = new ArrayList<>();
        titleList.add(getResources().getString(R.string.sign_contract));
        titleList.add(getResources().getString(R.string.change_pay));

        topSelector.setVisibility(View.VISIBLE);
        topSelector.setTitles(titleList);
        topSelector.setOnTopItemSelectListener(this);
    }

    /**
     * 初始化更多操作和状态选择弹窗
     */
    public void initPopups() {
        // morePopup is kept if it already exists, while statePopup is replaced on every call.
        if (morePopup == null) {
            morePopup = new ContractOperationPopup(this, btnMore);
            morePopup.setPopWindowOnItemSelectListener(this);
        }

        statePopup = new SingleFilterDialog(this);
        statePopup.setPopWindowOnItemSelectListener((position, data) -> {
            // Choosing the signed status asks for confirmation through SignedStateConfirmCallback;
            // other codes open the state-change form, and code -1 only dismisses the picker.
            if (data.getCode() == ContractStatusEnum.Signed.getIndex()) {
                DialogUtil.showDialog(this, "修改状态为已签约", "", "取消", "确定", true, new SignedStateConfirmCallback(this, data));
            } else if (data.getCode() != -1) {
                // contractDetail is not checked here because onButtonClick shows this picker only
                // after checking that it is non-null.
                ModifyContractStateActivity.launch(this, intentContractId, contractDetail.getBelreriaName(), data.getCode(), data.getName(), contractDetail.getStartTime(), contractDetail.getEndTime());
            }
            statePopup.dismiss();
        });
    }

    /**
     * 初始化操作选择弹窗
     */
    public final void initActionPopup() {
        actionPopup = new WorkTypeDialog(this, item -> {
            // Each branch except invite-comment checks contractDetail first; before the detail has
            // loaded, those choices do nothing. 添加投诉 opens the complaint page; 取消 (id -1) only
            // closes the dialog.
            if (item.getId() == ReplaceMoreEnum.getStatusId(ReplaceMoreEnum.Housekeeping_billing.getStatus())) {
                if (contractDetail != null) {
                    // Housekeeper billing sets the housekeeper flag and the housekeeper fields;
                    // the customer billing button in onButtonClick sets the flag false and fills
                    // the customer fields.
                    BillingParamBean paramBean = new BillingParamBean();
                    paramBean.setHouseKeeper(true);
                    paramBean.setContractId(contractDetail.getId());
                    paramBean.setHouseKeeperId(contractDetail.getBelreriaId());
                    paramBean.setHouseKeeperName(contractDetail.getBelreriaName());
                    ChargingActivity.start(this, paramBean);
                }
            } else if (item.getId() == ReplaceMoreEnum.getStatusId(ReplaceMoreEnum.Invite_customer_comments.getStatus())) {
                // Only this branch dismisses the dialog explicitly before acting.
                actionPopup.dismiss();

                if (contractDetail != null) {
                    // 邀请评价应用分享功能
                    String img = contractDetail.getHead_img();
                    // The head image is shrunk to 72 by 72 for the share thumbnail.
                    img = ImageUtils.resizeImageUrl(img, 72, 72);
                    // The share link is a relative path that carries the housekeeper id as refId.
                    String appUrl = "evaluate?refId=" + contractDetail.getBelreriaId();
                    shareHelper.showImageUrlShare("邀请评价", "为了给您提供更好的服务，请您对" + contractDetail.getBelreriaName() + "家政员的服务做一下评价吧~", img, appUrl);
                }
            } else if (item.getId() != -1) {
                if (contractDetail != null) {
                    AddComplaintActivity.start(this, contractDetail.getId(), contractDetail.getBelreriaId());
                }
            }
        });
        actionPopup.setData(OptionLists.getServiceItemTypes());
    }

    /**
     * 刷新所有数据
     */
    public void refreshAllData() {
        // The three requests are independent, and each result callback hides the loading indicator
        // on its own.
        presenter.loadContractDetail(intentContractId);
        presenter.loadElectronicContracts(intentContractId);
        presenter.loadUserCost(intentContractId);
    }

    @Override
    public ContractDetailPresenter createPresenter() {
        return new ContractDetailPresenter(this);
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void showErrorMessage(String msg) {
        // Hides the indicator first so the error toast is not shown under it.
        hideLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void onRequestFinished() {
        hideLoading();
    }

    @Override
    public void onCertificationChecked(FindCerBean cerBean) {
        hideLoading();

        // The real-name check comes first; autoStatus is examined only when authStatus is
        // non-zero. For example, authStatus 1 with autoStatus 0 opens the legal-person
        // authorization page, while both non-zero, or a null cerBean, goes straight to the
        // contract template.
        if (cerBean != null && cerBean.getAuthStatus() == 0) {
            DialogUtil.showDialog(this, "提示",
                    "当前设定了实名认证签署方式,需要认证合同印章（企业法人信息）后才能远程签署电子合同，请联系管理员认证",
                    "我知道了", "去设置", true, new DialogUtil.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    EnterpriseAuthenticationActivity.start(ContractDetailActivity.this, cerBean.getAuthUrl(), "实名认证", contractId);
                }

                @Override
                public void onCancel() {
                }
            });
        } else if (cerBean != null && cerBean.getAutoStatus() == 0) {
            DialogUtil.showDialog(this, "提示", "当前设定了合同印章签署方式，需要企业法人授权后才能远程签署合同", "取消", "确定",
                    true, new DialogUtil.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    BasePhotoWebviewActivity.start(ContractDetailActivity.this, cerBean.getAutoUrl(), getString(R.string.legal_person_authorization), contractId);
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            ContractTemplateActivity.launch(this, intentContractId);
        }
    }

    @Override
    public void onContractDetailLoaded(ContractDetailBean detail) {
        // A null detail is ignored, but the loading indicator is still hidden.
        if (detail != null) {
            this.contractDetail = detail;
            contractFragment.bindContractDetail(detail, autoRefresh);
            contractFragment.setPresenterData(this);
            replacementFragment.bindDetail(detail);
        }

        hideLoading();
    }

    @Override
    public void onElectronicContractsLoaded(List<ElectronicContractListBean> result) {
        hideLoading();
        // The list is passed on as received, without a null or empty check.
        contractFragment.showSignContracts(result);
    }

    @Override
    public void onUserCostLoaded(List<ContractUserCostBean> result) {
        hideLoading();
        replacementFragment.showPayRecords(result);
    }

    @Override
    public void onOptionSelected(int option) {
        morePopup.dismiss();
        // Option 1 opens the operation log and option 2 asks before deleting; any other value only
        // closes the popup.
        switch (option) {
            case 1:
                OperationLogActivity.start(this);
                break;
            case 2:
                DialogUtil.showConfirmDialog(ContractDetailActivity.this, "提示", "合同删除后无法恢复，是否确认删除当前合同？", "确认", true, new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.deleteContract(intentContractId);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    /**
     * top_view_back has no bound field and is handled only here, where it finishes the screen.
     */
    @OnClick({R.id.btn_more, R.id.tv_modify_state, R.id.tv_modify_contract, R.id.sign_electronic_contract, R.id.top_view_back})
    public void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.sign_electronic_contract:
                // On tab 0 the certification check runs first and onCertificationChecked picks the
                // next page; on tab 1 the housekeeper id is turned into a string by concatenation.
                if (currentTab == 0) {
                    presenter.checkCertification();
                } else {
                    if (contractDetail != null) {
                        ReplacementActivity.launch(this, intentContractId, contractDetail.getBelreriaId() + "", contractDetail.getStartTime(), contractDetail.getEndTime());
                    }
                }
                break;
            case R.id.top_view_back:
                finish();
                break;
            case R.id.btn_more:
                // 选择操作
                morePopup.toggle();
                break;
            case R.id.tv_modify_state:
                if (currentTab == 0) {
                    // 状态选择
                    if (contractDetail != null) {
                        List<BasicItemInfoEnumsBean> data = OptionLists.getContractStatusOptions();
                        // The index is -1 when the status is not among the options, and it is
                        // passed to the picker unchanged.
                        int index = findStatusPosition(contractDetail.getStatus());
                        statePopup.showWithItems(0, "修改状态", data, index);
                    }
                } else {
                    // 选择操作
                    actionPopup.show();
                }
                break;
            case R.id.tv_modify_contract:
                if (currentTab == 0) {
                    // contractDetail is checked inside onConfirm because it may still be null when
                    // the dialog is confirmed.
                    DialogUtil.showConfirmDialog(ContractDetailActivity.this, "提示", "修改的合同内容作为合同信息记录，不会变更以签署的合同内容", "确认", true, new DialogUtil.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            if (contractDetail != null) {
                                AddContractActivity.start(ContractDetailActivity.this, contractDetail);
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    if (contractDetail != null) {
                        BillingParamBean paramBean = new BillingParamBean();
                        paramBean.setHouseKeeper(false);
                        paramBean.setContractId(contractDetail.getId());
                        paramBean.setCustomerId(contractDetail.getCustomerId());
                        paramBean.setCustomerName(contractDetail.getCustomerName());
                        ChargingActivity.start(this, paramBean);
                    }
                }
                break;
        }
    }

    /**
     * 从选项列表中找出选中的合同状态的位置
     *
     * @param statusOption 合同状态
     * @return 合同状态所在的列表选项的位置，如果不存在，则返回-1
     */
    public final int findStatusPosition(int statusOption) {
        // Linear scan that returns the first matching index. For example, if the option codes were
        // 0, 1 and 2 and the status were 1, the result would be 1; a status with no match gives
        // -1.
        int index = -1;

        for (int i = 0; i < OptionLists.getContractStatusOptions().size(); i++) {
            int status = OptionLists.getContractStatusOptions().get(i).getCode();
            if (statusOption == status) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * 设置ViewPager
     */
    public final void setupViewPager() {
        // The page list and both fragments are built only once, but every call still installs a
        // new adapter and adds another page listener.
        if (fragments == null) {
            fragments = new ArrayList<>();

            // 合同信息Fragment
            if (contractFragment == null) {
                contractFragment = ContractFragment.getInstance();
            }

            // These checks add a fragment to the list only if getInstance returned one.
            if (contractFragment != null) {
                fragments.add(contractFragment);
            }

            // 补单信息
            if (replacementFragment == null) {
                replacementFragment = ReplacementFragment.getInstance();
            }

            if (replacementFragment != null) {
                fragments.add(replacementFragment);
            }
        }

        ContractInfoViewpager.setAdapter(new ContractPagerAdapter(getSupportFragmentManager()));
        ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the top selector on the page reached by swiping.
                topSelector.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        ContractInfoViewpager.addOnPageChangeListener(changeListener);
        // With the limit equal to the page count, both pages are kept alive, so results for the
        // hidden page can still bind.
        ContractInfoViewpager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onTopItemSelected(int position) {
        currentTab = position;

        // Only positions 0 and 1 move the pager; the buttons are relabelled for any position.
        if (position == 0) {
            ContractInfoViewpager.setCurrentItem(0);
        } else if (position == 1) {
            ContractInfoViewpager.setCurrentItem(1);
        }

        updateActionButtons();
    }

    /**
     * 更新按钮状态
     */
    public final void updateActionButtons() {
        // Tab 0 shows modify state, modify contract and sign electronic contract; any other tab
        // shows more, customer billing and replacement, each with its own icon.
        if (currentTab == 0) {
            tvModifyState.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_modify_state, getTheme()), null, null);
            tvModifyContract.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_modify_contract, getTheme()), null, null);
            tvModifyState.setText(R.string.modify_state);
            tvModifyContract.setText(R.string.modify_contract);
            signElectronicContract.setText(R.string.sign_electronic_contract);
        } else {
            tvModifyContract.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_customer_pay, getTheme()), null, null);
            tvModifyState.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_more, getTheme()), null, null);
            tvModifyContract.setText(R.string.customer_billing);
            tvModifyState.setText(R.string.more);
            signElectronicContract.setText(R.string.replacement);
        }
    }

    @Override
    public void onPathsChanged(List<String> paths) {
        SaveContractPhotos contractPhoto = new SaveContractPhotos();
        // Integer.parseInt throws NumberFormatException if contractId is null or not a decimal
        // integer.
        contractPhoto.setId(Integer.parseInt(contractId));
        contractPhoto.setPhotoUrls(paths);
        presenter.savePhotos(contractPhoto);
    }

    @Override
    public void notifyRefresh() {
        // The detail event also reaches this activity's own onChangeTabEvent, which reloads
        // according to the event's refresh type.
        EventBus.getDefault().post(new RefreshContractDetailView());
        EventBus.getDefault().post(new RefreshContractList());
    }

    @Override
    public void onSaveSuccess() {
        hideLoading();
        // After a save succeeds, the list is told to refresh before this screen closes.
        EventBus.getDefault().post(new RefreshContractList());
        finish();
    }

    /**
     * Runs on the main thread because the reloads end in view callbacks, and it also turns off
     * autoRefresh for every later detail binding.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeTabEvent(RefreshContractDetailView event) {
        autoRefresh = false;

        // Type 2 reloads the electronic contracts, 3 the user costs and 1 the detail; any other
        // type reloads the detail and the electronic contracts, but not the costs.
        if (event.getRefreshInterfaceType() == 2) {
            presenter.loadElectronicContracts(intentContractId);
        } else if (event.getRefreshInterfaceType() == 3) {
            presenter.loadUserCost(intentContractId);
        } else if (event.getRefreshInterfaceType() == 1) {
            presenter.loadContractDetail(intentContractId);
        } else {
            presenter.loadContractDetail(intentContractId);
            presenter.loadElectronicContracts(intentContractId);
        }
    }

    /**
     * ViewPager适配器
     */
    public class ContractPagerAdapter extends FragmentPagerAdapter {

        /**
         * The adapter reads the activity's fragments list directly, so that list must be filled
         * before the adapter is installed.
         */
        public ContractPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so that no more events are delivered after the
        // screen is gone.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onMediaSelected(List<LocalMedia> medias) {
        // A null or empty selection does nothing; otherwise the loading indicator is shown before
        // the upload starts.
        if (medias != null && medias.size() > 0) {
            showLoading();
            presenter.uploadPhotos(medias);
        }
    }

    @Override
    public void onPhotosSelected(List<LocalMedia> photos) {
        // Photo selections are passed straight to the contract page.
        contractFragment.onPhotoListSelected(photos);
    }
}
