/*
 * EditText that keeps its cursor at the end of the text and swallows a touch-down arriving within
 * 500 ms of the previous one.
 */
package com.teltevex.pandaassistant.module.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带有光标的EditText,点击时会在文本末尾
 */
public class VerifyCodeEditText extends AppCompatEditText {

    public VerifyCodeEditText(Context context) {
        super(context);
    }

    /**
     * After any selection change, including one made by a tap, the selection is moved back to the
     * text length.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        setSelection(getText().length());
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Updated on every touch-down, swallowed ones too; downs at 0, 300 and 700 ms let only the
     * first through, since each gap is under 500 ms.
     */
    private long lastTouchTime = 0L;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTouchTime < 500) {
                lastTouchTime = currentTime;
                // Returning true consumes the down without passing it to the EditText's own touch
                // handling.
                return true;
            } else {
                lastTouchTime = currentTime;
            }
        }
        return super.onTouchEvent(event);
    }
}
