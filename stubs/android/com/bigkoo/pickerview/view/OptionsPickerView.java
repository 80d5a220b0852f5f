// Stand-in for the unserved Android-PickerView library, with only the members this app calls.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Up to three option wheels. With setPicker the columns are linked: the second shows
 * options2Items.get(first row), the third options3Items.get(first row).get(second row). With
 * setNPicker the three lists are independent. An item shows its getPickerViewText() when it has
 * such a method, otherwise its toString().
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private boolean linked;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private List<T>[] columns;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.isDialog,
                builder.outSideCancelable, builder.lineSpacingMultiplier);
        listener = builder.optionsSelectListener;
        for (int i = 0; i < 3; i++) {
            wheels[i] = addWheel();
            final int next = i + 1;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> refresh(next));
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.linked = true;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh(0);
    }

    @SuppressWarnings("unchecked")
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        this.linked = false;
        this.columns = new List[]{options1Items, options2Items, options3Items};
        refresh(0);
    }

    /**
     * The lists are read again here, so items added to them after setPicker are shown.
     */
    @Override
    public void show() {
        refresh(0);
        super.show();
    }

    /**
     * Sends the selected rows to the select listener. show() takes no view here, so v is null.
     */
    public void returnData() {
        listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), null);
    }

    /**
     * Refills the wheels from column from on, keeping each selected row where it still exists.
     */
    private void refresh(int from) {
        for (int i = from; i < 3; i++) {
            List<?> items = column(i);
            String[] texts = new String[items == null ? 0 : items.size()];
            for (int k = 0; k < texts.length; k++) {
                texts[k] = textOf(items.get(k));
            }
            fill(wheels[i], texts, wheels[i].getValue());
        }
    }

    private List<?> column(int i) {
        if (!linked) {
            return columns[i];
        }
        int row1 = wheels[0].getValue();
        int row2 = wheels[1].getValue();
        if (i == 0) {
            return options1Items;
        } else if (i == 1) {
            return options2Items == null || row1 >= options2Items.size() ? null : options2Items.get(row1);
        }
        if (options3Items == null || row1 >= options3Items.size() || row2 >= options3Items.get(row1).size()) {
            return null;
        }
        return options3Items.get(row1).get(row2);
    }

    private static String textOf(Object item) {
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
