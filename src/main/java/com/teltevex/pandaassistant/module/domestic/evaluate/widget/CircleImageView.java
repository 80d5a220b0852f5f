/*
 * Clips its drawable to a shape that subclasses supply through createMask. onDraw draws the
 * drawable, stretched to the view bounds, into an offscreen layer. It then draws the mask over it
 * with DST_IN, which keeps the image only where the mask is opaque, and restores the layer onto
 * the screen.
 */
package com.teltevex.pandaassistant.module.domestic.evaluate.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片
 */
public abstract class CircleImageView extends AppCompatImageView {

    /**
     * Shared by all instances; DST_IN scales the destination pixels by the mask's alpha, so the
     * mask's color plays no part.
     */
    public static final Xfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public Paint maskPaint;
    public Bitmap maskBitmap;


    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        // With no drawable, this method draws nothing at all.
        if (drawable == null) {
            return;
        }
        int index = 0;
        try {
            if (maskPaint == null) {
                maskPaint = new Paint();
                maskPaint.setFilterBitmap(false);
                maskPaint.setXfermode(dstInXfermode);
            }
            // The layer isolates the blend; without it, DST_IN would also cut away whatever was
            // drawn behind this view.
            index = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // The drawable is stretched to the full view size, whatever its own aspect ratio.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
            // The mask is created once and reused. It is rebuilt when missing, recycled or of another size.
            if (maskBitmap == null || maskBitmap.isRecycled()
                    || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
                maskBitmap = createMask();
            }
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            canvas.restoreToCount(index);
        } catch (Exception e) {
            // Any drawing failure is printed, and the saved layer is restored to keep the save stack balanced.
            if (index > 0) {
                canvas.restoreToCount(index);
            }
            StringBuilder message = new StringBuilder();
            message.append("localStringBuilder==Attempting to draw with recycled bitmap. View ID = ");
            message.append(getId()).append(", ").append(e);
            System.out.println(message);
            e.printStackTrace();
        }
    }

    /**
     * Must return a bitmap the size of the view whose alpha marks the visible area; it is called
     * whenever the cached mask can't be reused.
     */
    public abstract Bitmap createMask();
}
