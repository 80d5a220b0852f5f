/*
 * A ViewGroup that places its children left to right and wraps them onto new rows, with fixed gaps
 * between items and between rows. onMeasure measures every child, then simulates the wrapping to
 * count rows, and derives its own height from the first child's height. onLayout repeats a similar
 * wrap while assigning positions. Both passes assume rows of equal height, because each row's
 * bottom is computed from the current child's height times the row index. setLables fills the
 * layout with inflated TextView tags, one per string.
 */
package com.teltevex.pandaassistant.module.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

import java.util.List;

public class AutoTextLineBreakLayout extends ViewGroup {
    /*
     * 水平方向的间距
     */
    public int horizontalSpacing;
    /*
     * 垂直方向的间距
     */
    public int verticalSpacing;

    public AutoTextLineBreakLayout(Context context) {
        this(context, null);
    }

    public AutoTextLineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("CustomViewStyleable")
    public AutoTextLineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by position 0 and 1 in the LineBreakLayout styleable, so the
        // styleable's declared order must match these fields. A missing attribute falls back to 10
        // pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineBreakLayout);

        horizontalSpacing = a.getDimensionPixelSize(0, 10);
        verticalSpacing = a.getDimensionPixelSize(1, 10);

        a.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;//childView布局的左边距
        int top = 0;//childView所在的行号
        int right = 0;//childView布局的右边距
        int bottom = 0;//childView布局的下边距

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            right = left + width;//每个childview的右边距都依赖于上一个childView的左边距

            // The row bottom is the child height plus one (spacing + height) step per earlier row.
            // For example, height 40, verticalSpacing 10 and row 2 give 40 + 50*2 = 140. This uses
            // the current child's height for every earlier row.
            bottom = height + (verticalSpacing + height) * top;

            // r is the right edge in the parent's coordinates, and the limit leaves
            // horizontalSpacing clear at the right.
            int maxRightPoint = r - horizontalSpacing;//一行中View摆放最远的水平距离

            //如果设置为了新的一行，bottom的值应由上一行childView的高度和每行的间距叠加得到
            if (right + l > maxRightPoint) {
                // A wrapped child starts at x = 0 of the new row, so its right edge is just its
                // width. The wrap is tested once per child, so a child wider than the row is still
                // placed on that new row.
                right = width;
                top++;
                bottom = height + (verticalSpacing + height) * top;
            }
            //设置childView布局
            view.layout(right - width, bottom - height, right, bottom);
            //当前childView的右边距就是下一个childView的左边距
            left = right + horizontalSpacing;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //1.先测量每个View的尺寸
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //2.根据每个View的尺寸得出ViewGroup的宽和高
        //获取测量模式
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Width is always taken from the spec size whatever its mode, so under wrap_content the
        // layout reports all the width it was offered.
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        //当高度值取决于每一个childView的高度时
        if (modeHeight != MeasureSpec.EXACTLY) {
            //获取childView的个数
            int count = getChildCount();
            // With no children the height is 0 whenever the height mode is not EXACTLY.
            if (count <= 0) {
                sizeHeight = 0;
            } else {
                //ViewGroup中可以摆放的childView的可用水平空间的大小
                int freeWidth = sizeWidth;
                //默认childView摆放在同一行
                int line = 1;
                for (int i = 0; i < count; i++) {
                    View childView = getChildAt(i);
                    int childViewWidth = childView.getMeasuredWidth();
                    if (freeWidth >= childViewWidth + horizontalSpacing) {
                        //当前childView摆放完毕后对后续childView可以摆放的空间大小造成的影响
                        freeWidth = freeWidth - horizontalSpacing - childViewWidth;
                    } else {
                        line += 1;
                        freeWidth = sizeWidth - horizontalSpacing - childViewWidth;
                    }
                }
                //获取childView的高度
                int childViewHeight = getChildAt(0).getMeasuredHeight();
                //ViewGroup的高度由childView的高度和childView摆放的行数以及行间距观察得到
                sizeHeight = verticalSpacing * (line - 1) + childViewHeight * line;
            }
        }

        //设置ViewGroup的测量宽和高
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    /**
     * Replaces all children with one TextView per label. A null or empty list leaves the current
     * children in place.
     */
    public void setLables(List<String> items) {
        if (items == null) {
            return;
        }
        if (items.size() > 0) {
            removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (String label : items) {
                // Inflating with a null root drops the layout file's root LayoutParams, so addView
                // gives each tag the ViewGroup's default params instead.
                TextView item = (TextView) inflater.inflate(R.layout.auto_text_line_tags_view, null);
                item.setText(label);
                addView(item);
            }
        }
    }
}
