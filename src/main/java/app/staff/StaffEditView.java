/*
 * Callbacks StaffEditPresenter uses for loading state, messages, a loaded staff detail and save
 * success.
 */
package app.staff;

import mvp.base.BaseView;

import com.teltevex.pandaassistant.bean.StaffDetailBean;

public interface StaffEditView extends BaseView {
    void showMessage(String message);
    void showLoading();
    void hideLoading();
    void showStaffDetail(StaffDetailBean data);
    void showSaveSuccess();
}
