/*
 * Screen side of template selection: the presenter drives its loading indicator and error text,
 * and passes it the electronic contract created from the chosen template.
 */
package app.assistant.core.module.contract.template;

import com.teltevex.pandaassistant.bean.UseContractTemplateBean;

import mvp.base.BaseView;

/**
 * 合同模板选择
 */
public interface ContractTemplateView extends BaseView {

    void showError(String msg);

    void showLoading();

    void hideLoading();

    /**
     * 模板已生成电子合同
     *
     * @param contract 新建的电子合同（uuid）
     */
    void onTemplateClicked(UseContractTemplateBean contract);
}
