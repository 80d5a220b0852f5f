/*
 * Draws its text as a centered multi-line StaticLayout built at the view's current width.
 * onSizeChanged rebuilds the paint and the layout from the current text, size and color, and
 * onDraw paints only that layout at the canvas origin.
 */
package com.teltevex.pandaassistant.module.domestic.evaluate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 居中多行文本
 */
public class CenterTextView extends AppCompatTextView {

    public TextPaint paint;
    public StaticLayout layout;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text or color changes made after the last size change don't show until this runs again.
     */
    public final void updateLayout() {
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        layout = new StaticLayout(
                getText(),
                paint,
                getWidth(),
                Layout.Alignment.ALIGN_CENTER,
                1.0F,
                0.0F,
                false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws only the prepared layout, so onSizeChanged must have run first.
        layout.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout();
    }
}
