/*
 * Shows one electronic contract in a web view and switches the title, the bottom bars and the
 * signing-status rows by the contract's numeric status. start packs the uuid, id, status and
 * template id into the intent, and initView reads them back, sets a provisional title and asks
 * CheckContractPresenter for the detail. The detail comes back through showContractDetail, which
 * stores it in contractDetail; the click handlers, the JavaScript bridge and showShareDialog all
 * read that field later. Status 1, or no status, loads an editable page with a JavaScript bridge;
 * any other status loads the bean's H5 PDF link.
 */
package com.teltevex.pandaassistant.module.contract.checkpdf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.CheckContractDetailBean;
import com.teltevex.pandaassistant.bean.UseContractTemplateBean;
import com.teltevex.pandaassistant.bean.event.RefreshContractDetailView;
import com.teltevex.pandaassistant.bean.event.RefreshContractNumbersView;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.teltevex.pandaassistant.module.web.BridgeWebview;
import com.teltevex.pandaassistant.module.widget.AutoTopScreeningView;

import app.client.core.module.contract.check.CheckContractPresenter;
import app.client.core.module.contract.check.CheckContractView;
import app.client.core.module.contract.check.ContractMorePopup;
import app.util.DialogUtil;
import app.util.ToastUtils;

import app.ui.popup.OnPopItemSelectListener;
import app.ui.popup.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

/**
 * Suppresses the lint warning about switching on R.id values, which onButtonClick does.
 */
@SuppressLint("NonConstantResourceId")
public class CheckContractDetailActivity extends BaseMVPActivity<CheckContractPresenter> implements CheckContractView {

    @BindView(R.id.more_iv)
    public Button btnMore;
    @BindView(R.id.tv_modify_state)
    public TextView tvSaveContract;
    @BindView(R.id.tv_modify_contract)
    public TextView tvShareContract;
    @BindView(R.id.ll_bottom_signed)
    public LinearLayout llBottomSigned;
    @BindView(R.id.ll_bottom_signing)
    public LinearLayout llBottomSigning;
    @BindView(R.id.show_pdf_web)
    public BridgeWebview showHtmlWebview;
    @BindView(R.id.show_preview_web)
    public BridgeWebview showPreviewWeb;
    @BindView(R.id.title_contract)
    public TextView titleContract;
    @BindView(R.id.customer_signed_status)
    public TextView customerSignedStatus;
    @BindView(R.id.house_keeper_signed_status)
    public TextView houseKeeperSignedStatus;
    @BindView(R.id.contract_sign_state)
    public LinearLayout contractSignStateLl;
    @BindView(R.id.cancel_action)
    public TextView finishSignContract;
    @BindView(R.id.sure_action)
    public TextView shareDzContract;
    @BindView(R.id.contract_sign_customer)
    public AutoTopScreeningView contractSignCustomer;
    @BindView(R.id.contract_sign_door)
    public AutoTopScreeningView contractSignDoor;
    @BindView(R.id.contract_sign_housekeeper)
    public AutoTopScreeningView contractSignHousekeeper;
    public ContractMorePopup popupMenu;
    /**
     * Stays at -1 until the first detail arrives. After that, 1 selects the draft layout, 2 the
     * signing layout and 3 the signed layout. The back button also checks for 4.
     */
    public int contractStatus = -1;
    public ShareDialog shareDialog;

    public String contractUuid;
    public String contractId;
    public CheckContractDetailBean contractDetail;

    /**
     * The extra keys must match the ones initView reads. If the status extra is missing, initView
     * reads it as 0, which gives the detail title.
     */
    public static void start(Context context, String uuid, String id, int status, String contractTemplateId) {
        Intent intent = new Intent();
        intent.setClass(context, CheckContractDetailActivity.class);
        intent.putExtra("contract_uuid", uuid);
        intent.putExtra("contract_id", id);
        intent.putExtra("contractTemplateId", contractTemplateId);
        intent.putExtra("contract_status", status);
        context.startActivity(intent);
    }

    public String contractTemplateId;

    /**
     * Set to 1 for the housekeeper or 2 for the customer before getSignUrl is called, so that
     * showShareDialog, called later by the presenter, picks the matching title.
     */
    public int signerType;

    public String contractEditUrl;

    /**
     * 删除成功的回调。
     */
    @Override
    public void onContractDeleted(boolean success) {
        ToastUtils.show("电子合同删除成功");
        // Reopens the contract detail screen keyed by contractId, while the deletion itself was
        // requested with contractUuid.
        ContractDetailActivity.startContractDetailNewTask(this, contractId);
    }

    /**
     * Registered on showHtmlWebview under the name SignJSBright, and only when the status is 1.
     * Its methods are called from the page's script rather than on the UI thread, which is why
     * share posts its work through runOnUiThread.
     */
    public class SignJsInterface {

        @JavascriptInterface
        public void share(String str) {
            // Returns early unless showHtmlWebview.isOwnPage() is true, so the dialog opens only
            // from that check's accepted page.
            if (!showHtmlWebview.isOwnPage()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // contractDetail is already set here, because the bridge is added only inside
                    // showContractDetail, after that field is assigned.
                    shareDialog.showResShare("电子合同在线签约", contractDetail.getCompanyName(), R.mipmap.ic_launcher, str);
                }
            });
        }

        @JavascriptInterface
        public void startSign(String str) {
            // Reloads the detail with noToast set to true. If the contract has moved on, the
            // response switches the screen out of the draft layout.
            presenter.getContractDetail(contractUuid, true);
        }
    }

    @Override
    public void showShareDialog(String url) {
        hideLoading();

        // signerType 1 gives the housekeeper title; any other value, including 2, gives the
        // customer title.
        String title = signerType == 1 ? "电子合同在线签约【家政员】" : "电子合同在线签约【客户】";
        String des = contractDetail.getTitle() + "邀请您签约电子合同，请查阅！";
        shareDialog.showResShare(title, des, R.mipmap.ic_launcher, url);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_check_contract_detail;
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
    public void initView(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        contractUuid = getIntent().getStringExtra("contract_uuid");
        contractId = getIntent().getStringExtra("contract_id");
        contractTemplateId = getIntent().getStringExtra("contractTemplateId");
        int status = getIntent().getIntExtra("contract_status", 0);

        // Provisional title; showContractDetail replaces it once the server status is known.
        titleContract.setText(getString(status == 1 ? R.string.contract_edit : R.string.contract_detail));
        // showContractDetail uses popupMenu, which is created below, so the detail response must
        // arrive after initView returns.
        presenter.getContractDetail(contractUuid, false);

        shareDialog = new ShareDialog(this);
        popupMenu = new ContractMorePopup(this, btnMore);
        popupMenu.setPopWindowOnItemSelectListener(new OnPopItemSelectListener() {
            @Override
            public void onOptionSelected(int operation) {
                // Operation 1 deletes the contract after confirmation, and the result arrives in
                // onContractDeleted. Operation 2 turns the screen back into an editable draft: it
                // hides the signed bar and status rows, blanks the web view so the old PDF
                // disappears, and applies the template. The new contract then arrives in
                // onTemplateSelected.
                if (operation == 1) {
                    DialogUtil.showConfirmDialog(CheckContractDetailActivity.this, "提示", "合同删除后无法恢复，是否确认删除当前合同？", "确认", true, new DialogUtil.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            presenter.deleteContract(contractUuid, false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (operation == 2) {
                    titleContract.setText(getString(R.string.contract_edit));
                    llBottomSigned.setVisibility(View.GONE);
                    contractSignStateLl.setVisibility(View.GONE);
                    popupMenu.setSignedMode(false);
                    contractSignStateLl.setVisibility(View.GONE);
                    showHtmlWebview.loadUrl("about:blank");
                    presenter.useContractTemplate(contractId, contractTemplateId);
                }
            }
        });
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        ToastUtils.show(msg);
    }

    @Override
    public CheckContractPresenter createPresenter() {
        return new CheckContractPresenter(this);
    }

    @Override
    public void showContractDetail(CheckContractDetailBean body, boolean noToast) {

        contractDetail = body;
        // A null status falls to the else branch and is treated as a draft (1). The web view is
        // made visible only when a status is present.
        if (body.getStatus() != null) {
            titleContract.setText(getString(body.getStatus() == 1 ? R.string.contract_edit : R.string.contract_detail));
            LogUtil.e("======" + body.getStatus());
            contractStatus = body.getStatus();
            showHtmlWebview.setVisibility(View.VISIBLE);
            // 3 means signed: the popup switches to signed mode, and the signed bar and status
            // rows appear with the complete and share labels. 2 means signing: the signing bar
            // appears. 1 means draft: the status rows are hidden.
            if (contractStatus == 3) {
                popupMenu.setSignedMode(true);
                llBottomSigned.setVisibility(View.VISIBLE);
                contractSignStateLl.setVisibility(View.VISIBLE);
                finishSignContract.setText("完成");
                shareDzContract.setText("分享电子合同");
            } else if (contractStatus == 2) {
                LogUtil.e("======" + body.getStatus() + "签约中");
                popupMenu.setSignedMode(false);
                llBottomSigning.setVisibility(View.VISIBLE);
                contractSignStateLl.setVisibility(View.VISIBLE);
            } else if (contractStatus == 1) {
                popupMenu.setSignedMode(false);
                contractSignStateLl.setVisibility(View.GONE);
            }
        } else {
            contractStatus = 1;
            popupMenu.setSignedMode(false);
            contractSignStateLl.setVisibility(View.GONE);
        }

        // For each party, 0 shows grey "not signed" text and any other value shows red "signed"
        // text. The customer and housekeeper badges use INVISIBLE rather than GONE, so their
        // layout space is kept.
        if (body.getCompanySignStatus() == 0) {
            contractSignDoor.setTitleAndRight("门店：", "未签约", R.color.color_333333);
        } else {
            contractSignDoor.setTitleAndRight("门店：", "已签约", R.color.color_ff3737);
        }


        if (body.getCustomerSignStatus() == 0) {
            customerSignedStatus.setVisibility(View.INVISIBLE);
            contractSignCustomer.setTitleAndRight("客户：", "未签约", R.color.color_333333);
        } else {
            customerSignedStatus.setVisibility(View.VISIBLE);
            contractSignCustomer.setTitleAndRight("客户：", "已签约", R.color.color_ff3737);
        }
        if (body.getBelreriaSignStatus() == 0) {
            houseKeeperSignedStatus.setVisibility(View.INVISIBLE);
            contractSignHousekeeper.setTitleAndRight("家政员：", "未签约", R.color.color_333333);
        } else {
            houseKeeperSignedStatus.setVisibility(View.VISIBLE);
            contractSignHousekeeper.setTitleAndRight("家政员：", "已签约", R.color.color_ff3737);
        }

        // Example: a null status or status 1 registers the bridge and loads the edit page for the
        // current contractUuid. Status 3 loads body.getH5PdfUrl() instead.
        if (contractStatus == 1) {
            showHtmlWebview.addJavascriptInterface(new SignJsInterface(), "SignJSBright");
            contractEditUrl = "https://contract.example/contractEdit?uuid=" + contractUuid;

            showHtmlWebview.loadUrl(contractEditUrl);
        } else {
            showHtmlWebview.loadUrl(body.getH5PdfUrl());
        }
        hideLoading();
    }


    @OnClick
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                // With status 4, the toolbar back button leaves the preview and returns to the
                // editor view, resetting the status to 1, and the activity stays open.
                if (contractStatus == 4) {
                    contractStatus = 1;
                    showHtmlWebview.setVisibility(View.VISIBLE);
                    showPreviewWeb.setVisibility(View.GONE);
                } else {
                    // Posts the same pair of refresh events as onKeyDown, so listening screens
                    // reload the contract and the counts before this one finishes.
                    EventBus.getDefault().post(new RefreshContractDetailView(2));
                    EventBus.getDefault().post(new RefreshContractNumbersView());
                    finish();
                }
                break;
            case R.id.more_iv:
                // Draft contracts (status 1) get the draft menu; every other status gets the full
                // menu.
                if (contractStatus == 1) {
                    popupMenu.showDraftMenu();
                } else
                    popupMenu.showMenu();
                break;
            case R.id.cancel_action:
                ContractDetailActivity.startContractDetailNewTask(this, contractId);
                break;
            case R.id.sure_action:
                // Shares the H5 PDF link of the loaded contract with a fixed title.
                shareDialog.showResShare("电子合同在线签约", contractDetail.getTitle() + "邀请您签约电子合同，请查阅！", R.mipmap.ic_launcher, contractDetail.getH5PdfUrl());
                break;
            case R.id.share_house_keeper_sign:
                signerType = 1;
                // The signer id is turned into a string and paired with role "1", which matches
                // signerType. The signing URL comes back through showShareDialog.
                presenter.getSignUrl(contractDetail.getFddContractId(), contractDetail.getBelreriaId() + "", "1");
                break;
            case R.id.share_customer_sign:
                signerType = 2;
                presenter.getSignUrl(contractDetail.getFddContractId(), contractDetail.getCustomerId() + "", "2");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always sends the refresh events and finishes, even in the status-4
        // preview that the toolbar back button handles differently.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                EventBus.getDefault().post(new RefreshContractDetailView(2));
                EventBus.getDefault().post(new RefreshContractNumbersView());
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTemplateSelected(UseContractTemplateBean item) {

        titleContract.setText(getString(R.string.contract_edit));
        // The new uuid replaces the old one, so later deletes, sign reloads and edit-page loads
        // act on the contract created from the template.
        contractUuid = item.getUuid();
        presenter.getContractDetail(item.getUuid(), false);
    }
}
