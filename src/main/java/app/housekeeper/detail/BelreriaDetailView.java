/*
 * Callbacks the detail presenter invokes: showLoading before each request, then one success method
 * or showError with a message.
 */
package app.housekeeper.detail;

import com.teltevex.pandaassistant.bean.HouseHolderDetailBean;

import mvp.base.BaseView;

public interface BelreriaDetailView extends BaseView {

    void showError(String message);
    void showDetail(HouseHolderDetailBean detail);
    void showCollectState(boolean state);
    void showDeleteSuccess();
    void showResume(HouseHolderDetailBean data);
    void showUpdateSuccess();
    void showLoading();
}
