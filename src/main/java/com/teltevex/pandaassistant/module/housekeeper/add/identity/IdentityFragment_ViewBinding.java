/*
 * Connects IdentityFragment to its layout in ButterKnife's style: the constructor finds each view
 * by id under source, casts it to the field's type and stores it in the target's public fields.
 * For the nine views listed in the fragment's @OnClick, it also installs a click listener that
 * calls target.onClicked. The fragment's view fields are null until this constructor has run.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

public class IdentityFragment_ViewBinding implements Unbinder {
  /**
   * Reuses one local view for each clickable id: find it, cast it, then attach the listener to
   * that same view object.
   */
  public IdentityFragment_ViewBinding(final IdentityFragment target, View source) {
    View view;
    // findRequiredView throws if source has no view with this id, and castView throws if the view
    // is not a RoundImageView; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_add_identity, "field 'mAddIdentityIv' and method 'onClicked'");
    target.mAddIdentityIv = Utils.castView(view, R.id.iv_add_identity, "field 'mAddIdentityIv'", RoundImageView.class);
    // The debouncing listener drops clicks that arrive before its re-enable task, posted to the
    // main thread after each click, has run, so a rapid double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The three text fields have no click handler, so each is looked up and cast in one step.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    target.mIdNoEt = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'mIdNoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aiv_birthday, "field 'mBirthdayAiv' and method 'onClicked'");
    target.mBirthdayAiv = Utils.castView(view, R.id.aiv_birthday, "field 'mBirthdayAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_native_place, "field 'mNativePlaceAiv' and method 'onClicked'");
    target.mNativePlaceAiv = Utils.castView(view, R.id.aiv_native_place, "field 'mNativePlaceAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_nationality, "field 'mNationalityAiv' and method 'onClicked'");
    target.mNationalityAiv = Utils.castView(view, R.id.aiv_nationality, "field 'mNationalityAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_man_area, "field 'mManIconLl' and method 'onClicked'");
    target.mManIconLl = Utils.castView(view, R.id.ll_man_area, "field 'mManIconLl'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    // The sex icon views get no listener; taps land on the enclosing ll_man_area and ll_woman_area
    // layouts, which reach setSex through onClicked.
    target.mManIconTv = Utils.findRequiredViewAsType(source, R.id.tv_man_icon, "field 'mManIconTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_woman_area, "field 'mWomanIconLl' and method 'onClicked'");
    target.mWomanIconLl = Utils.castView(view, R.id.ll_woman_area, "field 'mWomanIconLl'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.mWomanIconTv = Utils.findRequiredViewAsType(source, R.id.tv_woman_icon, "field 'mWomanIconTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aiv_constellation, "field 'mConstellationAiv' and method 'onClicked'");
    target.mConstellationAiv = Utils.castView(view, R.id.aiv_constellation, "field 'mConstellationAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aiv_zodiac, "field 'mZodiacAiv' and method 'onClicked'");
    target.mZodiacAiv = Utils.castView(view, R.id.aiv_zodiac, "field 'mZodiacAiv'", AutoAddCustomerItemView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onClicked'");
    target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  /**
   * The body is empty: nothing is cleared, so the target's view fields and the click listeners
   * stay in place after unbind.
   */
  @Override
  public void unbind() {
  }
}
