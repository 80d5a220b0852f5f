/*
 * Callbacks StaffListPresenter uses for loading state, error messages and the fetched staff list.
 */
package app.staff;

import mvp.base.BaseView;

import com.teltevex.pandaassistant.bean.StaffListItemBean;

import java.util.List;

public interface StaffListView extends BaseView {
    void showMessage(String message);
    void showLoading();
    void hideLoading();
    void showStaffList(List<StaffListItemBean> data);
}
