// Stand-in for the unserved Android-PickerView library, with only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Six wheels for year, month, day, hours, minutes and seconds; setType decides which are shown.
 * Year, month and day stay within the range date; a hidden column keeps the value of the start
 * date.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final String[] labels;
    private final Calendar startDate;
    private final Calendar endDate;
    // Selected year, month (0-based), day, hours, minutes, seconds.
    private final int[] values = new int[6];
    // The value shown in row 0 of each wheel.
    private final int[] firstValues = new int[6];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.isDialog, true,
                builder.lineSpacingMultiplier);
        listener = builder.timeSelectListener;
        labels = builder.labels;
        startDate = builder.startDate != null ? builder.startDate : new GregorianCalendar(1900, 0, 1);
        endDate = builder.endDate != null ? builder.endDate : new GregorianCalendar(2100, 11, 31);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.SECOND};
        for (int i = 0; i < 6; i++) {
            values[i] = date.get(fields[i]);
            wheels[i] = addWheel();
            wheels[i].setTranslationX(builder.xOffsets[i]);
            final int column = i;
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[column] = firstValues[column] + newVal;
                refresh(column + 1);
            });
        }
        refresh(0);
        for (int i = 0; i < 6; i++) {
            wheels[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sends the date of the selected values to the select listener. show() takes no view here,
     * so v is null.
     */
    public void returnData() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        listener.onTimeSelect(calendar.getTime(), null);
    }

    /**
     * Refills the wheels from column from on, clamping each value into its new range (e.g. day
     * 31 becomes 30 when the month turns to April).
     */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            int min = minOf(i);
            int max = maxOf(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            String[] texts = new String[max - min + 1];
            for (int k = 0; k < texts.length; k++) {
                // Months are shown 1-12.
                texts[k] = (i == 1 ? min + k + 1 : min + k) + labels[i];
            }
            firstValues[i] = min;
            boolean shown = wheels[i].getVisibility() == View.VISIBLE;
            fill(wheels[i], texts, values[i] - min);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    private boolean atStart(int columns) {
        return values[0] == startDate.get(Calendar.YEAR)
                && (columns < 2 || values[1] == startDate.get(Calendar.MONTH));
    }

    private boolean atEnd(int columns) {
        return values[0] == endDate.get(Calendar.YEAR)
                && (columns < 2 || values[1] == endDate.get(Calendar.MONTH));
    }

    private int minOf(int i) {
        if (i == 0) {
            return startDate.get(Calendar.YEAR);
        } else if (i == 1) {
            return atStart(1) ? startDate.get(Calendar.MONTH) : 0;
        } else if (i == 2) {
            return atStart(2) ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
        }
        return 0;
    }

    private int maxOf(int i) {
        if (i == 0) {
            return endDate.get(Calendar.YEAR);
        } else if (i == 1) {
            return atEnd(1) ? endDate.get(Calendar.MONTH) : 11;
        } else if (i == 2) {
            int days = new GregorianCalendar(values[0], values[1], 1).getActualMaximum(Calendar.DAY_OF_MONTH);
            return atEnd(2) ? endDate.get(Calendar.DAY_OF_MONTH) : days;
        }
        return i == 3 ? 23 : 59;
    }
}
