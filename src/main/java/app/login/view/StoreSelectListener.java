package app.login.view;

/**
 * Callback for a chosen store, with its name and its list index.
 */
public interface StoreSelectListener {

    //店铺名称 position 下标
    void onStoreSelected(String storeName,int position);
}
