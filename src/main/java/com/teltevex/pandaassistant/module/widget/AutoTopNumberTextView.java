/*
 * A FrameLayout that inflates a two-line layout, with a large number on top and a description
 * below. Its constructor styles both TextViews from XML attributes. The top text's string, size
 * and color and the bottom text's string and color come from the autoTopNumBottomDescView
 * styleable, with the autoTopNumBottomDesc theme attribute as the default style. After
 * construction only the top text changes, through setTopNum.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

import app.util.ImageUtils;

public class AutoTopNumberTextView extends FrameLayout {

    public String topText;
    public String bottomText;
    public TextView topNumView;
    public TextView bottomView;
    public Context context;

    /**
     * This constructor uses the default style, so topNumView and bottomView are inflated as well.
     */
    public AutoTopNumberTextView(Context context) {
        this(context, null);
    }

    public AutoTopNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoTopNumBottomDesc);
    }

    public AutoTopNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by index 0 to 4 in that styleable, so its declared order must match
        // these positions.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.autoTopNumBottomDescView, defStyleAttr, 0);
        topText = attributes.getString(2);
        // getDimension returns pixels, and the default of 20sp is turned into pixels too, so
        // setTextSize below applies the float as pixels.
        float size = attributes.getDimension(4, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        bottomText = attributes.getString(0);
        // When a color attribute is absent, the default color comes from an app color resource
        // resolved through the context.
        int topNum_color = attributes.getColor(3, this.context.getColor(R.color.color_0089ff));
        int bottom_text_color = attributes.getColor(1, this.context.getColor(R.color.color_333333));
        attributes.recycle();
        LayoutInflater.from(context).inflate(R.layout.auto_top_number_text, this);
        topNumView = findViewById(R.id.top_num);
        // The top number uses whatever typeface ImageUtils.getTypeface returns for this context.
        topNumView.setTypeface(ImageUtils.getTypeface(this.context));
        bottomView = findViewById(R.id.bottom_des);
        bottomView.setTextColor(bottom_text_color);
        topNumView.setText(topText);
        topNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        topNumView.setTextColor(topNum_color);
        bottomView.setText(bottomText);
    }

    /**
     * Only the top text is replaced; the size, color and typeface set in the constructor stay.
     */
    public void setTopNum(String topNum) {
        topNumView.setText(topNum);
    }
}
