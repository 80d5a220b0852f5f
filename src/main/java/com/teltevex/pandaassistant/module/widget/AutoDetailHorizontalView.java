/*
 * A label-and-value row whose value lives in one of two TextViews, chosen once by the showMore
 * attribute. The constructor reads title, content, showMore and a title width, inflates the
 * layout, shows the chosen value view and hides the other. setContent and setTitleAndContent later
 * write to that same view, and getContent reads from it. A title width above the default widens
 * the title view.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class AutoDetailHorizontalView extends FrameLayout  {
    public TextView titleView;
    public TextView contentView;
    public TextView moreContentView;
    public String title;
    public String content;
    public boolean showMore;
    public int titleWidth;
    /**
     * Fallback for the title-width attribute, used as pixels. Because the comparison below is
     * strictly greater, the fallback itself never changes the layout.
     */
    public int defaultWidth = 80;

    /**
     * Appends a full-width colon to the title. The constructor sets the attribute title without
     * one, so the two paths show the title differently.
     */
    public void setTitleAndContent(String title, String content){
        if (showMore) {
            moreContentView.setText(content);
        }else {
            contentView.setText(content);
        }
        titleView.setText(title+"：");
    }

    public String getContent(){
        return (showMore ? moreContentView : contentView).getText().toString();
    }

    public void setContent(String content){
        if (showMore) {
            moreContentView.setText(content);
        }else {
            contentView.setText(content);
        }
    }

    public AutoDetailHorizontalView(Context context) {
        this(context, null);
    }


    public AutoDetailHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoDetailHorizontalStyle);
    }

    public AutoDetailHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.teltevex.pandaassistant.R.styleable.autoDetailHorizontalView, defStyleAttr, 0);
        title = ta.getString(2);
        content = ta.getString(1);
        showMore = ta.getBoolean(3, false);
        // getDimension returns pixels as a float, and the cast truncates it. For example, 120.7 px
        // becomes 120.
        titleWidth = (int) ta.getDimension(0, defaultWidth);//默认80
        //回收
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.auto_detail_horizontal_line, this);
        titleView = findViewById(R.id.tv_left_title);
        contentView = findViewById(R.id.tv_right_content);
        moreContentView = findViewById(R.id.tv_right_content_more);
        // The title view can only be widened. A width of 120 px sets lp.width to 120, while 60 px
        // or an unset attribute (80) leaves the layout's width as it is.
        if (titleWidth>defaultWidth){
            ViewGroup.LayoutParams lp = titleView.getLayoutParams();
            lp.width = titleWidth;
            titleView.setLayoutParams(lp);
        }
        // The choice made here is fixed for the life of the view, because the later setters and
        // getContent branch on the same showMore field.
        if (showMore){
            moreContentView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
            moreContentView.setText(content);
        }else{
            contentView.setText(content);
            moreContentView.setVisibility(GONE);
            contentView.setVisibility(VISIBLE);
        }
        titleView.setText(title);
    }
}
