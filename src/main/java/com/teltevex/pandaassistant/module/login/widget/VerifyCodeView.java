/*
 * Six-box verification code input: a cursorless EditText holds the typed text, and a watcher
 * copies each character into one of six TextViews and colours the line under each box. After every
 * change it tells an optional listener whether the code is complete. getEditContent returns the
 * text cached by the watcher. If the layout has no EditText with the expected id, no watcher is
 * bound and the content stays null.
 */
package com.teltevex.pandaassistant.module.login.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

/**
 * 短信验证码输入框
 **/
public class VerifyCodeView extends RelativeLayout {

    /**
     * Sizes both view arrays and the update loop; the layout must provide six digit views and six
     * line views.
     */
    private static final int CODE_LENGTH = 6;

    private EditText inputEditText;
    private TextView[] digitViews;
    private View[] lineViews;

    private InputListener inputListener;
    /**
     * Copy of the EditText text taken by the watcher; null until the first change.
     */
    private String content;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View layout = View.inflate(context, R.layout.view_verify_code, this);

        digitViews = new TextView[CODE_LENGTH];
        digitViews[0] = layout.findViewById(R.id.tv_0);
        digitViews[1] = layout.findViewById(R.id.tv_1);
        digitViews[2] = layout.findViewById(R.id.tv_2);
        digitViews[3] = layout.findViewById(R.id.tv_3);
        digitViews[4] = layout.findViewById(R.id.tv_4);
        digitViews[5] = layout.findViewById(R.id.tv_5);

        lineViews = new View[CODE_LENGTH];
        lineViews[0] = layout.findViewById(R.id.view_line_0);
        lineViews[1] = layout.findViewById(R.id.view_line_1);
        lineViews[2] = layout.findViewById(R.id.view_line_2);
        lineViews[3] = layout.findViewById(R.id.view_line_3);
        lineViews[4] = layout.findViewById(R.id.view_line_4);
        lineViews[5] = layout.findViewById(R.id.view_line_5);

        inputEditText = layout.findViewById(R.id.edit_text_view);
        if (null != inputEditText) {
            inputEditText.setCursorVisible(false);
            bindTextWatcher();
        }
    }


    public String getEditContent() {
        return this.content;
    }

    private void bindTextWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads the whole text on every change rather than applying the edit range.
                content = inputEditText.getText().toString();
                // A listener set at any time is used from the next change on; with none, only the
                // boxes update.
                if (null != inputListener) {
                    // Uses >=, so a text longer than six characters also counts as complete, while
                    // only its first six characters are shown.
                    if (content.length() >= CODE_LENGTH) {
                        inputListener.onInputComplete();
                    } else {
                        inputListener.onInputIncomplete();
                    }
                }
                // For "123", boxes 0 to 2 show 1, 2, 3 with the active line colour, and boxes 3 to
                // 5 are cleared with the inactive colour.
                for (int i = 0; i < CODE_LENGTH; i++) {
                    if (i < content.length()) {
                        digitViews[i].setText(String.valueOf(content.charAt(i)));
                        lineViews[i].setBackgroundColor(getResources().getColor(R.color.color_3760ff));
                    } else {
                        digitViews[i].setText("");
                        lineViews[i].setBackgroundColor(getResources().getColor(R.color.color_a6a6a6));
                    }
                }
            }
        });
    }

    /**
     * 设置输入完成监听
     */
    public void setInputCompleteListener(InputListener listener) {
        // Holds one listener; a second call replaces the first.
        this.inputListener = listener;
    }

    public interface InputListener {

        /**
         * 输入完成
         */
        void onInputComplete();

        /**
         * 输入未完成
         */
        void onInputIncomplete();
    }

}
