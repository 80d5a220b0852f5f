/*
 * Builds a set-password row with two password fields that must match and satisfy isValidPwd before
 * the confirm button enables. Each field's watcher removes a just-typed disallowed character and
 * copies the text into pwd or pwdAgain. It then runs validateAfterInput with its own type to show
 * or hide errorTv, and calls updateSureButton, which reads those copies. The eye icons toggle
 * masking for each field, and the confirm and later buttons report to ResetPasswordListener.
 */
package uniform.custom.widget.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.regex.Pattern;

import com.teltevex.jiafuassistant.R;

/**
 * 设置密码界面
 *
 * 1.登录密码
 * 2.再次输入密码
 * 3.提示
 * 4.确定按钮
 * 5.下次再说按钮
 * 6.出错提示
 */
public class CustomCommonRowsReSetPassword extends BaseRelativeLayout {
    /**
     * Full-width symbols exempted by isIllegalChar; they still fail isValidPwd, which accepts only
     * ASCII letters and digits.
     */
    public static String[] invalidChars = new String[]{"，", "？", "！", "：", "；", "～", "］", "［", "）", "（", "￥",
            "｝", "｛", "＆", "＼", "／", "＄", "％", "︿", "＿", "＋", "＜", "＝", "－"};

    public EditText pwdEt;
    public EditText pwdAgainEt;
    public ImageView pwdEyeIv;
    public ImageView pwdAgainEyeIv;
    public TextView sureTv;
    public TextView nextTimeTv;
    public TextView errorTv;
    /**
     * Copies of each field's text, updated by the watchers before validation. Both start empty, so
     * updateSureButton at the end of initViews disables the button.
     */
    public String pwd = "";
    public String pwdAgain = "";
    public TextView tipTv;

    public ResetPasswordListener listener;

    public CustomCommonRowsReSetPassword(Context context) {
        super(context);
    }

    public void setEventListener(ResetPasswordListener listener){
        this.listener = listener;
    }

    public interface ResetPasswordListener{

        void onSure(String pwd);
        void onNextTime();

    }

    @Override
    public int getItemViewType() {
        return 10088;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_reset_password;
    }

    @Override
    public void initViews() {
        super.initViews();
        pwdEt = findViewById(R.id.et_pwd);
        pwdAgainEt = findViewById(R.id.et_pwd_again);
        pwdEyeIv = findViewById(R.id.iv_pwd_eye_state);
        pwdAgainEyeIv = findViewById(R.id.iv_pwd_again_eye_state);
        tipTv = findViewById(R.id.tv_set_pwd_Tip);
        sureTv = findViewById(R.id.tv_sure);
        nextTimeTv = findViewById(R.id.tv_next_time);
        errorTv = findViewById(R.id.tv_error_tip_desc);

        nextTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onNextTime();
                }

            }
        });
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks only the character before the cursor. A deletion re-fires this watcher,
                // which rechecks and revalidates.
                int select = pwdEt.getSelectionStart() - 1;
                if (select > -1 && isIllegalChar(s.charAt(select))) {
                    pwdEt.getText().delete(select, select + 1);
                }
                // 验证密码输入是否和再次输入密码输入一致
                pwd = pwdEt.getText().toString();

                // Type 0 validates the first field. The copy must be stored first, because
                // validation and the button read pwd rather than the EditText.
                validateAfterInput(0);
                updateSureButton();
            }
        });


        pwdAgainEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int select = pwdAgainEt.getSelectionStart() - 1;
                if (select > -1 && isIllegalChar(s.charAt(select))) {
                    pwdAgainEt.getText().delete(select, select + 1);
                }
                // 验证再次输入密码是否和密码输入一致
                pwdAgain = pwdAgainEt.getText().toString();

                // Type 1 validates the repeat field against pwd.
                validateAfterInput(1);
                updateSureButton();
            }
        });


        // Each eye's tag records its current icon and starts closed; the two toggles work
        // independently.
        pwdAgainEyeIv.setBackgroundResource(R.mipmap.ic_pwd_eye_close);
        pwdAgainEyeIv.setTag(R.mipmap.ic_pwd_eye_close);

        // 密码可视化操作
        pwdAgainEyeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwdAgainEyeIv.getTag().equals(R.mipmap.ic_pwd_eye_close)) {
                    pwdAgainEyeIv.setBackgroundResource(R.mipmap.ic_pwd_eye_open);
                    pwdAgainEyeIv.setTag(R.mipmap.ic_pwd_eye_open);
                    pwdAgainEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdAgainEyeIv.setBackgroundResource(R.mipmap.ic_pwd_eye_close);
                    pwdAgainEyeIv.setTag(R.mipmap.ic_pwd_eye_close);
                    pwdAgainEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        pwdEyeIv.setBackgroundResource(R.mipmap.ic_pwd_eye_close);
        pwdEyeIv.setTag(R.mipmap.ic_pwd_eye_close);
        pwdEyeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pwdEyeIv.getTag().equals(R.mipmap.ic_pwd_eye_close)) {
                    pwdEyeIv.setBackgroundResource(R.mipmap.ic_pwd_eye_open);
                    pwdEyeIv.setTag(R.mipmap.ic_pwd_eye_open);
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    pwdEyeIv.setBackgroundResource(R.mipmap.ic_pwd_eye_close);
                    pwdEyeIv.setTag(R.mipmap.ic_pwd_eye_close);
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // Trimming changes nothing when the button is enabled, since a valid password
                    // contains no whitespace.
                    listener.onSure(pwdEt.getText().toString().trim());
                }
            }
        });
        // Sets the starting disabled state before any text is typed.
        updateSureButton();
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateSureButton() {
        // 判断密码输入是否正确，是否和再次输入密码一致，不一致Sure按钮不可操作。
        if (pwdEt.getText().toString().trim().length() > 0 &&
                pwdAgainEt.getText().toString().trim().length() > 0) {
            // Compares the untrimmed copies: "abc123" twice enables it; "abc123" with "abc124", or
            // "123456" twice, does not.
            if (pwd.equals(pwdAgain) && isValidPwd(pwd)) {
                sureTv.setBackground(getResources().getDrawable(R.drawable.shape_loginreg_btnlogin_bg_usable));
                sureTv.setEnabled(true);
            } else {
                sureTv.setBackground(getResources().getDrawable(R.drawable.shape_loginreg_button_bg_unusable));
                sureTv.setEnabled(false);
            }

        } else {
            sureTv.setBackground(getResources().getDrawable(R.drawable.shape_loginreg_button_bg_unusable));
            sureTv.setEnabled(false);
        }
    }


    // 判断输入字符是否需要删除：控制字符、代理项及 0xE000-0xFFFD 区间字符，列表中的全角符号除外
    public static boolean isIllegalChar(char ch) {
        if (Arrays.asList(invalidChars).contains(String.valueOf(ch))) {
            return false;
        } else {
            // Same rule as the login row's check: 0x1 is removed, 'a' and 0x4E2D are kept, and the
            // listed full-width marks are kept despite lying above 0xD7FF.
            return (ch != 0x0 && ch != 0x9 && ch != 0xA && ch != 0xD && (ch < 0x20 || ch > 0xD7FF))
                    || (ch >= 0xE000 && ch <= 0xFFFD) || (ch >= 0x10000 && ch <= 0x10FFFF);
        }
    }


    public final void validateAfterInput(int type) {
        // With both copies empty, the error text is left as it was, so clearing both fields does
        // not hide an earlier error.
        if (TextUtils.isEmpty(pwdAgain) && TextUtils.isEmpty(pwd)) {
            return;
        }
        if (type == 0) {
            if (isValidPwd(pwd)) {
                // A mismatch is reported only when the other field already has text, so typing the
                // first field alone never shows one.
                if (!TextUtils.isEmpty(pwdAgain) && !pwdAgain.equals(pwd)) {
                    // 新密码与再次输入密码不一致
                    errorTv.setText(getResources().getString(R.string.tv_pwd_length_not_same));
                    errorTv.setVisibility(View.VISIBLE);
                } else {
                    // 清空提示语
                    errorTv.setVisibility(View.INVISIBLE);
                }
            } else {
                // 新密码不符合要求
                errorTv.setText(getResources().getString(R.string.tv_pwd_length_desc));
                errorTv.setVisibility(View.VISIBLE);
            }
        } else {
            // 校验再次输入的密码
            if (isValidPwd(pwdAgain)) {
                // Mirrors the first branch, validating pwdAgain and then comparing it with pwd.
                if (!TextUtils.isEmpty(pwd) && !pwd.equals(pwdAgain)) {
                    errorTv.setText(getResources().getString(R.string.tv_pwd_length_not_same));
                    errorTv.setVisibility(View.VISIBLE);
                } else {
                    errorTv.setVisibility(View.INVISIBLE);
                }
            } else {
                errorTv.setText(getResources().getString(R.string.tv_pwd_length_desc));
                errorTv.setVisibility(View.VISIBLE);
            }
        }

    }

    public static boolean isValidPwd(String pwd) {
        // 6 to 20 ASCII letters or digits, not all digits and not all letters: "abc123" passes;
        // "123456", "abcdef", "ab12" and "abc_123" fail.
        return Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$", pwd);
    }

    public void setTitle(String text){
        // tipTv is looked up in initViews, so this must be called after that has run.
        tipTv.setText(text);
    }

    @Deprecated
    public String getPwdOrCodeStr(){
        return pwdEt.getText().toString();
    }

    @Deprecated
    public String getUserName(){
        // Returns the repeat-password field's text.
        return pwdAgainEt.getText().toString();
    }
    @Deprecated
    public TextView getTvSure(){
        return sureTv;
    }
}
