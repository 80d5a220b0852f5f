package app.core.main.module.housekeeper.search;

import com.teltevex.pandaassistant.bean.HouseKeeperListBean;

import mvp.base.BaseView;

/**
 * Contract of the housekeeper search screens: one page of results, or an error message.
 */
public interface SearchView extends BaseView {

    void showLoading();

    void onListLoaded(HouseKeeperListBean houseKeeperListBean);

    void showError(String msg);
}
