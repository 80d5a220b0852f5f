/*
 * Binds UpdatePwdActivity's phone label, both input fields, the send-code view and the finish
 * button from the layout, and sends clicks on the last two to its onClicked method.
 */
package com.teltevex.pandaassistant.module.mine.personalsetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;

public class UpdatePwdActivity_ViewBinding implements Unbinder {

    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        // Fails with an exception naming the field when the id is missing or the view has another
        // type.
        target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
        View view;
        // The send view is both a field, which the countdown updates, and a click target, so it is
        // looked up once, cast, then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvSendVerify' and method 'onClicked'");
        target.tvSendVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvSendVerify'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The finish button's field is what setFinishEnabled restyles; its debouncing listener
        // stops a fast double tap from sending two reset requests.
        view = Utils.findRequiredView(source, R.id.bt_finish, "field 'btFinish' and method 'onClicked'");
        target.btFinish = Utils.castView(view, R.id.bt_finish, "field 'btFinish'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicked(v);
            }
        });
        // The input fields are bound after the listeners; initView reads them later, once binding
        // has finished.
        target.mEnterVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_enter_verify_code, "field 'mEnterVerifyCodeEt'", AutoEditTextView.class);
        target.mEnterNewPwdEt = Utils.findRequiredViewAsType(source, R.id.et_enter_new_pwd, "field 'mEnterNewPwdEt'", AutoEditTextView.class);
    }

    @Override
    public void unbind() {
    }
}
