/*
 * A FrameLayout home-menu tile that inflates custom_home_menu_one_view. It fills its title and
 * icon once from XML attributes, then exposes setters for the content line and a number badge. The
 * number view is shown only while it has text and is set to GONE otherwise, so the layout
 * collapses around it.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class CustomHomeMenuOneView extends FrameLayout {
    public String titleText;
    public Drawable iconDrawable;
    public TextView titleView;
    public TextView numberView;
    public TextView contentView;
    public TextView titleIconView;

    /**
     * Delegates to the attribute constructor with no attributes, so the layout is inflated too.
     */
    public CustomHomeMenuOneView(Context context) {
        this(context, null);
    }

    public CustomHomeMenuOneView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customHomeMenuOneViewStyle);
    }

    public CustomHomeMenuOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 gives the title and index 1 the icon drawable. The drawable is null when the
        // attribute is missing, and setting a null background leaves the icon view with none.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.customHomeMenuOneView, defStyleAttr, 0);
        titleText = attributes.getString(0);
        iconDrawable = attributes.getDrawable(1);
        attributes.recycle();
        LayoutInflater.from(context).inflate(R.layout.custom_home_menu_one_view, this);
        titleView = findViewById(R.id.tv_custom_home_menu_one_view_title);
        titleIconView = findViewById(R.id.tv_custom_home_menu_one_view_title_icon);
        numberView = findViewById(R.id.tv_custom_home_menu_one_view_number);
        contentView = findViewById(R.id.tv_custom_home_menu_one_view_content);
        titleView.setText(titleText);
        // The icon is applied as a TextView background rather than as an image, so it is drawn to
        // fill that view's bounds.
        titleIconView.setBackground(iconDrawable);
    }


    public void setCustomHomeMenuOneViewContent(String content) {
        contentView.setText(content);
    }

    public void setCustomHomeMenuOneViewNumber(String number) {
        // TextUtils.isEmpty treats both null and an empty string as empty, so passing either hides
        // the number entirely.
        if (!TextUtils.isEmpty(number)) {
            numberView.setVisibility(VISIBLE);
            numberView.setText(number);
        } else {
            numberView.setVisibility(GONE);
        }
    }
}
