// Stand-in for the unserved Android-PickerView library, with only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date put together from the time picker's columns.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
