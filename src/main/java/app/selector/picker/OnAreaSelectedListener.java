/*
 * Receives the caller's selectedType and the chosen province, city and district.
 */
package app.selector.picker;

import com.teltevex.pandaassistant.bean.SelectedAreaBean;

public interface OnAreaSelectedListener {
    void onAreaSelected(int selectedType, SelectedAreaBean selectedAreaBean);
}
