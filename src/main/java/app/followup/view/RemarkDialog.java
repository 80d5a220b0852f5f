/*
 * A centred dialog for writing a remark of at most maxLength characters, kept against a list
 * position. showWithContent toggles it: if the dialog is already showing it closes, otherwise it
 * loads the prior text, shows itself and focuses the input. A text watcher keeps a count label in
 * step and trims overflow. Confirm passes the position and current text to RemarkCallback before
 * dismissing, while cancel hides the keyboard and dismisses.
 */
package app.followup.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teltevex.jiafuassistant.R;

import app.main.core.util.KeyboardUtils;

public class RemarkDialog extends Dialog {
    public Context context;
    public Button cancelButton, sureButton;
    public EditText marksEdit;
    public TextView marksLeftNum;
    public View contentView;
    /**
     * Set by showWithContent and handed back unchanged in onConfirm, so the caller can tell which
     * item the remark belongs to.
     */
    public int position;
    /**
     * Limit used both by the count label and by the trimming in afterTextChanged.
     */
    public int maxLength = 200;
    public RemarkCallback callback;

    public RemarkDialog(Context context, RemarkCallback callback) {
        super(context, R.style.bottomDialog);
        this.callback = callback;
        // The callback is stored before initView wires the confirm button, which reads it when
        // clicked.
        initView(context);
    }

    public final void addMarksWatcher() {
        marksEdit.addTextChangedListener(new TextWatcher() {
            // Holds the text seen by the latest onTextChanged. afterTextChanged compares its
            // length with maxLength.
            public CharSequence watch;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                watch = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read before any deletion, so the excess can be cut just before
                // the cursor.
                int  selectionStart = marksEdit.getSelectionStart();
                int  selectionEnd = marksEdit.getSelectionEnd();
                // The label is written from the untrimmed length. The setText below re-enters this
                // watcher, which rewrites the label from the trimmed text, for example 201/200
                // becomes 200/200, and then stops because the length no longer exceeds the limit.
                marksLeftNum.setText(s.length()+"/"+maxLength);
                // watch is the text captured in onTextChanged. When it exceeds maxLength, the excess
                // characters before the cursor are cut. For example, typing the 201st character with
                // the cursor after it removes just that character. Then the text is reset and the
                // cursor moved to the end.
                if (watch.length() > maxLength) {
                    // The cut always ends at the cursor. Pasting five characters into 198 leaves
                    // the cursor after them at length 203, so 203 - 200 = 3 and the last three
                    // pasted characters are removed.
                    selectionStart = selectionEnd - (s.length() - maxLength);
                    s.delete(selectionStart, selectionEnd);
                    marksEdit.setText(s);
                    marksEdit.setSelection(s.length());
                }
            }
        });
    }

    public void initView(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_write_record, null);
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        sureButton = contentView.findViewById(R.id.btn_sure);
        marksEdit = contentView.findViewById(R.id.ev_marks);
        marksLeftNum = contentView.findViewById(R.id.marks_left_num);
        setContentView(contentView);
        addMarksWatcher();
        // The view was inflated without a parent, so its layout params are read only after
        // setContentView has added it to the window.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the content to the full screen width in pixels.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - 0;
        contentView.setLayoutParams(layoutParams);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setWindowAnimations(R.style.bottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never reports to the callback, so the remark typed so far is dropped from
                // the caller's point of view.
                KeyboardUtils.hideKeyboard(sureButton); // 隐藏键盘
                dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed and may be empty.
                callback.onConfirm(position, marksEdit.getText().toString());
                dismiss();
            }
        });
    }

    public void showWithContent(int position, String beforeText) {
        this.position = position;
        // Calling this while the dialog is visible closes it and leaves the text as it was, so the
        // same call toggles the dialog. position is updated first in either case.
        if (isShowing()) {
            dismiss();
        } else {
            // Empty or null prior text clears the field, so text left from an earlier use of this
            // reused dialog does not carry over. Otherwise the cursor is placed at the end of the
            // prior text.
            if(TextUtils.isEmpty(beforeText)){
                marksEdit.setText("");
            }else{
                marksEdit.setText(beforeText);
                marksEdit.setSelection(beforeText.length());
            }
            show();
            // Focus is requested after show, so the input is ready for typing when the dialog
            // appears.
            marksEdit.setFocusable(true);
            marksEdit.setFocusableInTouchMode(true);
            marksEdit.requestFocus();
        }

    }
}
