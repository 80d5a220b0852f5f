/*
 * A Robolectric test of editing a housekeeper: it opens the detail screen, taps edit and checks
 * that the five wizard tabs open filled from the saved record. It changes the name and marital
 * status and deletes the first work photo, steps through the tabs with 下一步 in order and saves from
 * the last one. It then resumes the detail screen to see the changes and reads the stored record
 * to confirm that fields it did not edit were kept.
 */
package com.teltevex.pandaassistant.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.WorkTypeItemBean;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.housekeeper.add.identity.IdentityFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.jobs.JobsFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.manpower.ManpowerFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.personal.PersonalFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.photo.view.PhotoFragment;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Editing a housekeeper from its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperEditTest extends HousekeeperTestSupport {

    /**
     * Returns the names of the items whose select flag is set, in list order, so the assertions
     * check both which items are selected and their order; nothing selected gives an empty list.
     */
    static List<String> selected(List<WorkTypeItemBean> items) {
        List<String> names = new ArrayList<>();
        for (WorkTypeItemBean item : items) {
            if (item.isSelect()) {
                names.add(item.getName());
            }
        }
        return names;
    }

    @Test
    public void theTabsOpenFilledAndTheSavedChangeShowsOnTheDetail() throws Exception {
        String name = uniqueName("编辑");
        JsonObject record = record(name, uniquePhone());
        String id = save(record);
        MainActivity main = startMain();
        ActivityController<HouseKeeperDetailActivity> controller = openDetail(main, housekeeperTab(main), name);
        HouseKeeperDetailActivity detail = controller.get();
        tap(detail.findViewById(R.id.tv_bottom_editor_resume));
        AddHouseKeeperActivity edit = openNext(detail, AddHouseKeeperActivity.class);
        waitFor(() -> edit.pagerAdapter != null);
        draw();
        assertTrue(visibleTexts(edit).contains("编辑家政员"));

        // tabFragments holds the tabs in wizard order: identity, jobs, personal, manpower and
        // photo at indexes 0 to 4.
        IdentityFragment identity = (IdentityFragment) edit.tabFragments.get(0);
        assertEquals(record.get("phone").getAsString(), identity.mPhoneEt.getText().toString());
        // In edit mode the phone field is filled but disabled, and the stored phone is checked
        // below to be unchanged.
        assertFalse(identity.mPhoneEt.isEnabled());
        assertEquals("320102199003081226", identity.mIdNoEt.getText().toString());
        // The birthday 1990-03-08 matches the date digits 19900308 inside the ID number shown
        // above.
        assertEquals("1990-03-08", identity.mBirthdayAiv.getTvContent());
        assertEquals("江苏省南京市", identity.mNativePlaceAiv.getTvContent());
        assertEquals("汉族", identity.mNationalityAiv.getTvContent());
        assertEquals("双鱼座", identity.mConstellationAiv.getTvContent());
        JobsFragment jobs = (JobsFragment) edit.tabFragments.get(1);
        assertEquals(List.of("育儿嫂", "月嫂"), selected(jobs.workTypes));
        assertEquals(List.of("辅食制作", "催乳"), selected(jobs.skillItems));
        assertEquals("3-5年", jobs.mExperienceAiv.getTvContent());
        PersonalFragment personal = (PersonalFragment) edit.tabFragments.get(2);
        assertEquals(4, personal.educationCode);
        assertEquals("已婚", personal.mMarriageAiv.getTvContent());
        // Pickers show their values with their own separators: the address as 北京市-东城区 and the
        // languages joined by 、, while the detail screen shows 北京市东城区 and 普通话,粤语.
        assertEquals("北京市-东城区", personal.mAddressAiv.getTvContent());
        assertEquals("普通话、粤语", personal.mLanguageAiv.getTvContent());
        assertEquals("162cm", personal.mHeightAiv.getTvContent());
        assertEquals(View.VISIBLE, personal.mPhoneAreaLl.getVisibility());
        ManpowerFragment manpower = (ManpowerFragment) edit.tabFragments.get(3);
        assertEquals("高级(7000-9000元)", manpower.mGradSalaryAiv.getTvContent());
        assertTrue(manpower.mExpectedSalaryS.isChecked());
        assertEquals(1, manpower.workStatusCode);
        assertTrue(texts(manpower.mWorkExperienceAreaLl).contains("照顾新生儿"));
        assertTrue(texts(manpower.mTrainingExperienceLl).contains("母婴护理培训"));
        PhotoFragment photo = (PhotoFragment) edit.tabFragments.get(4);
        assertEquals(3, photo.mPhotoImgRv.getAdapter().getItemCount());
        assertEquals(2, photo.certificationItems.size());

        // New name and marital status, the first photo deleted; 下一步 through the tabs checks each.
        identity.mNameEt.setText(name + "改");
        tap(identity.mNextTv);
        tap(jobs.mNextTv);
        tap(personal.mMarriageAiv);
        pick(2);
        tap(personal.mNextTv);
        tap(manpower.mNextTv);
        // The pager reaches index 4 only if each of the four 下一步 taps moved it forward one page.
        assertEquals(4, edit.mHouseKeeperVp.getCurrentItem());
        draw();
        // draw() lays out the recycler first so that its first child exists; that photo's delete
        // icon asks for confirmation before removing it.
        tap(((ViewGroup) photo.mPhotoImgRv).getChildAt(0).findViewById(R.id.iv_delete));
        confirm();
        allowNextTap();
        tap(photo.mSaveTv);
        waitFor(edit::isFinishing);
        assertEquals("保存成功", toast());

        // Pausing and resuming the detail makes it reload, which brings in the saved name.
        controller.pause().resume();
        waitFor(() -> detail.tvTitle.getText().toString().equals(name + "改"));
        String profile = texts(detail.findViewById(android.R.id.content));
        // The marital option picked earlier shows as 离异, while the untouched work types and the
        // 100% completeness remain.
        assertTrue(profile, profile.contains("离异") && profile.contains("育儿嫂,月嫂") && profile.contains("简历完善度: 100%"));
        assertEquals(1, detail.workExperienceAdapter.getData().size());
        assertEquals(1, detail.trainingExperienceAdapter.getData().size());
        JsonObject saved = stored(id).getAsJsonObject("data");
        // The phone and the ID card image were not edited and must come back unchanged from the
        // store.
        assertEquals(record.get("phone").getAsString(), saved.get("phone").getAsString());
        assertEquals(record.get("idCardImg").getAsString(), saved.get("idCardImg").getAsString());
        // The start time of the work experience is stored with a midnight time part, in the form
        // "yyyy-MM-dd HH:mm:ss".
        assertEquals("2016-03-01 00:00:00", saved.getAsJsonArray("belreriaExperienceList").get(0).getAsJsonObject()
                .get("startTime").getAsString());
        // The photo left is the one the preview opens.
        assertEquals(List.of(record.getAsJsonArray("photoList").get(1).getAsString()), detail.workPhotoAdapter.getData());
        draw();
        // Tapping the first remaining photo opens ACTION_VIEW on that photo's address.
        tap(((ViewGroup) detail.workPhotoList).getChildAt(0));
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals(record.getAsJsonArray("photoList").get(1).getAsString(), preview.getData().toString());
    }
}
