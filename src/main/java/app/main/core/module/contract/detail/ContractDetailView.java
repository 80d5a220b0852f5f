package app.main.core.module.contract.detail;

import com.teltevex.pandaassistant.bean.ContractDetailBean;
import com.teltevex.pandaassistant.bean.ContractUserCostBean;
import com.teltevex.pandaassistant.bean.ElectronicContractListBean;
import com.teltevex.pandaassistant.bean.FindCerBean;

import java.util.List;

import app.main.core.util.callback.ContractActionCallback;
import mvp.base.BaseView;

/**
 * 合同详情页: the contract, its electronic contracts, its income and expense records and the
 * company's certification, as ContractDetailPresenter loads them.
 */
public interface ContractDetailView extends BaseView, ContractActionCallback {
    void showLoading();

    void hideLoading();

    void showErrorMessage(String msg);

    /**
     * A request whose reply changes nothing on screen has come back.
     */
    void onRequestFinished();

    void onCertificationChecked(FindCerBean cerBean);

    void onContractDetailLoaded(ContractDetailBean detail);

    void onElectronicContractsLoaded(List<ElectronicContractListBean> result);

    void onUserCostLoaded(List<ContractUserCostBean> result);
}
