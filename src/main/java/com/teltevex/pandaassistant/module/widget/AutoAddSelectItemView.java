/*
 * A form row with a title, an optional star marker and up to three tappable option labels that
 * behave as one single-choice group. The constructor reads styled attributes by index, inflates
 * the layout, applies optional dp padding to the options and hides any option that has no text. A
 * tap goes through onClick to setSelect, which restyles all three labels, stores the tapped
 * label's text in selectedText and notifies the listener set by setOnSelect. getTvContent returns
 * that text, or null while the placeholder is still held.
 */
package com.teltevex.pandaassistant.module.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

import app.util.DensityUtils;

public class AutoAddSelectItemView extends FrameLayout implements View.OnClickListener {

    public TextView starView;
    public TextView leftView;
    public TextView centerView;
    public TextView rightView;
    public TextView titleView;
    public boolean starVisible;
    public boolean starGone;
    public String leftText;
    public String centerText;
    public String rightText;
    public String title;
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    /**
     * Holds the placeholder until an option is tapped. It is only ever replaced by a label's text,
     * so it is never null. An option whose own text equals the placeholder would also read back as
     * null from getTvContent.
     */
    public String selectedText = "请选择";
    public OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(String string);
    }

    /**
     * The tapped label is one of the three that get reset, so its highlight must be applied after
     * the reset, or it would be overwritten with grey. The listener runs last, so a listener that
     * calls getTvContent already sees the new choice.
     */
    private void setSelect(TextView textView) {
        //将三个选项背景恢复为灰色
        leftView.setBackground(getResources().getDrawable(R.drawable.shape_grey_solid));
        centerView.setBackground(getResources().getDrawable(R.drawable.shape_grey_solid));
        rightView.setBackground(getResources().getDrawable(R.drawable.shape_grey_solid));
        //将选择的背景设置为蓝色
        textView.setBackground(getResources().getDrawable(R.drawable.shape_blue_has_storke));
        //将其他文字颜色变为深色
        leftView.setTextColor(getResources().getColor(R.color.color_333333));
        centerView.setTextColor(getResources().getColor(R.color.color_333333));
        rightView.setTextColor(getResources().getColor(R.color.color_333333));
        //将选择的文字设置为蓝色
        textView.setTextColor(getResources().getColor(R.color.color_0089ff));
        selectedText = textView.getText().toString();
        if (null != listener) {
            listener.onSelect(selectedText);
        }

    }

    public String getTvContent(){
        return selectedText.equals("请选择")?null:selectedText;
    }



    @Override
    public void onClick(View view) {
        // This listener is registered only on the three option labels. Any other id falls through
        // and does nothing.
        switch (view.getId()){
            case R.id.tv_status_left:
                setSelect(leftView);
                break;
            case R.id.tv_status_center:
                setSelect(centerView);
                break;
            case R.id.tv_status_right:
                setSelect(rightView);
                break;
        }
    }

    /**
     * Delegates to the attribute constructor with no attributes, so the layout is inflated too.
     */
    public AutoAddSelectItemView(Context context) {
        this(context, null);
    }


    public AutoAddSelectItemView(Context context, AttributeSet attrs) {
        // Passes the theme attribute autoAddSelectItemStyle, so a theme can supply defaults for
        // every attribute read below.
        this(context, attrs, R.attr.autoAddSelectItemStyle);
    }

    public AutoAddSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in the styleable array. Each index below must
        // match that array's entry order, or values land in the wrong fields.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.teltevex.pandaassistant.R.styleable.autoAddSelectItemView, defStyleAttr, 0);
        //星号
        starVisible = ta.getBoolean(9, false);
        //星号占位但是是否显示
        starGone = ta.getBoolean(8, false);

        //三个tv的文字
        leftText = ta.getString(1);
        centerText = ta.getString(0);
        rightText = ta.getString(6);

        //标题
        title = ta.getString(7);

        //内边距
        paddingTop = ta.getInt(5,0);
        paddingBottom = ta.getInt(2,0);
        paddingLeft = ta.getInt(4,0);
        paddingRight = ta.getInt(3,0);
        //回收
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.auto_add_select_item, this);
        titleView = findViewById(R.id.tv_title);
        leftView = findViewById(R.id.tv_status_left);
        centerView = findViewById(R.id.tv_status_center);
        rightView = findViewById(R.id.tv_status_right);;
        starView = findViewById(R.id.iv_star);
        //设置内边距
        if (paddingTop>0||paddingBottom>0||paddingLeft>0||paddingRight>0) {
            leftView.setPadding(DensityUtils.dpToPx(paddingLeft), DensityUtils.dpToPx(paddingTop), DensityUtils.dpToPx(paddingRight), DensityUtils.dpToPx(paddingBottom));
            centerView.setPadding(DensityUtils.dpToPx(paddingLeft), DensityUtils.dpToPx(paddingTop), DensityUtils.dpToPx(paddingRight), DensityUtils.dpToPx(paddingBottom));
            rightView.setPadding(DensityUtils.dpToPx(paddingLeft), DensityUtils.dpToPx(paddingTop), DensityUtils.dpToPx(paddingRight), DensityUtils.dpToPx(paddingBottom));
        }
        //显示或隐藏 star
        starView.setVisibility(starVisible ? VISIBLE : (starGone ? GONE : INVISIBLE));

        //标题
        titleView.setText(title);
        //点击事件
        leftView.setOnClickListener(this);
        centerView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        //有左边文字显示，否则隐藏
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setVisibility(VISIBLE);
            leftView.setText(leftText);
        } else {
            leftView.setVisibility(GONE);
        }
        //有中间文字显示，否则隐藏
        if (!TextUtils.isEmpty(centerText)) {
            centerView.setVisibility(VISIBLE);
            centerView.setText(centerText);
        } else {
            centerView.setVisibility(GONE);
        }
        //有右边文字显示，否则隐藏
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setVisibility(VISIBLE);
            rightView.setText(rightText);
        } else {
            rightView.setVisibility(GONE);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications, and setSelect checks for
     * that case.
     */
    public void setOnSelect(OnSelectListener listener) {
        this.listener = listener;
    }
}
