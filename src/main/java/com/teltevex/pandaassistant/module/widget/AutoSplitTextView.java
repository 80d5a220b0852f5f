/*
 * A TextView that rewraps its own text by inserting explicit line breaks wherever the next
 * character would overflow the available width, breaking at any character rather than at word
 * boundaries. onMeasure runs splitText only when both dimensions are exact and the view already
 * has a size, and it replaces the text with the result before normal measuring.
 * setAutoSplitEnabled switches this off.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSplitTextView extends androidx.appcompat.widget.AppCompatTextView {
    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 是否开启自动分割 */
    public boolean autoSplitEnabled = true;

    public final String splitText(TextView tv) {
        String text = tv.getText().toString();
        Paint paint = tv.getPaint();
        // The available width excludes horizontal padding. Carriage returns are stripped, so
        // "\r\n" line ends count as single breaks.
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        String[] paragraphs = text.replaceAll("\r", "").split("\n");
        StringBuilder fixedText = new StringBuilder();
        for (String paragraph : paragraphs) {
            // A paragraph that fits is copied whole, and character-by-character measuring is
            // skipped.
            if (paint.measureText(paragraph) <= tvWidth) {
                fixedText.append(paragraph);
            } else {
                float lineWidth = 0;
                for (int cnt = 0; cnt != paragraph.length(); ++cnt) {
                    char ch = paragraph.charAt(cnt);
                    float chWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // On overflow, a newline is added, the width resets and --cnt retries the same
                    // character on the new line. For width 100 with 40-wide characters: 40 and 80
                    // fit, 120 breaks, and the retried character starts at 40. The lineWidth ==
                    // chWidth case always keeps the first character on a line, even one wider than
                    // the view, so the loop cannot repeat forever.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        fixedText.append(ch);
                    } else {
                        fixedText.append("\n");
                        lineWidth = 0;
                        --cnt;
                    }
                }
            }
            // Each paragraph, the last included, gets a newline. The trailing one is removed below
            // unless the source text ended with a newline.
            fixedText.append("\n");
        }
        // 把多余的换行符去掉
        if (!text.endsWith("\n")) {
            // Empty text yields a single "\n" here, so the deletion leaves "" and onMeasure then
            // skips setText.
            fixedText.deleteCharAt(fixedText.length() - 1);
        }
        return fixedText.toString();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMeasureSpec = widthMeasureSpec;
        if (MeasureSpec.getMode(wMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && getWidth() > 0 && getHeight() > 0) {
            // The result becomes the new text, so on the next measure each inserted line is a
            // paragraph that already fits, and the text stays the same instead of being split
            // again.
            if (autoSplitEnabled) {
                String splitedText = splitText(this);
                if (!TextUtils.isEmpty(splitedText)) {
                    setText(splitedText);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setAutoSplitEnabled(boolean autoSplitEnabled) {
        this.autoSplitEnabled = autoSplitEnabled;
    }

}
