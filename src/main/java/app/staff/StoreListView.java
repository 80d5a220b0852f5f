/*
 * Callbacks for a loaded page of branches and for error messages.
 */
package app.staff;

import mvp.base.BaseView;

import com.teltevex.pandaassistant.bean.StoreListBean;

public interface StoreListView extends BaseView {
    void showMessage(String message);

    void showStoreList(StoreListBean data);
}
