/*
 * Turns a chosen template into an electronic contract. selectTemplate shows the loading state and
 * sends the contract id and template id through CheckContractApi. When the reply arrives, it hides
 * loading and either hands the created contract to onTemplateClicked or shows an error.
 */
package app.assistant.core.module.contract.template;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.UseContractTemplateBean;

import app.client.core.module.contract.check.CheckContractApi;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 合同模板选择：用选中的模板为合同生成电子合同
 */
public class ContractTemplatePresenter extends BasePresenter<ContractTemplateView> {
    public CheckContractApi api;

    public ContractTemplatePresenter(ContractTemplateView view) {
        attachView(view);
        api = new CheckContractApi();
    }

    /**
     * 使用模板
     *
     * @param contractId 合同id
     * @param templateId 模板id
     */
    public void selectTemplate(String contractId, String templateId) {
        // Both callbacks hide the loading state before they report anything, so the indicator is
        // cleared on a transport error as well as on any reply.
        view.showLoading();
        api.useContractTemplate(contractId, templateId, new ResponseCallback<BaseBean<UseContractTemplateBean>>() {
            @Override
            public void onError(Exception error) {
                view.hideLoading();
                view.showError("使用模板失败");
            }

            @Override
            public void onResponse(BaseBean<UseContractTemplateBean> response) {
                view.hideLoading();
                // A reply that arrives but reports failure shows the server's own message; the
                // fixed text in onError is used only when the call itself fails.
                if (response.isSuccess()) {
                    view.onTemplateClicked(response.getData());
                } else {
                    view.showError(response.getMessage());
                }
            }
        });
    }
}
