/*
 * Binds AddComplaintActivity's annotated fields and click handler to the views under source. Each
 * lookup is required, so a layout lacking one of these ids fails at bind time rather than leaving
 * a null field. Both buttons reach onClicked through debouncing listeners that ignore rapid repeat
 * clicks, and unbind does nothing, so the fields and listeners stay set.
 */
package com.teltevex.pandaassistant.module.contract.complaint;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.MultiPleSelectBlockCustomView;

public class AddComplaintActivity_ViewBinding implements Unbinder {
    public AddComplaintActivity_ViewBinding(final AddComplaintActivity target, View source) {
        target.mContractRemarkLl = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'mContractRemarkLl'", LinearLayout.class);
        target.mReMarksEt = Utils.findRequiredViewAsType(source, R.id.ev_marks, "field 'mReMarksEt'", EditText.class);
        target.marksLeftNum = Utils.findRequiredViewAsType(source, R.id.marks_left_num, "field 'marksLeftNum'", TextView.class);
        target.mBlockSb = Utils.findRequiredViewAsType(source, R.id.sb_block_view, "field 'mBlockSb'", MultiPleSelectBlockCustomView.class);
        // The cancel and confirm ids share onClicked, which tells them apart by view id.
        Utils.findRequiredView(source, R.id.cancel_action, "method 'onClicked'").setOnClickListener(
              new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClicked(view);
                }
              });
        Utils.findRequiredView(source, R.id.sure_action, "method 'onClicked'").setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClicked(view);
                }
            });
    }

    @Override
    public void unbind() {
    }
}
