package app.base.common.utils;

import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import java.util.List;

/**
 * Results of multi-choice blocks.
 */
public class SelectUtils {

    /**
     * Names of the selected items in list order, separated by ",", for example "保姆,月嫂"; ""
     * when none is selected.
     */
    public static String getSelectedResult(List<WorkTypeItemBean> items) {
        StringBuilder result = new StringBuilder();
        if (items == null) {
            return "";
        }
        for (WorkTypeItemBean item : items) {
            if (item.isSelect()) {
                if (result.length() > 0) {
                    result.append(",");
                }
                result.append(item.getName());
            }
        }
        return result.toString();
    }
}
