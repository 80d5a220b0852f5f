/*
 * Static helpers that turn stored customer form values into display text or selection state,
 * looking names up in lists held by AppData. Work-type ids arrive as a comma-separated string:
 * getWorkTypeNames maps them to names, and parseWorkTypeIds maps them to a position-keyed
 * selection.
 */
package app.util.customer;

import android.text.TextUtils;
import android.util.SparseArray;

import com.teltevex.pandaassistant.bean.BasicItemInfoEnumsBean;
import com.teltevex.pandaassistant.bean.HouseHoldRegisterBean;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

import app.data.AppData;

import java.util.List;

public class CustomerFormUtils {
    public static String formatAddress(HouseHoldRegisterBean householdRegisterAddressBean) {
        StringBuilder addressBuilder = new StringBuilder();
        // Without a province the whole address is empty, even if a city or area is set.
        if (TextUtils.isEmpty(householdRegisterAddressBean.getProvinceName())) {
            return "";
        }

        // When the province and city names are equal, the city is skipped so it is not repeated.
        // For example, province A, city A and area B give AB, while city C would give ACB.
        if (householdRegisterAddressBean.getProvinceName().equals(householdRegisterAddressBean.getCityName())) {
            addressBuilder.append(householdRegisterAddressBean.getProvinceName());
            addressBuilder.append(householdRegisterAddressBean.getAreaName());
        } else {
            addressBuilder.append(householdRegisterAddressBean.getProvinceName());
            addressBuilder.append(householdRegisterAddressBean.getCityName());
            addressBuilder.append(householdRegisterAddressBean.getAreaName());
        }
        return addressBuilder.toString();
    }

    /**
     * 根据enum获取名字
     */
    public static String getEnumName(int index) {
        // Searches the origin list, not the status list, and returns the first matching name, or
        // the placeholder when nothing matches.
        List<BasicItemInfoEnumsBean> temps = AppData.getAppData().getAddBaseInfoEnums().getOriginEnum();
        for (int i = 0; i < temps.size(); i++) {
            if (temps.get(i).getCode() == index) {
                return temps.get(i).getName();
            }
        }
        return "请选择";
    }

    /**
     * 根据ids 格式转换
     */
    public static String getWorkTypeNames(String ids) {
        if (TextUtils.isEmpty(ids)) {
            return "请选择";
        }
        StringBuilder builder = new StringBuilder();
        String[] idsArray = ids.split(",");
        List<WorkTypeItemBean> temps = AppData.getAppData().getWorkTypes();
        for (int i = 0; i < idsArray.length; i++) {
            for (int j = 0; j < temps.size(); j++) {
                // Ids are compared as text, so unknown ids are skipped and the order of the ids is
                // kept.
                if (idsArray[i].equals(temps.get(j).getId() + "")) {
                    builder.append(temps.get(j).getName());
                    builder.append(",");
                    break;
                }
            }
        }
        if (builder.length() == 0) {
            return "请选择";
        }
        // Removes the trailing comma. For example, ids 3,1 give the name for 3, a comma, then the
        // name for 1.
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * 将id转为位置表达
     */
    public static SparseArray<WorkTypeItemBean> parseWorkTypeIds(String ids) {
        SparseArray<WorkTypeItemBean> mSelectedItems = new SparseArray<>();
        //解析ids
        String[] idsArray = ids.split(",");
        List<WorkTypeItemBean> temps = AppData.getAppData().getWorkTypes();
        for (int i = 0; i < idsArray.length; i++) {
            for (int j = 0; j < temps.size(); j++) {
                if (idsArray[i].equals(temps.get(j).getId() + "")) {
                    // Keys are indexes into AppData's work-type list, matching the adapter's
                    // position keys when the adapter's data is that list. An empty ids string
                    // yields an empty array.
                    mSelectedItems.put(j, temps.get(j));
                    break;
                }
            }
        }

        return mSelectedItems;

    }
}
