package e.i.a.b.c.l.stockdetail;

import com.teltevex.pandaassistant.bean.ContractStockDetailBean;
import com.teltevex.pandaassistant.bean.ContractStockListBean;

import java.util.List;

import mvp.base.BaseView;

/**
 * 合同库存
 */
public interface ContractStockView extends BaseView {

    /**
     * 显示合同信息列表
     *
     * @param contractStockList 合同库存信息列表
     */
     void showStockList(List<ContractStockListBean> contractStockList);

    /**
     * 展示错误
     *
     * @param message 错误信息
     */
    void showError(String message);

    /**
     * 展示合同信息详情
     *
     * @param contractStockDetailBean 合同库存信息详情bean
     */
    void showStockDetail(ContractStockDetailBean contractStockDetailBean);

}
