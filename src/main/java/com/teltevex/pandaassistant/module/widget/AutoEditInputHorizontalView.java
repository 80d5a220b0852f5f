/*
 * A form row with a title, an EditText, an optional star, a trailing arrow and a bottom line, all
 * configured from styled attributes. The constructor reads the attributes, inflates the layout,
 * then layers input rules onto the EditText: masking, a length filter, either a line limit through
 * limitLines or single-line mode, and an optional set of accepted characters. getInputContent
 * returns null for empty input, so callers can test for a missing value with one null check.
 */
package com.teltevex.pandaassistant.module.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

public class AutoEditInputHorizontalView extends FrameLayout {
    public EditText editText;
    public TextView starView;
    public TextView arrowView;
    public TextView titleView;
    public View bottomLine;
    public boolean starVisible;
    public boolean arrowVisible;
    public boolean bottomLineVisible;
    public boolean password;
    public String title;
    public String hint;
    public String content;
    public int maxLength;
    public int maxLines;
    public String acceptedChars;


    /**
     * Toggles only the EditText. The title, star and arrow keep their appearance.
     */
    public void setEnable(boolean flag) {
        editText.setEnabled(flag);
    }

    public String getInputContent() {
        // Empty input maps to null, so a field holding "" and an untouched field read the same.
        return TextUtils.isEmpty(editText.getText().toString()) ? null : editText.getText().toString();
    }

    public String getInputTitle() {
        return titleView.getText().toString();
    }

    public void setInputValue(String inputValue) {
        editText.setText(inputValue);
    }

    public void setInputHint(String inputHint) {
        editText.setText(inputHint);
    }

    public void setInputTitle(String inputTitle) {
        titleView.setText(inputTitle);
    }

    public AutoEditInputHorizontalView(Context context) {
        this(context, null);
    }

    public AutoEditInputHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoInputHorizontalStyle);
    }

    public AutoEditInputHorizontalView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.teltevex.pandaassistant.R.styleable.autoInputHorizontalView, defStyleAttr, 0);
        //星号
        starVisible = ta.getBoolean(7, true);
        arrowVisible = ta.getBoolean(8, false);
        bottomLineVisible = ta.getBoolean(6, true);
        //标题
        title = ta.getString(9);
        content = ta.getString(0);
        hint = ta.getString(4);
        maxLength = ta.getInt(2, -1);
        maxLines = ta.getInt(3, -1);
        acceptedChars = ta.getString(1);
        password = ta.getBoolean(5, false);
        //回收
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.auto_input_horizontal_item, this);
        titleView = findViewById(R.id.tv_title);
        editText = findViewById(R.id.et_content);
        starView = findViewById(R.id.iv_star);
        arrowView = findViewById(R.id.iv_arrow_end);
        bottomLine = findViewById(R.id.bottom_line);
        // A hidden star uses INVISIBLE so the title keeps its place. A hidden arrow uses GONE so
        // the EditText can take its space.
        starView.setVisibility(starVisible ? VISIBLE : INVISIBLE);
        arrowView.setVisibility(arrowVisible ? VISIBLE : GONE);
        titleView.setText(title);
        bottomLine.setVisibility(bottomLineVisible ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
        }
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
        // The non-password branch uses HideReturnsTransformationMethod, so the text is shown as
        // typed instead of masked.
        if (password){
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // setFilters replaces any filters from the layout. With maxLength 11, a twelfth character
        // is rejected.
        if (maxLength > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }

        // Only a positive maxLines installs the line limit. An unset or non-positive value makes
        // the field single-line.
        if (maxLines > 0) {
            limitLines();
        } else {
            editText.setSingleLine(true);
        }
        if (!TextUtils.isEmpty(acceptedChars)){
            // The key listener accepts only the listed characters. Its input type picks a phone
            // keyboard when exactly ten characters are listed, for example the ten digits, and a
            // text keyboard otherwise.
            editText.setKeyListener(new NumberKeyListener() {
                @Override
                public char[] getAcceptedChars() {
                    return acceptedChars.toCharArray();
                }

                @Override
                public int getInputType() {
                    return acceptedChars.length()==10?InputType.TYPE_CLASS_PHONE:InputType.TYPE_CLASS_TEXT;
                }
            });
        }
    }

    //限制EditText的输入行数
    public final void limitLines() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                if (editText.getLineCount() > maxLines) {
                    // 最多n行
                    String trim = s.toString();
                    String str;
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    // With a collapsed cursor inside the text, the character just before the
                    // cursor is removed. For "abcd" with the cursor at 2, that gives "a" + "cd" =
                    // "acd". Otherwise the last character is dropped.
                    if (selectionStart == selectionEnd && selectionStart < trim.length() && selectionStart >= 1) { // 删除中间的时候
                        str = trim.substring(0, selectionStart - 1) + trim.substring(selectionStart);
                    } else {     // 删除末尾和添加
                        str = trim.substring(0, s.length() - 1);   // 删除最后添加的一个字符, 如果新添加的字符导致换行
                    }
                    // setText fires this watcher again, so one character comes off per pass until
                    // the line count is within maxLines.
                    editText.setText(str);
                    // The cursor always moves to the end, even when the removed character was in
                    // the middle.
                    editText.setSelection(editText.getText().length());  // 设置光标到末尾
                }
            }
        });
    }
}
