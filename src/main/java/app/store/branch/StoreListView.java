package app.store.branch;

import com.teltevex.pandaassistant.bean.StoreListBean;

import m.a.a.e_2;

/**
 * showStoreList only receives data from replies that report success.
 */
public interface StoreListView extends e_2 {

    void showStoreList(StoreListBean storeListBean);

    void showError(String message);
}
