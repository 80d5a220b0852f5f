/*
 * Binds the housekeeper detail screen's views to the activity's fields by resource id, and sends
 * taps on six of those views to the activity's onButtonClick. All the work happens in the
 * constructor, in one pass. Each lookup throws, naming the field, if the id is missing from the
 * given hierarchy or the view has a different type, so the layout and the activity's fields must
 * stay in step. Views that only fill a field are fetched already typed. Clickable views are
 * fetched once untyped, cast for the field, and then given a debouncing listener. The binding has
 * to be built after the layout is inflated and before the activity reads any of these fields,
 * which stay null until then.
 */
package com.teltevex.pandaassistant.module.housekeeper.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.widget.AutoDomesticDetailLineView;
import com.teltevex.pandaassistant.module.widget.AutoDomesticDetailTitleView;
import com.teltevex.pandaassistant.module.widget.bigimage.RoundImageView;

public class HouseKeeperDetailActivity_ViewBinding implements Unbinder {
    /**
     * The view argument is the root that every id is searched under. The activity parameter is
     * final because the anonymous click listeners below capture it and call back into it.
     */
    public HouseKeeperDetailActivity_ViewBinding(final HouseKeeperDetailActivity houseKeeperDetailActivity, View view) {
        // The quoted description string is only used in the exception message when the lookup or
        // the type check fails.
        houseKeeperDetailActivity.rvLiveRequire = Utils.findRequiredViewAsType(view, R.id.header, "field 'rvLiveRequire'", ImageView.class);
        houseKeeperDetailActivity.ivHeaderImg = Utils.findRequiredViewAsType(view, R.id.iv_header, "field 'ivHeaderImg'", RoundImageView.class);
        houseKeeperDetailActivity.tvWorkStatus = Utils.findRequiredViewAsType(view, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
        houseKeeperDetailActivity.tvResumeCompletion = Utils.findRequiredViewAsType(view, R.id.tv_resume_completion, "field 'tvResumeCompletion'", TextView.class);
        houseKeeperDetailActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        houseKeeperDetailActivity.tvAge = Utils.findRequiredViewAsType(view, R.id.tv_age, "field 'tvAge'", TextView.class);
        // Fetched as a plain View with no cast, so any widget type in the layout satisfies this
        // field.
        houseKeeperDetailActivity.lineAge = Utils.findRequiredView(view, R.id.line_age, "field 'lineAge'");
        houseKeeperDetailActivity.tvExperience = Utils.findRequiredViewAsType(view, R.id.tv_experience, "field 'tvExperience'", TextView.class);
        houseKeeperDetailActivity.lineExperience = Utils.findRequiredView(view, R.id.line_experience, "field 'lineExperience'");
        houseKeeperDetailActivity.tvNativePlace = Utils.findRequiredViewAsType(view, R.id.tv_native_place, "field 'tvNativePlace'", TextView.class);
        // From here down to the current-address row, each detail row must be an
        // AutoDomesticDetailLineView in the layout even though the fields are named like
        // TextViews. Any other widget type makes the cast fail at bind time.
        houseKeeperDetailActivity.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvNationalityNativePlace = Utils.findRequiredViewAsType(view, R.id.tv_nationality_native_place, "field 'tvNationalityNativePlace'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tv_Language = Utils.findRequiredViewAsType(view, R.id.tv_language, "field 'tv_Language'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvEducation = Utils.findRequiredViewAsType(view, R.id.tv_education, "field 'tvEducation'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvMaritalStatus = Utils.findRequiredViewAsType(view, R.id.tv_marital_status, "field 'tvMaritalStatus'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvWorkExperience = Utils.findRequiredViewAsType(view, R.id.tv_work_experience, "field 'tvWorkExperience'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvSex = Utils.findRequiredViewAsType(view, R.id.tv_sex, "field 'tvSex'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvLiveStatus = Utils.findRequiredViewAsType(view, R.id.tv_live_status, "field 'tvLiveStatus'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvCardID = Utils.findRequiredViewAsType(view, R.id.tv_cardID, "field 'tvCardID'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvZodiac = Utils.findRequiredViewAsType(view, R.id.tv_zodiac, "field 'tvZodiac'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvConstellation = Utils.findRequiredViewAsType(view, R.id.tv_constellation, "field 'tvConstellation'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvHeight = Utils.findRequiredViewAsType(view, R.id.tv_height, "field 'tvHeight'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvWeight = Utils.findRequiredViewAsType(view, R.id.tv_weight, "field 'tvWeight'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvBloodType = Utils.findRequiredViewAsType(view, R.id.tv_blood_type, "field 'tvBloodType'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvReligiousBelief = Utils.findRequiredViewAsType(view, R.id.tv_religious_belief, "field 'tvReligiousBelief'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvSalaryLevel = Utils.findRequiredViewAsType(view, R.id.tv_salary_level, "field 'tvSalaryLevel'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvSalaryExpectation = Utils.findRequiredViewAsType(view, R.id.tv_salary_expectation, "field 'tvSalaryExpectation'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvSelfIntroduction = Utils.findRequiredViewAsType(view, R.id.tv_self_introduction, "field 'tvSelfIntroduction'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvProfessionalSkills = Utils.findRequiredViewAsType(view, R.id.tv_professional_skills, "field 'tvProfessionalSkills'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvStore = Utils.findRequiredViewAsType(view, R.id.tv_store, "field 'tvStore'", AutoDomesticDetailLineView.class);
        houseKeeperDetailActivity.tvCurrentAddress = Utils.findRequiredViewAsType(view, R.id.tv_current_address, "field 'tvCurrentAddress'", AutoDomesticDetailLineView.class);
        // Clickable views use a two-step pattern. The untyped lookup keeps a View reference to
        // attach the listener to, and castView then checks the type for the field. The description
        // names both the field and the handler, so a missing id reports both.
        View makeCallView = Utils.findRequiredView(view, R.id.tv_bottom_make_call, "field 'tv_bottom_make_call' and method 'onButtonClick'");
        houseKeeperDetailActivity.tv_bottom_make_call = Utils.castView(makeCallView, R.id.tv_bottom_make_call, "field 'tv_bottom_make_call'", TextView.class);
        // DebouncingOnClickListener drops a second tap that arrives before clicks are re-enabled
        // on the main thread, so a quick double tap reaches onButtonClick once.
        makeCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The same handler receives the call, make-call, share, remarks, edit, more and
                // back taps. The view passed in is the only thing that tells them apart.
                houseKeeperDetailActivity.onButtonClick(view2);
            }
        });
        View shareResumeView = Utils.findRequiredView(view, R.id.tv_bottom_share_resume, "field 'tv_bottom_share_resume' and method 'onButtonClick'");
        houseKeeperDetailActivity.tv_bottom_share_resume = Utils.castView(shareResumeView, R.id.tv_bottom_share_resume, "field 'tv_bottom_share_resume'", TextView.class);
        shareResumeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                houseKeeperDetailActivity.onButtonClick(view2);
            }
        });
        // Same find, cast and listen sequence as the two bottom buttons above.
        View commentsRemarksView = Utils.findRequiredView(view, R.id.tv_bottom_comments_remarks, "field 'tv_bottom_comments_remarks' and method 'onButtonClick'");
        houseKeeperDetailActivity.tv_bottom_comments_remarks = Utils.castView(commentsRemarksView, R.id.tv_bottom_comments_remarks, "field 'tv_bottom_comments_remarks'", TextView.class);
        commentsRemarksView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                houseKeeperDetailActivity.onButtonClick(view2);
            }
        });
        View editorResumeView = Utils.findRequiredView(view, R.id.tv_bottom_editor_resume, "field 'tv_bottom_editor_resume' and method 'onButtonClick'");
        houseKeeperDetailActivity.tv_bottom_editor_resume = Utils.castView(editorResumeView, R.id.tv_bottom_editor_resume, "field 'tv_bottom_editor_resume'", TextView.class);
        editorResumeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                houseKeeperDetailActivity.onButtonClick(view2);
            }
        });
        // These four headings are AutoDomesticDetailTitleView instances that sit above the photo,
        // certificate and experience sections.
        houseKeeperDetailActivity.tvTitleTrainingExperience = Utils.findRequiredViewAsType(view, R.id.tv_title_training_experience, "field 'tvTitleTrainingExperience'", AutoDomesticDetailTitleView.class);
        houseKeeperDetailActivity.tvTitleWorkExperience = Utils.findRequiredViewAsType(view, R.id.tv_title_work_experience, "field 'tvTitleWorkExperience'", AutoDomesticDetailTitleView.class);
        houseKeeperDetailActivity.tvTitleWorkPhotoList = Utils.findRequiredViewAsType(view, R.id.tv_title_work_photo_list, "field 'tvTitleWorkPhotoList'", AutoDomesticDetailTitleView.class);
        houseKeeperDetailActivity.tvTitleQualificationCertificate_list = Utils.findRequiredViewAsType(view, R.id.tv_title_qualification_certificate_list, "field 'tvTitleQualificationCertificate_list'", AutoDomesticDetailTitleView.class);
        View moreView = Utils.findRequiredView(view, R.id.btn_more, "field 'btnMore' and method 'onButtonClick'");
        // Unlike the bottom actions, this field is typed as a Button, so the layout must use a
        // Button or a subclass of it here.
        houseKeeperDetailActivity.btnMore = Utils.castView(moreView, R.id.btn_more, "field 'btnMore'", Button.class);
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                houseKeeperDetailActivity.onButtonClick(view2);
            }
        });
        houseKeeperDetailActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        // Only the four RecyclerViews are located here. The binding attaches no layout manager or
        // adapter to any of them.
        houseKeeperDetailActivity.workPhotoList = Utils.findRequiredViewAsType(view, R.id.work_photo_list, "field 'workPhotoList'", RecyclerView.class);
        houseKeeperDetailActivity.certificatePhotoList = Utils.findRequiredViewAsType(view, R.id.qualification_certificate_list, "field 'certificatePhotoList'", RecyclerView.class);
        houseKeeperDetailActivity.workExperienceList = Utils.findRequiredViewAsType(view, R.id.work_experience_list, "field 'workExperienceList'", RecyclerView.class);
        houseKeeperDetailActivity.trainingExperienceList = Utils.findRequiredViewAsType(view, R.id.training_experience_list, "field 'trainingExperienceList'", RecyclerView.class);
        // The back button gets a listener but no field, so the activity cannot reach this view
        // through the binding.
        Utils.findRequiredView(view, R.id.btn_back, "method 'onButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                houseKeeperDetailActivity.onButtonClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
