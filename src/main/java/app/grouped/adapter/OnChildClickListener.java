package app.grouped.adapter;

import android.view.View;

/**
 * Tap on a child row of a GroupedAdapter: the group's index and the row's index inside it.
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
