package com.teltevex.pandaassistant.module.housekeeper.add.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

/**
 * Assigns PersonalFragment's view fields and sends every clickable view to the one
 * onClicked(View). onClicked therefore has to branch on which view was passed in. Views bound with
 * c_2.d get no listener.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    public PersonalFragment_ViewBinding(final PersonalFragment personalFragment, View view) {
        personalFragment.mPersonalEducationRv = c_2.d(view, R.id.rv_personal_education, "field 'mPersonalEducationRv'", RecyclerView.class);
        // Each clickable view is fetched once, stored in its field and given a listener. The
        // string names both the field and the method it serves.
        View marriage = c_2.c(view, R.id.aiv_marriage, "field 'mMarriageAiv' and method 'onClicked'");
        personalFragment.mMarriageAiv = c_2.a(marriage, R.id.aiv_marriage, "field 'mMarriageAiv'", AutoAddCustomerItemView.class);
        // The listener hands over the clicked view unchanged. Adding a clickable id needs one more
        // block like this and a matching branch in onClicked.
        marriage.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        View religion = c_2.c(view, R.id.aiv_religion, "field 'mReligionAiv' and method 'onClicked'");
        personalFragment.mReligionAiv = c_2.a(religion, R.id.aiv_religion, "field 'mReligionAiv'", AutoAddCustomerItemView.class);
        religion.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        View address = c_2.c(view, R.id.aiv_address, "field 'mAddressAiv' and method 'onClicked'");
        personalFragment.mAddressAiv = c_2.a(address, R.id.aiv_address, "field 'mAddressAiv'", AutoAddCustomerItemView.class);
        address.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        View language = c_2.c(view, R.id.aiv_language, "field 'mLanguageAiv' and method 'onClicked'");
        personalFragment.mLanguageAiv = c_2.a(language, R.id.aiv_language, "field 'mLanguageAiv'", AutoAddCustomerItemView.class);
        language.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mProfileEt = c_2.d(view, R.id.et_profile, "field 'mProfileEt'", EditText.class);
        // The language text itself is clickable. Its icon and the grid below are bound without
        // listeners.
        View languageUnfold = c_2.c(view, R.id.tv_language_unfold, "field 'mLanguageTv' and method 'onClicked'");
        personalFragment.mLanguageTv = c_2.a(languageUnfold, R.id.tv_language_unfold, "field 'mLanguageTv'", TextView.class);
        languageUnfold.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mLanguageIconTv = c_2.d(view, R.id.tv_language_unfold_icon, "field 'mLanguageIconTv'", TextView.class);
        personalFragment.mLanguageGl = c_2.d(view, R.id.gl_personal_language, "field 'mLanguageGl'", GridLayout.class);
        // The aiv_height, aiv_weight and aiv_blood_type items and the ll_personal_height,
        // ll_personal_weight and ll_personal_blood_type rows all reach onClicked. Each attribute
        // can therefore arrive under two different ids.
        View heightItem = c_2.c(view, R.id.aiv_height, "field 'mHeightAiv' and method 'onClicked'");
        personalFragment.mHeightAiv = c_2.a(heightItem, R.id.aiv_height, "field 'mHeightAiv'", AutoAddCustomerItemView.class);
        heightItem.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        View weightItem = c_2.c(view, R.id.aiv_weight, "field 'mWeightAiv' and method 'onClicked'");
        personalFragment.mWeightAiv = c_2.a(weightItem, R.id.aiv_weight, "field 'mWeightAiv'", AutoAddCustomerItemView.class);
        weightItem.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        View bloodTypeItem = c_2.c(view, R.id.aiv_blood_type, "field 'mBloodTypeAiv' and method 'onClicked'");
        personalFragment.mBloodTypeAiv = c_2.a(bloodTypeItem, R.id.aiv_blood_type, "field 'mBloodTypeAiv'", AutoAddCustomerItemView.class);
        bloodTypeItem.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        // The phone area layout gets no listener, unlike ll_personal_phone further down.
        personalFragment.mPhoneAreaLl = c_2.d(view, R.id.ll_personal_phone_area, "field 'mPhoneAreaLl'", LinearLayout.class);
        View heightLayout = c_2.c(view, R.id.ll_personal_height, "field 'mHeightLl' and method 'onClicked'");
        personalFragment.mHeightLl = c_2.a(heightLayout, R.id.ll_personal_height, "field 'mHeightLl'", LinearLayout.class);
        heightLayout.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        // The icon and value text views for height, weight, blood type and phone are bound for
        // display only and get no listener here.
        personalFragment.mHeightIconTv = c_2.d(view, R.id.tv_personal_height_icon, "field 'mHeightIconTv'", TextView.class);
        personalFragment.mHeightTv = c_2.d(view, R.id.tv_personal_height, "field 'mHeightTv'", TextView.class);
        View weightLayout = c_2.c(view, R.id.ll_personal_weight, "field 'mWeightLl' and method 'onClicked'");
        personalFragment.mWeightLl = c_2.a(weightLayout, R.id.ll_personal_weight, "field 'mWeightLl'", LinearLayout.class);
        weightLayout.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mWeightIconTv = c_2.d(view, R.id.tv_personal_weight_icon, "field 'mWeightIconTv'", TextView.class);
        personalFragment.mWeightTv = c_2.d(view, R.id.tv_personal_weight, "field 'mWeightTv'", TextView.class);
        View bloodTypeLayout = c_2.c(view, R.id.ll_personal_blood_type, "field 'mBloodTypeLl' and method 'onClicked'");
        personalFragment.mBloodTypeLl = c_2.a(bloodTypeLayout, R.id.ll_personal_blood_type, "field 'mBloodTypeLl'", LinearLayout.class);
        bloodTypeLayout.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mBloodTypeIconTv = c_2.d(view, R.id.tv_personal_blood_type_icon, "field 'mBloodTypeIconTv'", TextView.class);
        personalFragment.mBloodTypeTv = c_2.d(view, R.id.tv_personal_blood_type, "field 'mBloodTypeTv'", TextView.class);
        View phoneLayout = c_2.c(view, R.id.ll_personal_phone, "field 'mPhoneLl' and method 'onClicked'");
        personalFragment.mPhoneLl = c_2.a(phoneLayout, R.id.ll_personal_phone, "field 'mPhoneLl'", LinearLayout.class);
        phoneLayout.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mPhoneIconTv = c_2.d(view, R.id.tv_personal_phone_icon, "field 'mPhoneIconTv'", TextView.class);
        personalFragment.mPhoneTv = c_2.d(view, R.id.tv_personal_phone, "field 'mPhoneTv'", TextView.class);
        // The phone EditText gets no click listener.
        personalFragment.mPhoneEt = c_2.d(view, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        // tv_next shares onClicked with all the item rows, so that handler also covers the next
        // button.
        View next = c_2.c(view, R.id.tv_next, "field 'mNextTv' and method 'onClicked'");
        personalFragment.mNextTv = c_2.a(next, R.id.tv_next, "field 'mNextTv'", TextView.class);
        next.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                personalFragment.onClicked(v);
            }
        });
    }
}
