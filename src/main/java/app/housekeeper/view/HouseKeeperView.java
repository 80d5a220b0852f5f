/*
 * Contract for a housekeeper entry screen: it exposes the entered name and accepts all work types
 * and the selected ones, choice items, base-info enums, the save result, toasts and loading show
 * and hide.
 */
package app.housekeeper.view;

import com.teltevex.pandaassistant.bean.AddBaseInfoEnumsBean;
import com.teltevex.pandaassistant.bean.ChooseItemBean;
import com.teltevex.pandaassistant.bean.HouseKeeperSaveResultBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import java.util.List;

import mvp.base.BaseView;

public interface HouseKeeperView extends BaseView {
    String getInputName();

    void showWorkTypes(List<WorkTypeItemBean> beans);

    void showToast(String toast);

    void showLoading();

    void hideLoading();

    void showSelectedWorkTypes(List<WorkTypeItemBean> beans);

    void showChooseItems(List<ChooseItemBean> items);

    void showBaseInfoEnums(AddBaseInfoEnumsBean bean);

    void showSaveResult(HouseKeeperSaveResultBean bean);
}
