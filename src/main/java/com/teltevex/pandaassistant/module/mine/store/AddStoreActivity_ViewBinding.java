/*
 * Connects AddStoreActivity's form views to its fields and routes the save button and the address
 * row to target.onClicked. The address row is looked up once and serves both as the
 * mProvinceCityDistinct field and as a click target. For that reason it uses findRequiredView plus
 * castView instead of findRequiredViewAsType. The required lookups throw when a view id is missing
 * from source or the view has another type, so the layout must contain every id bound here.
 */
package com.teltevex.pandaassistant.module.mine.store;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

public class AddStoreActivity_ViewBinding implements Unbinder {
    public AddStoreActivity_ViewBinding(final AddStoreActivity target, View source) {
        target.mAddStoreTimeArea = Utils.findRequiredViewAsType(source, R.id.ll_add_store_time_area, "field 'mAddStoreTimeArea'", LinearLayout.class);
        target.mAddStoreTime = Utils.findRequiredViewAsType(source, R.id.tv_add_store_time, "field 'mAddStoreTime'", TextView.class);
        target.mStoreAbbreviation = Utils.findRequiredViewAsType(source, R.id.et_store_abbreviation, "field 'mStoreAbbreviation'", EditText.class);
        target.mCustomerPhone = Utils.findRequiredViewAsType(source, R.id.et_customer_phone, "field 'mCustomerPhone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.aiv_address, "field 'mProvinceCityDistinct' and method 'onClicked'");
        // castView checks the type of the view already found, and the same View reference then
        // receives the click listener below.
        target.mProvinceCityDistinct = Utils.castView(view, R.id.aiv_address, "field 'mProvinceCityDistinct'", AutoAddCustomerItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mDetailAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClicked'");
        // Debounced like the address row, so a double tap on save is filtered before it reaches
        // submitStore.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
