/*
 * Connects JobsFragment to its inflated layout: for each bound id it finds the view in source,
 * casts it to the field's type and assigns the field, and the six clickable views also get a
 * listener that passes the clicked view to onClicked, which then switches on its id. A view
 * missing from the layout makes the lookup fail at bind time, with the quoted field name in the
 * message.
 */
package com.teltevex.pandaassistant.module.housekeeper.add.jobs;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.customer.add.widget.AutoAddCustomerItemView;

public class JobsFragment_ViewBinding implements Unbinder {
    /**
     * The local view is reused: each clickable view is looked up once, then both cast into its
     * field and given a listener.
     */
    public JobsFragment_ViewBinding(final JobsFragment target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.tv_type_unfold, "field 'mTypeUnfoldTv' and method 'onClicked'");
        target.mTypeUnfoldTv = Utils.castView(view, R.id.tv_type_unfold, "field 'mTypeUnfoldTv'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and the next frame posted, so a quick double tap runs onClicked once instead of, say,
        // opening the picker or moving to the next tab twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call.
        target.mTypeUnfoldIconTv = Utils.findRequiredViewAsType(source, R.id.tv_type_unfold_icon, "field 'mTypeUnfoldIconTv'", TextView.class);
        target.mJobsTypeGl = Utils.findRequiredViewAsType(source, R.id.gl_jobs_type, "field 'mJobsTypeGl'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.aiv_home, "field 'mHomeAiv' and method 'onClicked'");
        target.mHomeAiv = Utils.castView(view, R.id.aiv_home, "field 'mHomeAiv'", AutoAddCustomerItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aiv_experience, "field 'mExperienceAiv' and method 'onClicked'");
        target.mExperienceAiv = Utils.castView(view, R.id.aiv_experience, "field 'mExperienceAiv'", AutoAddCustomerItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.aiv_contract, "field 'mContractAiv' and method 'onClicked'");
        target.mContractAiv = Utils.castView(view, R.id.aiv_contract, "field 'mContractAiv'", AutoAddCustomerItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skill_unfold, "field 'mSkillUnfoldTv' and method 'onClicked'");
        target.mSkillUnfoldTv = Utils.castView(view, R.id.tv_skill_unfold, "field 'mSkillUnfoldTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        target.mSkillUnfoldIconTv = Utils.findRequiredViewAsType(source, R.id.tv_skill_unfold_icon, "field 'mSkillUnfoldIconTv'", TextView.class);
        target.mJobsSkillGl = Utils.findRequiredViewAsType(source, R.id.gl_jobs_skill, "field 'mJobsSkillGl'", GridLayout.class);
        // The next button's click reaches onClicked, which moves the host activity to its next
        // tab.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNextTv' and method 'onClicked'");
        target.mNextTv = Utils.castView(view, R.id.tv_next, "field 'mNextTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    /**
     * Does nothing here: the fields and listeners stay in place after unbinding.
     */
    @Override
    public void unbind() {
    }
}
