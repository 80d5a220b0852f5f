// Stand-in for the unserved Android-PickerView library, with only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the inflated custom layout once, while the picker is built, to wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
