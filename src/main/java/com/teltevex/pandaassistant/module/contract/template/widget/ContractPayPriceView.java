/*
 * Builds a price option tile: it inflates a layout with a total-share amount, its unit, and a
 * per-price line inside a content box. The two texts and the selected state are read from XML
 * attributes, and the tile is painted in either selected or normal colors. The getters and setters
 * work directly on the TextViews, so the fields pricePerText, totalShareText and selected keep
 * only the values read at construction.
 */
package com.teltevex.pandaassistant.module.contract.template.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

import app.util.ImageUtils;

public class ContractPayPriceView extends FrameLayout {

    public TextView pricePerView;
    public TextView totalShareView;
    public TextView unitView;
    public RelativeLayout contentLayout;

    /**
     * Null when the attribute is absent, and setText shows null as empty.
     */
    public String pricePerText;
    public String totalShareText;

    /**
     * Only chooses the style at construction; applySelectedStyle and applyNormalStyle do not
     * change it.
     */
    public boolean selected;

    /**
     * Delegates to the XML constructor with no attributes, so the child views are created here too.
     */
    public ContractPayPriceView(Context context) {
        this(context, null);
    }


    public ContractPayPriceView(Context context, AttributeSet attrs) {
        // Uses the theme attribute contractPayPriceItemStyle as the default style when the XML
        // leaves attributes unset.
        this(context, attrs, R.attr.contractPayPriceItemStyle);
    }

    public ContractPayPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices used below are positions in the contractPayPriceItemView styleable array: 0
        // for selected, 1 for per-price text, 2 for total share. The array is recycled only after
        // all three reads.
        TypedArray arry = context.obtainStyledAttributes(attrs, com.teltevex.pandaassistant.R.styleable.contractPayPriceItemView, defStyleAttr, 0);
        pricePerText = arry.getString(1);
        totalShareText = arry.getString(2);
        selected = arry.getBoolean(0, false);
        arry.recycle();

        // Attaches the layout to this FrameLayout; the lookups that follow depend on its ids.
        LayoutInflater.from(context).inflate(R.layout.activity_contract_price_layout, this);
        totalShareView = findViewById(R.id.tv_amount);
        unitView = findViewById(R.id.tv_amount_unit);
        pricePerView = findViewById(R.id.tv_per_price);
        contentLayout = findViewById(R.id.rl_content);

        totalShareView.setText(totalShareText);
        pricePerView.setText(pricePerText);

        if (selected) {
            applySelectedStyle();
        } else {
            applyNormalStyle();
        }
        ImageUtils.styleText(context, totalShareView);
    }

    /**
     * Changes only the background and the amount and unit colors; the per-price text keeps its
     * color in both styles.
     */
    public void applySelectedStyle() {
        contentLayout.setBackgroundResource(R.drawable.shape_stroke_0089ff_solid_redis_8);
        totalShareView.setTextColor(getResources().getColor(R.color.color_0089ff));
        unitView.setTextColor(getResources().getColor(R.color.color_0089ff));
    }

    public void applyNormalStyle() {
        contentLayout.setBackgroundResource(R.drawable.shape_grey_solid_redis_8);
        totalShareView.setTextColor(getResources().getColor(R.color.color_333333));
        unitView.setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * Returns the text now on screen, including later setter changes, not pricePerText.
     */
    public String getPayPricePer() {
        return pricePerView.getText().toString();
    }

    public String getPayTotalShare() {
        return totalShareView.getText().toString();
    }

    public void setPayPricePer(String text) {
        pricePerView.setText(text);
    }

    public void setPayTotalShare(String text) {
        totalShareView.setText(text);
    }

}
