/*
 * Connects the register screen's inflated layout to RegisterActivity: the constructor looks up
 * each required view in source by id, stores it in the matching field of target, and attaches
 * click handlers. All three clickable views (store location, send verification code and the next
 * button) go to the single target.onButtonClick, which has to tell them apart by the view it
 * receives. The constructor must run after the layout exists, since a lookup fails when its id is
 * absent or has another type.
 */
package com.teltevex.pandaassistant.module.register;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

public class RegisterActivity_ViewBinding implements Unbinder {

    /**
     * The quoted description strings are what a failed lookup reports, so they name the field and
     * method each id is bound to.
     */
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", AutoEditInputHorizontalView.class);
        target.tvAdministratorsName = Utils.findRequiredViewAsType(source, R.id.tv_administrators_name, "field 'tvAdministratorsName'", AutoEditInputHorizontalView.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", AutoEditInputHorizontalView.class);
        target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'tvVerificationCode'", AutoEditInputHorizontalView.class);
        target.tvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_building_or_house_number, "field 'tvHouseNumber'", AutoEditInputHorizontalView.class);
        // tv_store_location is both a field and a click source, so it is found once as a plain
        // View, cast to AutoAddCustomerItemView for the field, and the same view then receives the
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_store_location, "field 'tvStoreLocation' and method 'onButtonClick'");
        target.tvStoreLocation = Utils.castView(view, R.id.tv_store_location, "field 'tvStoreLocation'", AutoAddCustomerItemView.class);
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a quick double tap does not call onButtonClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_verification_code, "field 'tvSendVerify' and method 'onButtonClick'");
        target.tvSendVerify = Utils.castView(view, R.id.tv_send_verification_code, "field 'tvSendVerify'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        target.rlRegisterFirst = Utils.findRequiredViewAsType(source, R.id.rl_register_first, "field 'rlRegisterFirst'", RelativeLayout.class);
        // The second and finish steps are ViewStubs, so these fields hold the stubs themselves;
        // their real content exists only after the activity inflates them.
        target.rlRegisterSecond = Utils.findRequiredViewAsType(source, R.id.rl_register_second, "field 'rlRegisterSecond'", ViewStub.class);
        target.rlRegisterFinish = Utils.findRequiredViewAsType(source, R.id.rl_register_finish, "field 'rlRegisterFinish'", ViewStub.class);
        target.llTopRefuse = Utils.findRequiredViewAsType(source, R.id.ll_top_refuse, "field 'llTopRefuse'", LinearLayout.class);
        target.llRefuseReason = Utils.findRequiredViewAsType(source, R.id.ll_refuse_reason, "field 'llRefuseReason'", LinearLayout.class);
        // The next button has no field, so its view is used only to carry the listener.
        Utils.findRequiredView(source, R.id.btn_register_next, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
