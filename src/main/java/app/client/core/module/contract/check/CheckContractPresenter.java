/*
 * Drives the contract detail screen. Each public method may show loading, calls the matching
 * CheckContractApi request, and maps a successful reply to one view callback. A failed call or a
 * reply that reports failure goes to showError instead. The noToast flag on detail and delete only
 * decides whether loading is shown. Requests run independently; nothing here orders or cancels
 * them.
 */
package app.client.core.module.contract.check;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.CheckContractDetailBean;
import com.teltevex.pandaassistant.bean.UseContractTemplateBean;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 电子合同详情：查看、删除、重新使用模板、获取签署链接
 */
public class CheckContractPresenter extends BasePresenter<CheckContractView> {
    public CheckContractApi api;

    public CheckContractPresenter(CheckContractView view) {
        attachView(view);
        api = new CheckContractApi();
    }

    /**
     * 获取电子合同详情
     *
     * @param noToast true时不显示加载框（网页回调时静默刷新）
     */
    public void getContractDetail(String uuid, boolean noToast) {
        // With noToast true, no loading indicator is shown, as used for a quiet refresh.
        if (!noToast) {
            view.showLoading();
        }
        api.getContractDetail(uuid, new ResponseCallback<BaseBean<CheckContractDetailBean>>() {
            @Override
            public void onError(Exception error) {
                view.showError("获取电子合同详情失败");
            }

            @Override
            public void onResponse(BaseBean<CheckContractDetailBean> response) {
                if (response.isSuccess()) {
                    // noToast is passed on so the screen can tell a quiet refresh from a load the
                    // user started.
                    view.showContractDetail(response.getData(), noToast);
                } else {
                    view.showError(response.getMessage());
                }
            }
        });
    }

    /**
     * 删除电子合同
     */
    public void deleteContract(String uuid, boolean noToast) {
        // Same rule as the detail lookup: noToast skips the loading indicator.
        if (!noToast) {
            view.showLoading();
        }
        api.deleteContract(uuid, new ResponseCallback<BaseBean<Object>>() {
            @Override
            public void onError(Exception error) {
                view.showError("删除电子合同失败");
            }

            @Override
            public void onResponse(BaseBean<Object> response) {
                // Loading is hidden as soon as the delete reply arrives, whatever its outcome.
                view.hideLoading();
                if (response.isSuccess()) {
                    // This is reached only when the reply reports success, so the argument is
                    // always true.
                    view.onContractDeleted(true);
                } else {
                    view.showError(response.getMessage());
                }
            }
        });
    }

    /**
     * 使用模板重新生成电子合同
     */
    public void useContractTemplate(String contractId, String templateId) {
        // A template request always shows loading; it has no quiet mode.
        view.showLoading();
        api.useContractTemplate(contractId, templateId, new ResponseCallback<BaseBean<UseContractTemplateBean>>() {
            @Override
            public void onError(Exception error) {
                view.showError("使用模板失败");
            }

            @Override
            public void onResponse(BaseBean<UseContractTemplateBean> response) {
                if (response.isSuccess()) {
                    // The newly created electronic contract goes to the screen, which decides what
                    // to open or reload next.
                    view.onTemplateSelected(response.getData());
                } else {
                    view.showError(response.getMessage());
                }
            }
        });
    }

    /**
     * 获取签署链接
     *
     * @param signerType 1-家政员 2-客户
     */
    public void getSignUrl(String fddContractId, String userId, String signerType) {
        view.showLoading();
        api.getSignUrl(fddContractId, userId, signerType, new ResponseCallback<BaseBean<String>>() {
            @Override
            public void onError(Exception error) {
                view.showError("获取签署链接失败");
            }

            @Override
            public void onResponse(BaseBean<String> response) {
                if (response.isSuccess()) {
                    // The data string is the signing link, handed to the share dialog as it came.
                    view.showShareDialog(response.getData());
                } else {
                    view.showError(response.getMessage());
                }
            }
        });
    }
}
