/*
 * Connects an AddCustomerActivity to its layout by looking up each bound view by id in the given
 * root and storing it in the matching field. The demand, source and employment area items and the
 * save button get debouncing click listeners that all forward to onButtonClick. Lookups use
 * ButterKnife's required variants, so a missing id or wrong view type fails at bind time instead
 * of leaving a null field.
 */
package com.teltevex.pandaassistant.module.customer.add.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.AutoEditInputHorizontalView;

public class AddCustomerActivity_ViewBinding implements Unbinder {
    public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
        target.evMarks = Utils.findRequiredViewAsType(source, R.id.ev_marks, "field 'evMarks'", EditText.class);
        target.marksLeftNum = Utils.findRequiredViewAsType(source, R.id.marks_left_num, "field 'marksLeftNum'", TextView.class);
        // One lookup serves both the field and the click listener for the same view.
        View view = Utils.findRequiredView(source, R.id.customer_demand, "field 'customerDemand' and method 'onButtonClick'");
        target.customerDemand = Utils.castView(view, R.id.customer_demand, "field 'customerDemand'", AutoAddCustomerItemView.class);
        // DebouncingOnClickListener drops repeat clicks that come too soon, so a double tap does
        // not open a picker twice or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onButtonClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_source, "field 'customerSource' and method 'onButtonClick'");
        target.customerSource = Utils.castView(view, R.id.customer_source, "field 'customerSource'", AutoAddCustomerItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onButtonClick(src);
            }
        });
        target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", AutoEditInputHorizontalView.class);
        target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", AutoEditInputHorizontalView.class);
        view = Utils.findRequiredView(source, R.id.employment_area, "field 'employmentArea' and method 'onButtonClick'");
        target.employmentArea = Utils.castView(view, R.id.employment_area, "field 'employmentArea'", AutoAddCustomerItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onButtonClick(src);
            }
        });
        target.detailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'detailAddress'", AutoEditInputHorizontalView.class);
        // The save button has a listener but no field, since the activity only reacts to its
        // clicks.
        view = Utils.findRequiredView(source, R.id.save_customer, "method 'onButtonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onButtonClick(src);
            }
        });
    }

    /**
     * Unbinding does nothing here, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
