/*
 * Supplies a filled black oval as the mask, so the parent view shows its image inside an ellipse
 * that touches the view edges, and a circle when the view is square.
 */
package com.teltevex.pandaassistant.module.domestic.evaluate.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 指定颜色蒙版的圆形图片
 */
public class CircularImage extends CircleImageView {

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBitmapArray(ArrayList aList) {

    }

    @Override
    public Bitmap createMask() {
        // ARGB_8888 keeps an alpha channel, which DST_IN relies on; outside the oval the bitmap
        // stays fully transparent, so those image pixels are removed.
        Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        // Anti-aliasing softens the oval edge into partial alpha, which gives a smooth rim.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        // 绘制黑底
        canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), paint);

        return mask;
    }


}
