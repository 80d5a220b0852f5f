/*
 * Loads a page of housekeepers for the list view: showLoading, a query through
 * HousekeeperListModel with the caller's filter map, then showHousekeepers or showError. The
 * constructor sets up the view and the model before any call.
 */
package app.housekeeper;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HouseKeeperListBean;

import java.util.HashMap;

import mvp.base.BasePresenter;
import com.assistant.app.net.http.ResponseCallback;

public class HousekeeperListPresenter extends BasePresenter<HousekeeperListView> {

  public HousekeeperListModel model;

  public HousekeeperListPresenter(HousekeeperListView view) {
    attachView(view);
    model = new HousekeeperListModel();
  }

  public void loadHousekeepers(int page,HashMap<String,String> map) {
    mView.showLoading();
    model.queryHousekeeperList(page,map, new ResponseCallback<BaseBean<HouseKeeperListBean>>() {
      @Override public void onError(Exception e) {
        mView.showError("获取家政员列表失败");
      }

      @Override public void onSuccess(BaseBean<HouseKeeperListBean> response) {
        if (response.isSuccess()){
          // Unlike the contract list presenter, a successful response goes straight to the view
          // even when getData() is null.
          mView.showHousekeepers(response.getData());
        }else {
          mView.showError(response.getMessage());
        }
      }
    });
  }



}
