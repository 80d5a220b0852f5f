package lib.panda.app.module.housekeeper.list.contract;

import com.teltevex.pandaassistant.bean.HouseKeeperListBean;
import com.teltevex.pandaassistant.bean.HouseKeeperNumBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import java.util.List;

import mvp.base.BaseView;

/**
 * Contract of the housekeeper list tab: the counts of the three tabs, one page of housekeepers,
 * the work types of the filter panel, the loading state and errors.
 */
public interface HouseKeeperView extends BaseView {

    void showHouseKeeperCount(HouseKeeperNumBean houseKeeperNumBean);

    void showHouseKeeperList(HouseKeeperListBean houseKeeperListBean);

    void showWorkTypes(List<WorkTypeItemBean> list);

    void showError(String message);

    void showLoading();
}
