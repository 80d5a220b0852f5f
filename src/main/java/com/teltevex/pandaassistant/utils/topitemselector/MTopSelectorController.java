/*
 * Builds a horizontal tab strip from a list of strings. setTitles rebuilds one vertical item per
 * title, with the text above a 2dp coloured bar. selectPosition repaints every item from the
 * titleViews and lineViews lists, which stay index-aligned with the children. A tap goes through
 * selectPosition first and then to the listener, while setDefaultSelectedPosition and
 * setSelectedPosition only repaint. selectedPosition survives a rebuild, so it can be set before
 * or after setTitles.
 */
package com.teltevex.pandaassistant.utils.topitemselector;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltevex.jiafuassistant.R;

import java.util.ArrayList;
import java.util.List;

import app.main.core.util.selector.OnTopItemSelectListener;

/**
 * A row of titles over a pager, one of them selected (blue, underlined). A tap selects the title
 * and tells the listener; the select calls only move the highlight, so a pager can keep it in step.
 */
public class MTopSelectorController extends LinearLayout {

    /**
     * titleViews and lineViews hold the same index for the same item, and selectPosition walks
     * them in parallel, so both are cleared and filled together.
     */
    public List<TextView> titleViews = new ArrayList<>();
    public List<View> lineViews = new ArrayList<>();
    /**
     * Starts at 0, so the first title is highlighted after setTitles unless another position was
     * chosen; any value is accepted, and one outside 0 to size-1 leaves no title highlighted and
     * every line hidden.
     */
    public int selectedPosition;
    public OnTopItemSelectListener listener;

    public MTopSelectorController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One item per title, left to right; the selected position is kept.
     */
    public void setTitles(List<String> titles) {
        removeAllViews();
        titleViews.clear();
        lineViews.clear();
        // The dp value is converted to pixels and then truncated by the int cast; for example,
        // 10dp at density 2.75 gives 27.5, stored as 27px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, padding, padding, padding);
            View line = new View(getContext());
            line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0089ff));
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
            // Each item captures its own position; the strip is repainted before the listener
            // hears of the tap, so the listener already sees the new highlight.
            item.setOnClickListener(v -> {
                selectPosition(position);
                if (listener != null) {
                    listener.onTopItemSelected(position);
                }
            });
            // Width 0 with weight 1 splits the strip width equally among the items.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            titleViews.add(title);
            lineViews.add(line);
        }
        // Re-applies the kept selection to the new views; without it, every new title would keep
        // the default TextView colour and show its line.
        selectPosition(selectedPosition);
    }

    public void setDefaultSelectedPosition(int position) {
        selectPosition(position);
    }

    /**
     * Moves the highlight to this position without telling the listener.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == position;
            titleViews.get(i).setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.color_0089ff : R.color.color_333333));
            // INVISIBLE rather than GONE keeps the line's 2dp of space, so the item height does
            // not change when the selection moves.
            lineViews.get(i).setVisibility(selected ? VISIBLE : INVISIBLE);
        }
    }

    public void setSelectedPosition(int position) {
        selectPosition(position);
    }

    public void setOnTopItemSelectListener(OnTopItemSelectListener listener) {
        this.listener = listener;
    }
}
