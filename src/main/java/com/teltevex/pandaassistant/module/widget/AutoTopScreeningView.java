/*
 * A FrameLayout used as a selectable filter item. It inflates customer_top_item_screening, sets
 * its label from XML, and shows its selected state by toggling the label's selected flag and
 * swapping the background of ll_bg. The initial state comes from a boolean attribute and is
 * applied through the same setItemSelected used later, so both paths produce the same look.
 * setTitleAndRight also reveals a right-hand text in a color the caller chooses.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltevex.jiafuassistant.R;

public class AutoTopScreeningView extends FrameLayout {

    public TextView textView;
    public TextView rightTextView;
    public LinearLayout bgLayout;


    public String text;
    public boolean initialSelected;
    public Context context;

    /**
     * This constructor delegates to the attribute constructor with no attributes.
     */
    public AutoTopScreeningView(Context context) {
        this(context, null);
    }

    public AutoTopScreeningView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoCustomerScreeningStyle);
    }

    public AutoTopScreeningView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Index 1 is read as the initial selected flag (default false) and index 0 as the label.
        // The autoCustomerScreeningStyle theme attribute supplies the default style.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.autoCustomerScreeningView, defStyleAttr, 0);
        initialSelected = attributes.getBoolean(1, false);
        text = attributes.getString(0);
        attributes.recycle();
        LayoutInflater.from(context).inflate(R.layout.customer_top_item_screening, this);
        textView = findViewById(R.id.tv_content);
        rightTextView = findViewById(R.id.tv_content_right);
        bgLayout = findViewById(R.id.ll_bg);
        textView.setText(text);
        setItemSelected(initialSelected);
    }

    /**
     * Only the label's selected flag is set; the container's look changes by swapping its
     * background resource. Both must therefore be updated together here to stay consistent.
     */
    public void setItemSelected(boolean selected) {
        textView.setSelected(selected);
        bgLayout.setBackgroundResource(selected ? R.drawable.shape_blue_box_transparency_10 : R.drawable.bg_customer_top_screening);
    }

    /**
     * rightStrColor is passed to ContextCompat.getColor together with context. Nothing in this class hides
     * rightTextView again after it is shown here.
     */
    public void setTitleAndRight(String title, String rightStr,int rightStrColor){
        textView.setText(title);
        rightTextView.setText(rightStr);
        // rightStrColor must be a color resource id, not a color int, because it is resolved
        // through ContextCompat.getColor.
        rightTextView.setTextColor(ContextCompat.getColor(context, rightStrColor));
        rightTextView.setVisibility(VISIBLE);
    }

    /**
     * Only the label changes; the selection state and the right-hand text are left as they are.
     */
    public void setContent(String text){
        textView.setText(text);
    }
}
