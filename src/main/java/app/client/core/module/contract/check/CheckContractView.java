/*
 * Callbacks CheckContractPresenter invokes on the contract detail screen: a loading indicator,
 * error text, and one result callback for each request, covering detail, deletion, template reuse
 * and the signing link.
 */
package app.client.core.module.contract.check;

import com.teltevex.pandaassistant.bean.CheckContractDetailBean;
import com.teltevex.pandaassistant.bean.UseContractTemplateBean;

import mvp.base.BaseView;

/**
 * 电子合同详情
 */
public interface CheckContractView extends BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    /**
     * 显示电子合同详情
     *
     * @param noToast 静默刷新（不显示加载框）
     */
    void showContractDetail(CheckContractDetailBean detail, boolean noToast);

    /**
     * 电子合同已删除
     */
    void onContractDeleted(boolean success);

    /**
     * 模板已生成新的电子合同
     */
    void onTemplateSelected(UseContractTemplateBean item);

    /**
     * 签署链接已获取，分享出去
     */
    void showShareDialog(String url);
}
