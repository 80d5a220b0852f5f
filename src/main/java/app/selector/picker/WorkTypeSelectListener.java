/*
 * Callback receiving the work types selected when a dialog's confirm is pressed.
 */
package app.selector.picker;

import android.util.SparseArray;

import com.teltevex.pandaassistant.bean.WorkTypeItemBean;

public interface WorkTypeSelectListener {
    void onWorkTypesSelected(SparseArray<WorkTypeItemBean> workTypeItemBeanSparseArray);
}
