/*
 * A FrameLayout that pairs a title, an optional star marker and a Switch from custom_view_switch.
 * It forwards the Switch's check changes to a single SwitchCheckedListener. The internal Switch
 * listener is installed once in the constructor and looks up checkedListener at each change. That
 * way a listener set later through setOnCheckedChangeListener takes effect without rewiring. The
 * remaining setters pass straight through to the Switch or the title.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class CustomSwitchView extends FrameLayout {
    public boolean showStar;
    public String titleText;
    public TextView titleView;
    public TextView starView;
    public Switch switchView;
    public SwitchCheckedListener checkedListener;

    /**
     * Delegates to the attribute constructor with no attributes, so switchView is inflated too.
     */
    public CustomSwitchView(Context context) {
        this(context, null);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.customViewSwitchStyle);
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.customViewSwitch, defStyleAttr, 0);
        // Index 0 controls whether the star is shown (default false) and index 1 gives the title
        // text.
        showStar = attributes.getBoolean(0, false);
        titleText = attributes.getString(1);
        attributes.recycle();
        LayoutInflater.from(context).inflate(R.layout.custom_view_switch, this);
        titleView = findViewById(R.id.tv_title);
        starView = findViewById(R.id.iv_star);
        switchView = findViewById(R.id.switch_custom_vew);
        starView.setVisibility(showStar ? VISIBLE : GONE);
        titleView.setText(titleText);
        // The lambda reads the listener on every change, so while it is null, changes are simply
        // not forwarded. setChecked also reaches it whenever the state actually changes, since the
        // Switch fires this listener for programmatic changes too.
        switchView.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (buttonView, isChecked) -> {
            if (getCheckedListener(CustomSwitchView.this) != null) {
                getCheckedListener(CustomSwitchView.this).onChecked(isChecked);
            }
        });
    }

    public void setSwitchTextAppearance(Context context, int resID) {
        switchView.setSwitchTextAppearance(context, resID);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    /**
     * Replaces any previous listener; only one is kept at a time.
     */
    public void setOnCheckedChangeListener(SwitchCheckedListener listener) {
        checkedListener = listener;
    }

    public void setShowText(boolean showText) {
        switchView.setShowText(showText);
    }

    public void setSwitchTextOff(String textOff) {
        switchView.setTextOff(textOff);
    }

    public void setSwitchTextOn(String textOn) {
        switchView.setTextOn(textOn);
    }

    public void setTvTitle(String tvTitle) {
        titleView.setText(tvTitle);
    }


    /**
     * Receives only the new checked state, not the switch view that changed.
     */
    public interface SwitchCheckedListener {
        void onChecked(boolean isChecked);
    }

    /**
     * Static accessor used by the constructor's lambda. It returns null until a listener has been
     * set.
     */
    public static SwitchCheckedListener getCheckedListener(CustomSwitchView customSwitchView) {
        return customSwitchView.checkedListener;
    }
}
