/*
 * Submits a new branch store. addSubBranch packs its arguments into string form params, shows
 * loading and posts them through SubBranchApi, then hides loading and reports success or an error
 * message to the view.
 */
package app.store.branch;

import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;

import java.util.HashMap;

import mvp.base.BasePresenter;

public class AddSubBranchPresenter extends BasePresenter<AddSubBranchView> {

    public SubBranchApi subBranchApi;

    public AddSubBranchPresenter(AddSubBranchView view) {
        attachView(view);
        subBranchApi = new SubBranchApi();
    }

    public void addSubBranch(Integer id, String name, String phone, int regionCode, String address) {
        HashMap<String, String> params = new HashMap<>();
        // Numbers become text by concatenation, e.g. regionCode 110101 is sent as "110101"; a null
        // id is sent as the text "null".
        params.put("id", id + "");
        params.put("name", name);
        params.put("phone", phone);
        params.put("regionCode", regionCode + "");
        params.put("address", address);
        view.showLoading();
        subBranchApi.saveSubBranch(params, new ResponseCallback<BaseBean>() {
            @Override
            public void onError(Exception e) {
                view.hideLoading();
                view.showError("新增门店失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                view.hideLoading();
                // Server-side failures show the response message, while request failures in
                // onError use a fixed text.
                if (baseBean.isSuccess()) {
                    view.onAddSuccess();
                } else {
                    view.showError(baseBean.getMessage());
                }
            }
        });
    }
}
