/*
 * Composite input field that inflates a layout holding an EditText, a clear icon, an optional
 * show/hide icon and a divider, then configures them from styled attributes. The three-argument
 * constructor reads the attributes, applies masking, hint, allowed characters and length limit,
 * and wires the clear and show/hide click handlers. The clear icon only starts following the text
 * and focus once setTouchListener is called; before that it keeps the visibility the layout gives
 * it. passwordHidden is the state shared between the constructor and the show/hide handler.
 */
package com.teltevex.pandaassistant.module.login.widget;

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
import android.widget.ImageView;

import com.teltevex.jiafuassistant.R;

import app.login.view.StoreSelectListener;

/**
 * @ClassName : AutoEditTextView
 * @Description : 带删除按钮的编辑器
 */
public class AutoEditTextView extends FrameLayout {
    private EditText editText;
    private ImageView deleteIcon;
    /**
     * 密码输入模式：
     * true:默认隐藏密码；
     * false:默认显示密码
     */
    private boolean isPasswordInput;
    /**
     * Read once in the constructor; when true the show/hide icon and the divider are made visible,
     * otherwise both are GONE.
     */
    private boolean showPasswordToggle;
    /**
     * Current masking state that the show/hide handler flips; the constructor overwrites this
     * default with isPasswordInput.
     */
    private boolean passwordHidden = true;
    private ImageView passwordToggleIcon;
    private String hint;
    private Context context;
    /**
     * When non-empty, the keyboard key listener is limited to exactly these characters.
     */
    private String acceptedChars;
    /**
     * Becomes the EditText's tag in setTouchListener and is handed back to the listener on each
     * change; -1 when the attribute is absent.
     */
    private int tagValue;
    private View lineSpaceView;

    /**
     * Changes only the masking; passwordHidden and the icon's drawable are left as they were, so a
     * later tap on the show/hide icon flips from the stored state, not from this call.
     */
    public void setPwdInputType(boolean isPasswordInput) {
        if (isPasswordInput) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * 组件的最大输入长度
     */
    private int maxLength;

    public AutoEditTextView(Context context) {
        this(context, null);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getEditTextContent() {
        return editText.getText().toString();
    }

    /**
     * XML inflation lands here and passes the theme attribute, so a theme can supply default
     * values for every attribute read below.
     */
    public AutoEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.autoEditTextWithDeleteStyle);
    }

    public AutoEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The numbers passed to the getters are positions in the EditTextWithDeleteView styleable
        // array, and the typed array must be recycled once they are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.teltevex.pandaassistant.R.styleable.EditTextWithDeleteView, defStyleAttr, 0);
        isPasswordInput = typedArray.getBoolean(4, false);
        // A non-password field therefore starts with passwordHidden false, so its first toggle tap
        // masks the text.
        passwordHidden = isPasswordInput;
        showPasswordToggle = typedArray.getBoolean(5, false);
        hint = typedArray.getString(3);
        acceptedChars = typedArray.getString(0);
        tagValue = typedArray.getInt(2, -1);
        maxLength = typedArray.getInt(1, -1);
        typedArray.recycle();
        // Attaches the inflated children to this FrameLayout, which is why the findViewById calls
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.auto_editext_with_del, this);
        deleteIcon = (ImageView) findViewById(R.id.iv_del);
        editText = (EditText) findViewById(R.id.et_left);
        passwordToggleIcon = (ImageView) findViewById(R.id.iv_hide_password);
        lineSpaceView = findViewById(R.id.line_space);
        if (isPasswordInput) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // The divider is shown and hidden together with the show/hide icon.
        if (showPasswordToggle) {
            passwordToggleIcon.setVisibility(View.VISIBLE);
            lineSpaceView.setVisibility(View.VISIBLE);
        } else {
            passwordToggleIcon.setVisibility(View.GONE);
            lineSpaceView.setVisibility(View.GONE);
        }

        editText.setHint(hint);
        //  重写输入键盘
        if (!TextUtils.isEmpty(acceptedChars)) {
            editText.setKeyListener(new NumberKeyListener() {
                @Override
                protected char[] getAcceptedChars() {
                    return acceptedChars.toCharArray();
                }

                @Override
                public int getInputType() {
                    // A list of exactly 10 characters asks for the phone keypad; any other length
                    // reports the text keyboard class.
                    return acceptedChars.length() == 10 ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT;
                }
            });
        }

        // Unset (-1) or 0 installs no filter; with 11, for example, a twelfth character is
        // rejected. setFilters replaces any filters already on the EditText.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // Clearing goes through the text watcher added in setTouchListener, so the listener gets
        // an empty string and the icon hides.
        deleteIcon.setOnClickListener((view) -> {
            AutoEditTextView.this.editText.setText("");
        });

        passwordToggleIcon.setOnClickListener((view) -> {
            // Starts from the password attribute, so the first tap flips the field's current state.
            passwordHidden = !passwordHidden;
            if (passwordHidden) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                //设置眼睛图标
                passwordToggleIcon.setBackground(context.getTheme().getDrawable(R.mipmap.login_notshow));
            } else {
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //设置眼睛图标
                passwordToggleIcon.setBackground(context.getTheme().getDrawable(R.mipmap.login_isshow));

            }

            // Puts the cursor at the end of the text once the transformation method has been
            // swapped.
            editText.setSelection(getEditTextContent().length());
        });

    }

    /**
     * Must be called for the clear icon to track text and focus; each call adds one more text
     * watcher, so calling twice reports every change twice.
     */
    public void setTouchListener(StoreSelectListener listener) {
        // The tag is set here rather than in the constructor, so getTag returns the boxed tagValue
        // only after this call.
        editText.setTag(tagValue);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for every change, including the clear icon's empty text, before the icon
                // visibility is updated.
                listener.onStoreSelected(s.toString(), (Integer) editText.getTag());
                if (TextUtils.isEmpty(s)) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }
        });
        // setOnFocusChangeListener replaces any earlier focus listener; with focus the icon shows
        // only if there is text, and it always hides when focus is lost.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (getEditTextContent().length() <= 0) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    if (deleteIcon.getVisibility() != View.VISIBLE) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                deleteIcon.setVisibility(GONE);
            }
        });
    }
}
