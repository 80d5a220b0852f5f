/*
 * Callbacks HousekeeperListPresenter drives: showLoading before each request, then
 * showHousekeepers with the page data or showError with a message.
 */
package app.housekeeper;

import com.teltevex.pandaassistant.bean.HouseKeeperListBean;

import mvp.base.BaseView;

public interface HousekeeperListView extends BaseView {



  void showError(String error);

  void showLoading();

  void showHousekeepers(HouseKeeperListBean housekeepers);


}
