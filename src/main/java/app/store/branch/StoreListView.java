/*
 * Receives a loaded page of stores or an error message from StoreListPresenter.
 */
package app.store.branch;

import com.teltevex.pandaassistant.bean.StoreListBean;

import mvp.base.BaseView;

public interface StoreListView extends BaseView {

    void showStoreList(StoreListBean storeListBean);

    void showError(String message);
}
