/*
 * Wires ForgetPwdActivity to its layout. The constructor finds each required view by id and stores
 * it in the matching public field. Clicks on the send-code and finish views are routed to
 * onButtonClick through debouncing listeners.
 */
package com.teltevex.pandaassistant.module.forgetpwd;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        View view;
        // findRequiredView throws, naming the field and the method, if the id is absent from the
        // layout, so any layout change must keep these ids.
        view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvSendVerify' and method 'onButtonClick'");
        target.tvSendVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvSendVerify'", TextView.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on finish counts only once toward the lockout.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onButtonClick'");
        target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
        // The three input fields are only looked up; their listeners are set later, in
        // setTouchListeners.
        target.etEnterPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_enter_phone_num, "field 'etEnterPhoneNum'", AutoEditTextView.class);
        target.etEnterVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_enter_verify_code, "field 'etEnterVerifyCode'", AutoEditTextView.class);
        target.etEnterNewPwd = Utils.findRequiredViewAsType(source, R.id.et_enter_new_pwd, "field 'etEnterNewPwd'", AutoEditTextView.class);
    }

    /**
     * Left empty, so the fields and click listeners stay attached after unbinding.
     */
    @Override
    public void unbind() {
    }

}
