/*
 * Binds AddTeacherTalkActivity's views: it finds the list and the submit button by id in the given
 * root view, stores them in the activity's fields and routes submit clicks to onClick.
 */
package com.teltevex.pandaassistant.module.domestic.evaluate;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;

public class AddTeacherTalkActivity_ViewBinding implements Unbinder {
    public AddTeacherTalkActivity_ViewBinding(AddTeacherTalkActivity target, View view) {
        target.rvAddTeacherTalk = Utils.findRequiredViewAsType(view, R.id.rv_add_teacher_talk, "field 'rvAddTeacherTalk'", RecyclerView.class);
        View submitView = Utils.findRequiredView(view, R.id.submit_talkinfo, "field 'submitTalkInfo' and method 'onClick'");
        target.submitTalkInfo = Utils.castView(submitView, R.id.submit_talkinfo, "field 'submitTalkInfo'", Button.class);
        // DebouncingOnClickListener forwards clicks through doClick; unbind clears nothing, so the
        // fields keep their views afterward.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {

    }
}
