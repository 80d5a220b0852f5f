/*
 * Wires PersonalFragment's personal-details form to its layout in a single pass inside the
 * constructor, looking up each id under the given root view. Each lookup carries a description
 * string that Utils puts in its error if the id is absent or the view has another type, so a
 * layout change fails at binding time. Of the 27 fields, 13 are clickable. Height, weight and
 * blood type each expose both an item view and a row layout, and both reach onClicked.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

/**
 * Assigns PersonalFragment's view fields and sends every clickable view to the one
 * onClicked(View). onClicked therefore has to branch on which view was passed in. Views bound with
 * findRequiredViewAsType get no listener.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * Takes the root to search as view. Each listener captures personalFragment, so every tap
     * calls onClicked on this one instance for as long as the views live.
     */
    public PersonalFragment_ViewBinding(final PersonalFragment personalFragment, View view) {
        personalFragment.mPersonalEducationRv = Utils.findRequiredViewAsType(view, R.id.rv_personal_education, "field 'mPersonalEducationRv'", RecyclerView.class);
        // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps an
        // untyped View to attach the listener to; both names refer to the same object.
        View marriage = Utils.findRequiredView(view, R.id.aiv_marriage, "field 'mMarriageAiv' and method 'onClicked'");
        personalFragment.mMarriageAiv = Utils.castView(marriage, R.id.aiv_marriage, "field 'mMarriageAiv'", AutoAddCustomerItemView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable it posts after a click. Its flag is shared by every such listener, so in that
        // window a tap on any other view bound here is dropped too.
        marriage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the tapped view, the same object just stored in mMarriageAiv, so onClicked
                // can tell the sources apart by comparing it or its id.
                personalFragment.onClicked(v);
            }
        });
        // Religion, address and language follow the same pattern: the field is set, then the click
        // is routed to onClicked.
        View religion = Utils.findRequiredView(view, R.id.aiv_religion, "field 'mReligionAiv' and method 'onClicked'");
        personalFragment.mReligionAiv = Utils.castView(religion, R.id.aiv_religion, "field 'mReligionAiv'", AutoAddCustomerItemView.class);
        religion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        View address = Utils.findRequiredView(view, R.id.aiv_address, "field 'mAddressAiv' and method 'onClicked'");
        personalFragment.mAddressAiv = Utils.castView(address, R.id.aiv_address, "field 'mAddressAiv'", AutoAddCustomerItemView.class);
        address.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        View language = Utils.findRequiredView(view, R.id.aiv_language, "field 'mLanguageAiv' and method 'onClicked'");
        personalFragment.mLanguageAiv = Utils.castView(language, R.id.aiv_language, "field 'mLanguageAiv'", AutoAddCustomerItemView.class);
        language.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        // The profile EditText gets no listener, so typing into it never goes through onClicked.
        personalFragment.mProfileEt = Utils.findRequiredViewAsType(view, R.id.et_profile, "field 'mProfileEt'", EditText.class);
        // Only this fold text is clickable; the icon and GridLayout bound right after it have no
        // listener of their own.
        View languageUnfold = Utils.findRequiredView(view, R.id.tv_language_unfold, "field 'mLanguageTv' and method 'onClicked'");
        personalFragment.mLanguageTv = Utils.castView(languageUnfold, R.id.tv_language_unfold, "field 'mLanguageTv'", TextView.class);
        languageUnfold.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mLanguageIconTv = Utils.findRequiredViewAsType(view, R.id.tv_language_unfold_icon, "field 'mLanguageIconTv'", TextView.class);
        personalFragment.mLanguageGl = Utils.findRequiredViewAsType(view, R.id.gl_personal_language, "field 'mLanguageGl'", GridLayout.class);
        // This item and the ll_personal_height row further down are separate clickable views, so
        // onClicked can receive two different views for height; weight and blood type repeat this.
        View heightItem = Utils.findRequiredView(view, R.id.aiv_height, "field 'mHeightAiv' and method 'onClicked'");
        personalFragment.mHeightAiv = Utils.castView(heightItem, R.id.aiv_height, "field 'mHeightAiv'", AutoAddCustomerItemView.class);
        heightItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        View weightItem = Utils.findRequiredView(view, R.id.aiv_weight, "field 'mWeightAiv' and method 'onClicked'");
        personalFragment.mWeightAiv = Utils.castView(weightItem, R.id.aiv_weight, "field 'mWeightAiv'", AutoAddCustomerItemView.class);
        weightItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        View bloodTypeItem = Utils.findRequiredView(view, R.id.aiv_blood_type, "field 'mBloodTypeAiv' and method 'onClicked'");
        personalFragment.mBloodTypeAiv = Utils.castView(bloodTypeItem, R.id.aiv_blood_type, "field 'mBloodTypeAiv'", AutoAddCustomerItemView.class);
        bloodTypeItem.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        // The phone area row is a plain field, unlike the phone row at ll_personal_phone, which is
        // clickable.
        personalFragment.mPhoneAreaLl = Utils.findRequiredViewAsType(view, R.id.ll_personal_phone_area, "field 'mPhoneAreaLl'", LinearLayout.class);
        // Each row layout is followed by its icon and value TextViews, which are bound as plain
        // fields without listeners.
        View heightLayout = Utils.findRequiredView(view, R.id.ll_personal_height, "field 'mHeightLl' and method 'onClicked'");
        personalFragment.mHeightLl = Utils.castView(heightLayout, R.id.ll_personal_height, "field 'mHeightLl'", LinearLayout.class);
        heightLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mHeightIconTv = Utils.findRequiredViewAsType(view, R.id.tv_personal_height_icon, "field 'mHeightIconTv'", TextView.class);
        personalFragment.mHeightTv = Utils.findRequiredViewAsType(view, R.id.tv_personal_height, "field 'mHeightTv'", TextView.class);
        View weightLayout = Utils.findRequiredView(view, R.id.ll_personal_weight, "field 'mWeightLl' and method 'onClicked'");
        personalFragment.mWeightLl = Utils.castView(weightLayout, R.id.ll_personal_weight, "field 'mWeightLl'", LinearLayout.class);
        weightLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mWeightIconTv = Utils.findRequiredViewAsType(view, R.id.tv_personal_weight_icon, "field 'mWeightIconTv'", TextView.class);
        personalFragment.mWeightTv = Utils.findRequiredViewAsType(view, R.id.tv_personal_weight, "field 'mWeightTv'", TextView.class);
        View bloodTypeLayout = Utils.findRequiredView(view, R.id.ll_personal_blood_type, "field 'mBloodTypeLl' and method 'onClicked'");
        personalFragment.mBloodTypeLl = Utils.castView(bloodTypeLayout, R.id.ll_personal_blood_type, "field 'mBloodTypeLl'", LinearLayout.class);
        bloodTypeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mBloodTypeIconTv = Utils.findRequiredViewAsType(view, R.id.tv_personal_blood_type_icon, "field 'mBloodTypeIconTv'", TextView.class);
        personalFragment.mBloodTypeTv = Utils.findRequiredViewAsType(view, R.id.tv_personal_blood_type, "field 'mBloodTypeTv'", TextView.class);
        // The phone row is the last clickable row; its icon and text after it only get fields.
        View phoneLayout = Utils.findRequiredView(view, R.id.ll_personal_phone, "field 'mPhoneLl' and method 'onClicked'");
        personalFragment.mPhoneLl = Utils.castView(phoneLayout, R.id.ll_personal_phone, "field 'mPhoneLl'", LinearLayout.class);
        phoneLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
        personalFragment.mPhoneIconTv = Utils.findRequiredViewAsType(view, R.id.tv_personal_phone_icon, "field 'mPhoneIconTv'", TextView.class);
        personalFragment.mPhoneTv = Utils.findRequiredViewAsType(view, R.id.tv_personal_phone, "field 'mPhoneTv'", TextView.class);
        // Like the profile field, the phone EditText has no listener, so entering a number never
        // calls onClicked.
        personalFragment.mPhoneEt = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        // Bound last; the next button's tap reaches onClicked only after passing the shared
        // debouncing check.
        View next = Utils.findRequiredView(view, R.id.tv_next, "field 'mNextTv' and method 'onClicked'");
        personalFragment.mNextTv = Utils.castView(next, R.id.tv_next, "field 'mNextTv'", TextView.class);
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                personalFragment.onClicked(v);
            }
        });
    }

    /**
     * Clears nothing: the fields keep their views and every listener stays attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
