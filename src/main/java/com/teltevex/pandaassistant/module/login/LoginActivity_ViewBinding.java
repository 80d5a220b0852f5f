/*
 * Connects LoginActivity's input fields and login button to its layout by id. It attaches a
 * debouncing click listener to five views, each forwarding to onButtonClick, which dispatches by
 * view id. The register, forget password and two agreement views are looked up only for their
 * listeners and have no field in the activity. unbind releases nothing, so the references and
 * listeners remain.
 */
package com.teltevex.pandaassistant.module.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.login.widget.AutoEditTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    View view;
    // Both inputs must be AutoEditTextView in the layout, otherwise the typed lookup throws during
    // binding.
    target.etPwdLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_pwd_login_account, "field 'etPwdLoginAccount'", AutoEditTextView.class);
    target.etPwdLoginCode = Utils.findRequiredViewAsType(source, R.id.et_pwd_login_code, "field 'etPwdLoginCode'", AutoEditTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onButtonClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    // Views without fields are still required, so a missing id fails binding just like a missing
    // field view.
    view = Utils.findRequiredView(source, R.id.tv_company_register, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_law_agreement, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This binding keeps no references to release.
  }
}
