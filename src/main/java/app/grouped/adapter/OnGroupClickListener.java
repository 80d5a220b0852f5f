package app.grouped.adapter;

import android.view.View;

/**
 * Tap on a group header of a GroupedAdapter; groupPosition is the group's index.
 */
public interface OnGroupClickListener {
    void onGroupClick(View view, int groupPosition);
}
