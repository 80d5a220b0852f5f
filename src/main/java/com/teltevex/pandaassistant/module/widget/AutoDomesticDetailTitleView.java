/*
 * A section header that shows a title from a styled attribute and a count text filled in by
 * setTvTitleCount.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class AutoDomesticDetailTitleView extends FrameLayout {
    public TextView countView;
    public TextView titleView;
    public String title;

    /**
     * The constructor never writes the count view, so it shows whatever the layout holds until
     * this method is called.
     */
    public void setTvTitleCount(String tvCount){
        countView.setText(tvCount);
    }

    /**
     * Delegates to the attribute constructor with no attributes, so the layout is inflated too.
     */
    public AutoDomesticDetailTitleView(Context context) {
        this(context, null);
    }


    public AutoDomesticDetailTitleView(Context context, AttributeSet attrs) {
        // Passes the theme attribute autoDomesticTitleStyle as the source of default values.
        this(context, attrs, R.attr.autoDomesticTitleStyle);
    }

    public AutoDomesticDetailTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The title comes from index 1 of the styleable array and is null when unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.teltevex.pandaassistant.R.styleable.autoDomesticTitleView, defStyleAttr, 0);
        //标题
        title = ta.getString(1);
        ta.getString(0);
        //回收
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.include_demotic_detail_title, this);
        titleView = findViewById(R.id.tv_title);
        countView = findViewById(R.id.tv_count);
        titleView.setText(title);

    }
}
