/*
 * Binds the activity's views from the given root: the outer RecyclerView and the two text buttons
 * are looked up, cast and stored in the activity fields, and both buttons route clicks to the
 * activity's onClick. The required-view lookups fail if an id is absent from the layout.
 */
package com.teltevex.pandaassistant.module.domestic.evaluate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class DomesticTalkActivity_ViewBinding implements Unbinder {

    public DomesticTalkActivity_ViewBinding(DomesticTalkActivity domesticTalkActivity, View view) {
        domesticTalkActivity.recycleTalkParent = Utils.findRequiredViewAsType(view, R.id.recycle_talk_parent, "field 'recycleTalkParent'", RecyclerView.class);
        View addTeacherView = Utils.findRequiredView(view, R.id.tv_add_teacher, "field 'tvAddTeacher' and method 'onClick'");
        domesticTalkActivity.tvAddTeacher = Utils.castView(addTeacherView, R.id.tv_add_teacher, "field 'tvAddTeacher'", TextView.class);
        // DebouncingOnClickListener drops further clicks that follow too quickly, so a double tap
        // does not open two screens or dialogs.
        addTeacherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                domesticTalkActivity.onClick(view2);
            }
        });
        View inviteView = Utils.findRequiredView(view, R.id.tv_invite_other_peple, "field 'tvInviteOtherPeple' and method 'onClick'");
        domesticTalkActivity.tvInviteOtherPeple = Utils.castView(inviteView, R.id.tv_invite_other_peple, "field 'tvInviteOtherPeple'", TextView.class);
        inviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                domesticTalkActivity.onClick(view2);
            }
        });
    }

    /**
     * Does nothing, so the fields and click listeners stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
