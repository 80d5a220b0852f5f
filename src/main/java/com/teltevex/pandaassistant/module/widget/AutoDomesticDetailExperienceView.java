/*
 * A titled block that shows a title and a content text, both taken from styled attributes when the
 * view is built. The three-argument constructor reads the two strings, recycles the array,
 * inflates the layout and puts each string into its TextView. The public fields keep the views and
 * strings for callers that update the block later.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class AutoDomesticDetailExperienceView extends FrameLayout {
    public TextView contentView;
    public TextView titleView;
    public String title;
    public String content;

    /**
     * Delegates to the attribute constructor with no attributes, so the layout is inflated too.
     */
    public AutoDomesticDetailExperienceView(Context context) {
        this(context, null);
    }


    public AutoDomesticDetailExperienceView(Context context, AttributeSet attrs) {
        // Passes the theme attribute autoDomesticExperienceStyle as the source of default values.
        this(context, attrs, R.attr.autoDomesticExperienceStyle);
    }

    public AutoDomesticDetailExperienceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indices follow the styleable array's entry order: 1 is the title and 0 is the content.
        // An unset attribute yields null, which setText shows as empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.teltevex.pandaassistant.R.styleable.autoDomesticExperienceView, defStyleAttr, 0);
        //标题
        title = ta.getString(1);
        //内容
        content = ta.getString(0);
        //回收
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.auto_domestic_detail_experience, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        titleView.setText(title);
        contentView.setText(content);
    }
}
