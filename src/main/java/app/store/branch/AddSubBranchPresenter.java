package app.store.branch;

import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;

import java.util.HashMap;

import m.a.a.c_2;

public class AddSubBranchPresenter extends c_2<AddSubBranchView> {

    public SubBranchApi subBranchApi;

    public AddSubBranchPresenter(AddSubBranchView view) {
        b(view);
        subBranchApi = new SubBranchApi();
    }

    public void addSubBranch(Integer id, String name, String phone, int regionCode, String address) {
        // All fields go out as strings, so id and regionCode are turned into text here.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id + "");
        params.put("name", name);
        params.put("phone", phone);
        params.put("regionCode", regionCode + "");
        params.put("address", address);
        a.showLoading();
        subBranchApi.saveSubBranch(params, new ResponseCallback<BaseBean>() {
            @Override
            public void onError(Exception e) {
                // hideLoading runs first on every path, so the indicator clears whatever the
                // outcome.
                a.hideLoading();
                a.showError("新增门店失败");
            }

            @Override
            public void onSuccess(BaseBean baseBean) {
                a.hideLoading();
                // A reply that arrives but reports failure shows the server's own message.
                if (baseBean.isSuccess()) {
                    a.onAddSuccess();
                } else {
                    a.showError(baseBean.getMessage());
                }
            }
        });
    }
}
