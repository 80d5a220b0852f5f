/*
 * Sends a housekeeper replacement for a contract. replaceHouseKeeper shows loading, puts all eight
 * arguments into one map under the server's field names and passes it to HttpClient.request at
 * REPLACE_URL. Both callbacks hide loading, then report onContractReplaced on success or onError
 * with a fixed text or the server's message.
 */
package app.home.assistant.module.contract.replacement;

import com.teltevex.pandaassistant.bean.BaseBean;

import java.util.HashMap;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 替换家政员：把合同换给新的家政员，并带上新的工资、服务费、工作天数和上下户时间
 */
public class ReplacementPresenter extends BasePresenter<ReplacementView> {

    public static final String REPLACE_URL = "gx-belreria/v1/contract/replaceBelreria";

    public ReplacementPresenter(ReplacementView view) {
        attachView(view);
    }

    /**
     * The parameters follow the screen's call, which passes the end time before the start time.
     */
    public void replaceHouseKeeper(String contractId, String houseKeeperId, String houseKeeperName, String salary,
                                   String serviceCharge, String serviceEndTime, String serviceStartTime, String workDays) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("contractId", contractId);
        // The housekeeper's id and name are sent under the belreria keys the server uses.
        map.put("belreriaId", houseKeeperId);
        map.put("belreriaName", houseKeeperName);
        map.put("salary", salary);
        map.put("serviceCharge", serviceCharge);
        // Each time goes under the key matching its parameter name, so the values land correctly
        // as long as the caller passes them in the declared order.
        map.put("serviceStartTime", serviceStartTime);
        map.put("serviceEndTime", serviceEndTime);
        map.put("workDays", workDays);
        // The reply is read only for its success flag and message; no data is taken from it.
        HttpClient.request(REPLACE_URL, map, new ResponseCallback<BaseBean>() {
            @Override
            public void onFailure(Exception e) {
                mView.hideLoading();
                mView.onError("替换家政员失败");
            }

            @Override
            public void onSuccess(BaseBean response) {
                mView.hideLoading();
                if (response.isSuccess()) {
                    mView.onContractReplaced();
                } else {
                    mView.onError(response.getMessage());
                }
            }
        });
    }
}
