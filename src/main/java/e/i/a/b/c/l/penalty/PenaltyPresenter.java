/*
 * Requests the history list through PenaltyApi and passes the result to the attached PenaltyView.
 * On success the list goes to showPenaltyList, while a failed response or a request error goes to
 * showError. The constructor attaches the view and creates the API before loadPenaltyList can be
 * called.
 */
package e.i.a.b.c.l.penalty;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ContractStockListBean;

import java.util.List;

import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 奖惩信息列表
 */
public class PenaltyPresenter extends BasePresenter<PenaltyView> {
    public PenaltyApi api;

    public PenaltyPresenter(PenaltyView view) {
        attachView(view);
        api = new PenaltyApi();
    }

    /**
     * 获取奖惩信息列表
     * @param pageNo  页码
     */
    public void loadPenaltyList(int pageNo){
        api.loadHistoryList(pageNo, new ResponseCallback<BaseBean<List<ContractStockListBean>>>() {
            @Override
            public void onError(Exception error) {
                ((PenaltyView) view).showError("获取奖惩信息列表失败");
            }

            @Override
            public void onResponse(BaseBean<List<ContractStockListBean>> response) {
                // On an unsuccessful response the view shows the server's message, not the fixed
                // text used for request exceptions.
                if (response.isSuccess()) {
                    ((PenaltyView) view).showPenaltyList(response.getData());
                } else {
                    ((PenaltyView) view).showError(response.getMessage());
                }
            }
        });
    }
}
