package e.i.a.b.c.l.penalty;

import com.teltevex.pandaassistant.bean.ContractStockListBean;

import java.util.List;

import mvp.base.BaseView;

/**
 * 奖惩信息列表
 */
public interface PenaltyView extends BaseView {

    /**
     * 显示奖惩信息列表
     *
     * @param stocks 奖惩信息列表
     */
    void showPenaltyList(List<ContractStockListBean> stocks);

    /**
     * 展示错误
     *
     * @param message 错误信息
     */
    void showError(String message);
}
