/*
 * Caps a RecyclerView's height at a value read from a layout attribute or set in code, and lets it
 * shrink to its content below that.
 */
package com.teltevex.pandaassistant.module.domestic.evaluate.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltevex.pandaassistant.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;

    /**
     * Built without attributes, so there is no cap until setmMaxHeight is called.
     */
    public MaxHeightRecyclerView(Context context)
    {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs)
    {
        TypedArray styleable = context.obtainStyledAttributes(attrs,  R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent and wrap_content, which come back negative
        // and so leave the cap off.
        maxHeight = styleable.getLayoutDimension(0, maxHeight);
        styleable.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Example: with a cap of 300 px and 500 px of content, the list measures 300 px and
        // scrolls. The parent's own height spec is replaced entirely.
        if (maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setmMaxHeight(int maxHeight)
    {
        this.maxHeight = maxHeight;
        // Requests a new measure so the cap applies right away.
        requestLayout();
    }
}
