/*
 * One row with a title and a content text read from styled attributes. setTvContent later replaces
 * the content and hides the whole row whenever the new text is empty, so callers can pass optional
 * data directly.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class AutoDomesticDetailLineView extends FrameLayout {
    public TextView contentView;
    public TextView titleView;
    public String title;
    public String content;

    public AutoDomesticDetailLineView(Context context) {
        this(context, null);
    }

    /**
     * Null or "" hides the entire row and leaves the old content text in place. Any other text is
     * set and makes the row visible again, so a row hidden by an earlier empty value comes back.
     */
    public void setTvContent(String tvContent){
        if (TextUtils.isEmpty(tvContent)){
            setVisibility(GONE);
        }else{
            contentView.setText(tvContent);
            setVisibility(VISIBLE);
        }
    }

    public AutoDomesticDetailLineView(Context context, AttributeSet attrs) {
        // Passes the theme attribute autoDomesticLineStyle so that a theme can supply defaults.
        this(context, attrs, R.attr.autoDomesticLineStyle);
    }

    public AutoDomesticDetailLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Index 1 is the title and index 0 is the content, both null when unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.teltevex.pandaassistant.R.styleable.autoDomesticLineView, defStyleAttr, 0);
        //标题
        title = ta.getString(1);
        //内容
        content = ta.getString(0);
        //回收
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.auto_domestic_detail_one_line, this);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        titleView.setText(title);
        contentView.setText(content);
    }
}
