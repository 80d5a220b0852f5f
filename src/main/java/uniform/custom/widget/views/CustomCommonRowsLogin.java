/*
 * Builds a login form row in which one input field switches between password entry and
 * verification-code entry, and reports user actions through LoginEventListener. initViews looks up
 * the layout's views, wires the text watchers and click handlers, then applies the starting mode
 * through updateTabUi. Switching tabs changes loginType. updateTabUi then restores the text typed
 * earlier for that mode from savedPwd or savedCode, which the second field's watcher keeps
 * current. The send-code button is usable only in code mode with a non-empty account while
 * isCounting is false. The 60-second VerifyCodeTimer holds it disabled and, on finish, re-enables
 * it if those conditions hold.
 */
package uniform.custom.widget.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import com.teltevex.jiafuassistant.R;

/**
 * 登录界面.
 *
 * 1.登陆类型 密码登陆  验证码登陆
 * 2.账号框
 * 3.密码框或者验证码框
 * 4.验证码登陆 发送验证码功能
 * 5.登陆，注册
 * 6. 忘记密码
 */
public class CustomCommonRowsLogin extends BaseRelativeLayout {

    public CustomCommonRowsLogin(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        super.initViews();

        pwdTab = findViewById(R.id.tv_login_type_pwd);
        pwdTabLine = findViewById(R.id.view_below_pwd);

        codeTab = findViewById(R.id.tv_login_type_VerificationCode);
        codeTabLine = findViewById(R.id.view_below_VerificationCode);

        accountEt = findViewById(R.id.et_account_or_code);
        pwdEt = findViewById(R.id.et_pwd);

        pwdEyeIv = findViewById(R.id.iv_pwd_eye_state);
        pwdClearIv = findViewById(R.id.iv_pwd_clear);

        sendCodeTv = findViewById(R.id.tv_sendCode);

        loginTv = findViewById(R.id.tv_login);
        regTv = findViewById(R.id.tv_reg);
        forgetPwdTv = findViewById(R.id.tv_forget_pwd);

        pwdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the active tab returns early, so updateTabUi does not reload the
                // field from the saved text.
                if (loginType == PASSWORD_LOGIN_TYPE) {
                    return;
                }
                // loginType must change before updateTabUi runs. Its setText re-fires the second
                // field's watcher, which stores the text into savedPwd or savedCode according to
                // the current loginType.
                loginType = PASSWORD_LOGIN_TYPE;
                updateTabUi();


            }
        });


        codeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginType == VERIFICATION_CODE_LOGIN_TYPE) {
                    return;
                }
                loginType = VERIFICATION_CODE_LOGIN_TYPE;
                updateTabUi();
                // Entering code mode enables sending at once if an account is already typed,
                // unless a countdown is running.
                if (!isCounting && accountEt.getText().toString().length() > 0) {
                    enableSendCode();
                }
            }
        });

        accountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button depends on both fields, so each field's watcher refreshes it.
                updateLoginButton();

                // 仅验证码登录模式且账号不为空时可获取验证码
                if (isCounting || loginType != VERIFICATION_CODE_LOGIN_TYPE || s.toString().length() <= 0) {
                    disableSendCode();
                } else {
                    enableSendCode();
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
                // Only the character just before the cursor is checked. Deleting it re-fires this
                // watcher, which checks the new preceding character and redoes the updates below.
                // With the cursor at 0, select is -1 and nothing is removed.
                int select = pwdEt.getSelectionStart() - 1;
                if (select > -1 && isInvalidChar(s.charAt(select))) {
                    pwdEt.getText().delete(select, select + 1);
                }

                // The clear icon appears only in password mode with text present; code mode keeps
                // it hidden.
                if (loginType == PASSWORD_LOGIN_TYPE && s.length() > 0) {
                    pwdClearIv.setVisibility(VISIBLE);
                } else {
                    pwdClearIv.setVisibility(INVISIBLE);
                }


                // Keeps each mode's text so switching tabs can restore it. updateTabUi's own
                // setText also lands here and writes the same value back.
                if (loginType == PASSWORD_LOGIN_TYPE) {
                    savedPwd = pwdEt.getText().toString();
                } else {
                    savedCode = pwdEt.getText().toString();
                }
                updateLoginButton();
            }
        });

        pwdClearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text re-fires the watcher, which also empties the saved text for
                // the current mode and disables login.
                pwdEt.setText("");
                pwdClearIv.setVisibility(INVISIBLE);
            }
        });

        // The tag records which icon is shown. It must be set here, before updateTabUi reads it at
        // the end of this method.
        pwdEyeIv.setBackgroundResource(R.mipmap.ic_pwd_eye_close);
        pwdEyeIv.setTag(R.mipmap.ic_pwd_eye_close);
        pwdEyeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds a boxed resource id, so equals compares values.
                // HideReturnsTransformationMethod shows the text unmasked.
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

        sendCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCounting is set before the timer starts, so the account watcher and the tab
                // switch keep the button disabled for the whole countdown.
                isCounting = true;
                timer.start();
                if (listener != null) {
                    listener.onSendCode(accountEt.getText().toString().trim());
                }
            }
        });

        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Both values are trimmed. The second is the password or the code, depending
                    // on loginType (0 for password, 1 for code).
                    listener.onLogin(accountEt.getText().toString().trim(), pwdEt.getText().toString().trim(), loginType);
                }
            }
        });

        regTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRegister();
                }
            }
        });

        forgetPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForgetPwd();
                }
            }
        });

        // Sets the send button's starting state; with the default loginType of 0 this disables it.
        if (loginType == VERIFICATION_CODE_LOGIN_TYPE && accountEt.getText().toString().length() > 0) {
            enableSendCode();
        } else {
            disableSendCode();
        }
        // 界面初始化
        updateTabUi();
    }

    // 登录类型
    private final static int PASSWORD_LOGIN_TYPE = 0;
    private final static int VERIFICATION_CODE_LOGIN_TYPE = 1;

    /**
     * Public and writable, but changing it directly leaves the tabs and field stale until
     * updateTabUi runs.
     */
    public int loginType = 0;

    public TextView pwdTab;
    public View pwdTabLine;
    public TextView codeTab;
    public View codeTabLine;

    public EditText accountEt;
    public EditText pwdEt;

    public ImageView pwdEyeIv;
    public ImageView pwdClearIv;

    public TextView sendCodeTv;

    public TextView loginTv;
    public TextView regTv;
    public TextView forgetPwdTv;

    public LoginEventListener listener;

    /**
     * 60,000 ms in total with a tick every 1,000 ms. It is created with the row, so the same
     * instance is restarted on each send.
     */
    public final VerifyCodeTimer timer = new VerifyCodeTimer(60 * 1000, 1000);

    private boolean isCounting = false;

    /**
     * Text last typed in each mode, restored into the shared field by updateTabUi; both start
     * empty.
     */
    public String savedPwd = "";
    public String savedCode = "";

    public class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (sendCodeTv != null) {
                // Shows whole seconds left, rounded down: 45,500 ms remaining displays 45. Each
                // tick also re-disables the button.
                sendCodeTv.setText((millisUntilFinished / 1000) + "s后重新获取");
                disableSendCode();
            }
        }

        @Override
        public void onFinish() {
            // Cleared first so that a later account edit may enable sending again.
            isCounting = false;
            if (sendCodeTv != null) {
                // Restores the default label; sending is re-enabled only in code mode with an account.
                sendCodeTv.setText(getResources().getString(R.string.get_verify_code));
                if (loginType == VERIFICATION_CODE_LOGIN_TYPE && accountEt.getText().toString().length() > 0) {
                    enableSendCode();
                } else {
                    disableSendCode();
                }
            }
        }
    }

    public final void updateTabUi() {
        boolean isPasswordType = loginType == PASSWORD_LOGIN_TYPE;
        if (isPasswordType) {
            pwdTab.setTextColor(getResources().getColor(R.color.color_202124));
            pwdTabLine.setVisibility(VISIBLE);
            codeTab.setTextColor(getResources().getColor(R.color.color_grey));
            codeTabLine.setVisibility(INVISIBLE);

            pwdEyeIv.setVisibility(View.VISIBLE);
            sendCodeTv.setVisibility(View.INVISIBLE);
            // Loading the saved text re-fires the watcher, which also refreshes the clear icon and
            // the login button.
            pwdEt.setText(savedPwd);
            pwdEt.setHint(getResources().getString(R.string.tv_login_et_pwd_hint));
            // 设置密码输入限制
            pwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // setInputType with a password variation resets the field to masked text, so an open
            // eye must reapply the visible transformation afterwards.
            if (pwdEyeIv.getTag().equals(R.mipmap.ic_pwd_eye_open)) {
                pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Uses trimmed text, so spaces alone leave the clear icon hidden.
            if (pwdEt.getText().toString().trim().length() > 0) {
                pwdClearIv.setVisibility(View.VISIBLE);
            } else {
                pwdClearIv.setVisibility(View.INVISIBLE);
            }
        } else {
            codeTab.setTextColor(getResources().getColor(R.color.color_202124));
            codeTabLine.setVisibility(VISIBLE);
            pwdTab.setTextColor(getResources().getColor(R.color.color_grey));
            pwdTabLine.setVisibility(INVISIBLE);

            sendCodeTv.setVisibility(View.VISIBLE);
            pwdEyeIv.setVisibility(INVISIBLE);
            // The eye and clear icons do not apply to codes. The eye's tag is left unchanged, so
            // its state returns when switching back.
            pwdClearIv.setVisibility(View.INVISIBLE);
            pwdEt.setText(savedCode);
            pwdEt.setHint(getResources().getString(R.string.tv_login_et_code_hint));
            // 设置验证码输入限制
            pwdEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Called last so the button reflects the field text just loaded.
        updateLoginButton();
    }


    public final void enableSendCode() {
        sendCodeTv.setClickable(true);
        sendCodeTv.setBackground(getResources().getDrawable(R.drawable.shape_get_verify_code_bg_usable));
        sendCodeTv.setTextColor(getResources().getColor(R.color.white));
    }

    public final void disableSendCode() {
        sendCodeTv.setClickable(false);
        sendCodeTv.setBackground(getResources().getDrawable(R.drawable.shape_get_verify_code_bg_unusable));
        sendCodeTv.setTextColor(getResources().getColor(R.color.color_999999));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateLoginButton() {
        // Whitespace-only input counts as empty: an account of "  " keeps the button disabled.
        if (accountEt.getText().toString().trim().length() > 0 &&
                pwdEt.getText().toString().trim().length() > 0) {
            loginTv.setBackground(getResources().getDrawable(R.drawable.shape_loginreg_btnlogin_bg_usable));
            loginTv.setEnabled(true);
        } else {
            loginTv.setBackground(getResources().getDrawable(R.drawable.shape_loginreg_button_bg_unusable));
            loginTv.setEnabled(false);
        }
    }


    /**
     * Full-width punctuation that passwords may contain; isInvalidChar exempts these before its
     * range test.
     */
    public static String[] invalidChars = new String[]{"，", "？", "！", "：", "；", "～", "］", "［", "）", "（", "￥",
            "｝", "｛", "＆", "＼", "／", "＄", "％", "︿", "＿", "＋", "＜", "＝", "－"};

    // 判断输入字符是否需要删除：控制字符、代理项及 0xE000-0xFFFD 区间字符，列表中的全角符号除外
    public static boolean isInvalidChar(char ch) {
        if (Arrays.asList(invalidChars).contains(String.valueOf(ch))) {
            return false;
        } else {
            // Worked cases: 'a' (0x61) and the ideograph 0x4E2D fail every test and are kept. 0x1
            // is a control character below 0x20 and is deleted. '，' (0xFF0C) lies above 0xD7FF and
            // is kept only because it is in the list.
            return (ch != 0x0 && ch != 0x9 && ch != 0xA && ch != 0xD && (ch < 0x20 || ch > 0xD7FF))
                    || (ch >= 0xE000 && ch <= 0xFFFD) || (ch >= 0x10000 && ch <= 0x10FFFF);
        }
    }

    public void setEventListener(LoginEventListener listener) {
        this.listener = listener;
    }

    public interface LoginEventListener {
        void onLogin(String account, String pwdOrCode, int loginType);

        void onRegister();

        void onForgetPwd();

        void onSendCode(String account);
    }

    /**
     * Returns the account field.
     */
    public EditText getAccountOrCodeEt(){
        return accountEt;
    }
    @Deprecated
    public String getPwdOrCodeStr(){
        // Returns the untrimmed text, unlike the value onLogin receives.
        return pwdEt.getText().toString();
    }
    @Deprecated
    public TextView getTvReg(){
        return regTv;
    }
    @Deprecated
    public TextView getTvForgetPwd(){
        return forgetPwdTv;
    }
    @Deprecated
    public TextView getTvLogin(){
        return loginTv;
    }
    @Deprecated
    public String getUserName(){
        // Untrimmed account text.
        return accountEt.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_login;
    }

    @Override
    public int getItemViewType() {
        return 10086;
    }
}
