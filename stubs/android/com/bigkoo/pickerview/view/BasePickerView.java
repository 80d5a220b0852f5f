// Stand-in for the unserved Android-PickerView library, with only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * A dialog holding the caller's custom layout with a row of wheels (NumberPickers) below it.
 */
public class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheelRow;
    private final float lineSpacingMultiplier;

    protected BasePickerView(Context context, int layoutRes, CustomListener customListener,
                             boolean isDialog, boolean outSideCancelable, float lineSpacingMultiplier) {
        this.context = context;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
        content.addView(custom);
        wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        if (!isDialog) {
            // Not a dialog in the library's sense: a full-width sheet at the bottom.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        customListener.customLayout(custom);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Adds one wheel to the row. A wheel shows three rows of lineSpacingMultiplier times an 18sp
     * text each.
     */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        // Values are picked by scrolling only, never typed.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        int height = (int) (3 * textSize * lineSpacingMultiplier);
        wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, height, 1f));
        return wheel;
    }

    /**
     * Puts texts on a wheel and selects row selected (clamped to the last row). A wheel with no
     * texts is hidden and stays on row 0.
     */
    protected static void fill(NumberPicker wheel, String[] texts, int selected) {
        wheel.setVisibility(texts.length == 0 ? View.GONE : View.VISIBLE);
        if (texts.length == 0) {
            texts = new String[]{""};
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }
}
