/*
 * Walks the five-tab wizard for adding a housekeeper (identity, jobs, personal, manpower, photos),
 * opened from the housekeeper tab. The helpers fill the pickers, image choosers and toggle grids.
 * The first test saves a full record and checks it in the stub, in the refreshed list and on the
 * detail screen. The second shows that each Next, or a jump to the last tab, validates every tab
 * up to that point and stops on the first failing field with a toast, and that a phone already in
 * use is refused at save. Child activities started for results are built by hand and their results
 * fed back with receiveResult.
 */
package com.teltevex.pandaassistant.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperListItemBean;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.housekeeper.add.identity.IdentityFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.jobs.JobsFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.manpower.AddExperienceActivity;
import com.teltevex.pandaassistant.module.housekeeper.add.manpower.ManpowerFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.nation.SelectorNationActivity;
import com.teltevex.pandaassistant.module.housekeeper.add.personal.PersonalFragment;
import com.teltevex.pandaassistant.module.housekeeper.add.photo.view.PhotoFragment;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The five-tab wizard that adds a housekeeper.
 */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperAddTest extends HousekeeperTestSupport {

    /** The wizard opened from the housekeeper tab, its tabs built. */
    static AddHouseKeeperActivity openWizard(MainActivity main) {
        tap(main.findViewById(R.id.add_domestic));
        AddHouseKeeperActivity add = openNext(main, AddHouseKeeperActivity.class);
        // pagerAdapter is set once the tabs exist. draw then gives the tab fragments their views
        // before the test touches their fields.
        waitFor(() -> add.pagerAdapter != null);
        draw();
        return add;
    }

    /** A tap on the wizard's tab strip. */
    static void tabTo(AddHouseKeeperActivity add, int index) {
        // The strip's first child holds one view per tab, so index 4 is the photo tab.
        tap(((ViewGroup) add.mHouseKeeperStl.getChildAt(0)).getChildAt(index));
    }

    /** The cell of a toggle grid showing this text. */
    static View cell(ViewGroup grid, String text) {
        // The cast assumes every child of the grid is a TextView. A missing text fails with the
        // grid's whole text in the message.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(text)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(grid));
    }

    /** The identity tab filled in: ID photo, phone, name, ID number, 南京 and 汉族. */
    static void fillIdentity(AddHouseKeeperActivity add, String name, String phone) throws Exception {
        IdentityFragment identity = (IdentityFragment) add.tabFragments.get(0);
        allowNextTap();
        tap(identity.mAddIdentityIv);
        pickImages(add, "id.jpg");
        identity.mPhoneEt.setText(phone);
        identity.mNameEt.setText(name);
        // The birthday is derived from the ID number's date digits: 19900308 becomes 1990-03-08.
        identity.mIdNoEt.setText("320102199003081226");
        assertEquals("1990-03-08", identity.mBirthdayAiv.getTvContent());
        waitFor(() -> identity.areaPicker.dataLoaded);
        tap(identity.mNativePlaceAiv);
        // Province index 2 and city 0 give 江苏省-南京市 in the picker's data.
        pick(2, 0);
        assertEquals("江苏省-南京市", identity.mNativePlaceAiv.getTvContent());
        tap(identity.mNationalityAiv);
        // The nation selector is started for a result. The test builds it from that intent and
        // hands its result back to the wizard.
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        SelectorNationActivity nations = Robolectric.buildActivity(SelectorNationActivity.class, started.intent).setup().get();
        RecyclerView list = nations.findViewById(R.id.recycler_view);
        // Scrolling first binds the 汉族 row, so row can find it.
        list.scrollToPosition(24);
        tap(row(list, "汉族"));
        assertTrue(nations.isFinishing());
        shadowOf(add).receiveResult(started.intent, shadowOf(nations).getResultCode(), shadowOf(nations).getResultIntent());
        assertEquals("汉族", identity.mNationalityAiv.getTvContent());
        tap(identity.mConstellationAiv);
        // Constellation 11 and zodiac 6 show later on the detail screen as 双鱼座 and 马.
        pick(11);
        tap(identity.mZodiacAiv);
        pick(6);
    }

    @Test
    public void fiveTabsUploadThePicturesAndSaveTheNewHousekeeper() throws Exception {
        String name = uniqueName("新增");
        String phone = uniquePhone();
        MainActivity main = startMain();
        DomesticFragment tab = housekeeperTab(main);
        // The count before adding, so the list header can be checked for one more after the save.
        int all = counts().get("allNum").getAsInt();
        AddHouseKeeperActivity add = openWizard(main);
        assertTrue(visibleTexts(add).contains("新增家政员"));

        fillIdentity(add, name, phone);
        tap(add.findViewById(R.id.tv_next));
        assertEquals(1, add.mHouseKeeperVp.getCurrentItem());

        JobsFragment jobs = (JobsFragment) add.tabFragments.get(1);
        tap(cell(jobs.mJobsTypeGl, "月嫂"));
        tap(cell(jobs.mJobsTypeGl, "育儿嫂"));
        // The skill grid shows 12 cells until unfolded, then 15.
        assertEquals(12, jobs.mJobsSkillGl.getChildCount());
        tap(jobs.mSkillUnfoldTv);
        assertEquals(15, jobs.mJobsSkillGl.getChildCount());
        tap(cell(jobs.mJobsSkillGl, "催乳"));
        tap(cell(jobs.mJobsSkillGl, "西餐烘焙"));
        tap(jobs.mHomeAiv);
        pick(0);
        tap(jobs.mExperienceAiv);
        pick(2);
        tap(jobs.mContractAiv);
        pick(0);
        tap(jobs.mNextTv);
        assertEquals(2, add.mHouseKeeperVp.getCurrentItem());

        PersonalFragment personal = (PersonalFragment) add.tabFragments.get(2);
        tap(row(personal.mPersonalEducationRv, "大专"));
        tap(personal.mMarriageAiv);
        pick(1);
        tap(personal.mReligionAiv);
        pick(0);
        waitFor(() -> personal.areaPicker.dataLoaded);
        tap(personal.mAddressAiv);
        // Index 0 at each level gives 北京市-东城区.
        pick(0, 0, 0);
        assertEquals("北京市-东城区", personal.mAddressAiv.getTvContent());
        tap(cell(personal.mLanguageGl, "普通话"));
        tap(cell(personal.mLanguageGl, "粤语"));
        // Languages are joined with 、 in tap order. The detail screen shows them with a comma.
        assertEquals("普通话、粤语", personal.mLanguageAiv.getTvContent());
        tap(personal.mHeightLl);
        tap(personal.mHeightAiv);
        pick(22);
        tap(personal.mBloodTypeLl);
        tap(personal.mBloodTypeAiv);
        pick(2);
        tap(personal.mPhoneLl);
        personal.mPhoneEt.setText("13912345678");
        personal.mProfileEt.setText("做事细心");
        tap(personal.mNextTv);
        assertEquals(3, add.mHouseKeeperVp.getCurrentItem());

        ManpowerFragment manpower = (ManpowerFragment) add.tabFragments.get(3);
        tap(manpower.mGradSalaryAiv);
        pick(2);
        tap(manpower.mGradSalaryS);
        tap(manpower.mExpectedSalaryAiv);
        // Two indices pick the minimum and maximum, giving 8000-10000 here.
        pick(16, 19);
        assertEquals("8000-10000", manpower.mExpectedSalaryAiv.getTvContent());
        tap(manpower.mExpectedSalaryS);
        tap(row(manpower.mManpowerStatusRv, "待岗"));
        tap(manpower.mWorkExperienceAddTv);
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        AddExperienceActivity experience = Robolectric.buildActivity(AddExperienceActivity.class, started.intent).setup().get();
        tap(experience.mStartTimeAiv);
        pick();
        tap(experience.mEndTimeAiv);
        pick();
        tap(experience.mMonthlySalaryAiv);
        // This range's minimum reads back as 6000 from the detail's work experience.
        pick(11, 14);
        experience.mExperienceEv.setText("照顾新生儿");
        tap(experience.findViewById(R.id.tv_add_experience_save));
        assertTrue(experience.isFinishing());
        shadowOf(add).receiveResult(started.intent, shadowOf(experience).getResultCode(), shadowOf(experience).getResultIntent());
        assertTrue(texts(manpower.mWorkExperienceAreaLl).contains("照顾新生儿"));
        tap(manpower.mNextTv);
        assertEquals(4, add.mHouseKeeperVp.getCurrentItem());

        PhotoFragment photo = (PhotoFragment) add.tabFragments.get(4);
        allowNextTap();
        tap(photo.mHeadIv);
        pickImages(add, "head.jpg");
        allowNextTap();
        // The photo list's first child is the add cell, so two picked images make three items.
        tap(((ViewGroup) photo.mPhotoImgRv).getChildAt(0));
        pickImages(add, "p1.jpg", "p2.jpg");
        draw();
        assertEquals(3, photo.mPhotoImgRv.getAdapter().getItemCount());
        tap(((ViewGroup) photo.mCertificateImgRv).getChildAt(0));
        // The certificate dialog: title, name, picture, then 取消 and 确认.
        Dialog certificate = ShadowDialog.getLatestDialog();
        ViewGroup form = (ViewGroup) ((ViewGroup) certificate.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("母婴护理证");
        allowNextTap();
        tap(form.getChildAt(2));
        pickImages(add, "cert.jpg");
        allowNextTap();
        // The second button in the dialog's button row confirms. certificationItems then grows to
        // two and the dialog closes.
        tap(((ViewGroup) form.getChildAt(3)).getChildAt(1));
        waitFor(() -> photo.certificationItems.size() == 2);
        assertFalse(certificate.isShowing());

        allowNextTap();
        tap(photo.mSaveTv);
        waitFor(add::isFinishing);
        assertEquals("保存成功", toast());

        // The tab reloads on the saved event; the stub holds what was entered, pictures included.
        waitFor(() -> tab.staffAll.textView.getText().toString().equals("全部 " + (all + 1))
                && tab.listAdapter.getData().size() > 0 && tab.listAdapter.getData().get(0).getName().equals(name));
        // The new housekeeper heads the reloaded list.
        HouseKeeperListItemBean item = tab.listAdapter.getData().get(0);
        JsonObject saved = stored(String.valueOf(item.getId())).getAsJsonObject("data");
        assertEquals("id.jpg", new String(download(saved.get("idCardImg").getAsString())));
        assertEquals("head.jpg", new String(download(saved.get("headImg").getAsString())));
        assertEquals("p2.jpg", new String(download(saved.getAsJsonArray("photoList").get(1).getAsString())));
        JsonObject cert = saved.getAsJsonArray("certificationPhotoList").get(0).getAsJsonObject();
        assertEquals("母婴护理证", cert.get("fileName").getAsString());
        assertEquals("cert.jpg", new String(download(cert.get("photoUrl").getAsString())));
        assertEquals(phone, saved.get("phone").getAsString());
        // The birthday is stored with a midnight time, and the personal tab's phone is stored as
        // the emergency contact.
        assertEquals("1990-03-08 00:00:00", saved.get("birthday").getAsString());
        assertEquals("13912345678", saved.get("emergencyContact").getAsString());

        HouseKeeperDetailActivity detail = openDetail(main, tab, name).get();
        String profile = texts(detail.findViewById(android.R.id.content));
        for (String shown : new String[]{"江苏南京 汉族", "育儿嫂,月嫂", "普通话,粤语", "大专", "已婚", "马", "双鱼座", "162cm",
                "AB血", "佛教", "高级(7000-9000元)", "8000-10000元", "做事细心", "催乳,西餐烘焙", "北京市东城区", "待岗"}) {
            assertTrue(shown + " in\n" + profile, profile.contains(shown));
        }
        assertEquals("照顾新生儿", detail.workExperienceAdapter.getData().get(0).getExperienceContent());
        assertEquals(6000, detail.workExperienceAdapter.getData().get(0).getMinMonthlySalary());
        assertEquals(2, detail.workPhotoAdapter.getData().size());
        assertEquals("母婴护理证", detail.certificateAdapter.getData().get(0).getFileName());
    }

    @Test
    public void eachTabStopsAtItsFirstMissingOrWrongEntryAndATakenPhoneIsRefused() throws Exception {
        String takenPhone = uniquePhone();
        // A saved record that already uses this phone, which the wizard has to refuse at the end.
        save(record(uniqueName("占号"), takenPhone));
        MainActivity main = startMain();
        housekeeperTab(main);
        AddHouseKeeperActivity add = openWizard(main);
        IdentityFragment identity = (IdentityFragment) add.tabFragments.get(0);
        tap(identity.mNextTv);
        // The first check on the identity tab is the ID photo.
        assertEquals("请上传身份证正面照片", toast());
        allowNextTap();
        tap(identity.mAddIdentityIv);
        pickImages(add, "id.jpg");
        identity.mPhoneEt.setText("1234567");
        tap(identity.mNextTv);
        assertEquals("请输入正确的手机号", toast());
        identity.mPhoneEt.setText(takenPhone);
        tap(identity.mNextTv);
        assertEquals("姓名不能为空", toast());
        identity.mNameEt.setText(uniqueName("校验"));
        // This number differs from the accepted one only in the last digit, so the ID check covers
        // that digit as well as the length.
        identity.mIdNoEt.setText("320102199003081227");
        // A jump to the last tab checks every tab before it and stops at the first that fails.
        tabTo(add, 4);
        assertEquals("请输入正确的身份证号", toast());
        // A failed jump leaves the pager on the tab that failed.
        assertEquals(0, add.mHouseKeeperVp.getCurrentItem());
        identity.mIdNoEt.setText("320102199003081226");
        tap(identity.mNextTv);
        assertEquals("籍贯不能为空", toast());
        // The taken phone passes the identity tab. The duplicate is caught only when the server
        // refuses the save.
        fillIdentity(add, identity.mNameEt.getText().toString(), takenPhone);

        tabTo(add, 4);
        assertEquals("类型不能为空", toast());
        // The pager moves to the first tab still failing, here tab 1.
        assertEquals(1, add.mHouseKeeperVp.getCurrentItem());
        JobsFragment jobs = (JobsFragment) add.tabFragments.get(1);
        tap(cell(jobs.mJobsTypeGl, "保姆"));
        tabTo(add, 4);
        assertEquals("是否住家不能为空", toast());
        for (View picker : new View[]{jobs.mHomeAiv, jobs.mExperienceAiv, jobs.mContractAiv}) {
            tap(picker);
            pick(1);
        }

        tabTo(add, 4);
        assertEquals("学历不能为空", toast());
        assertEquals(2, add.mHouseKeeperVp.getCurrentItem());
        PersonalFragment personal = (PersonalFragment) add.tabFragments.get(2);
        tap(row(personal.mPersonalEducationRv, "本科"));
        tap(personal.mMarriageAiv);
        pick(0);
        tabTo(add, 4);
        assertEquals("现在住址不能为空", toast());
        waitFor(() -> personal.areaPicker.dataLoaded);
        tap(personal.mAddressAiv);
        pick(1, 0, 2);
        tap(personal.mPhoneLl);
        personal.mPhoneEt.setText("8888");
        tabTo(add, 4);
        assertEquals("请输入正确的紧急电话号", toast());
        tap(personal.mPhoneLl);
        // Tapping the emergency phone row again clears the wrongly entered number.
        assertEquals("", personal.mPhoneEt.getText().toString());

        tabTo(add, 4);
        assertEquals("工作状态不能为空", toast());
        assertEquals(3, add.mHouseKeeperVp.getCurrentItem());
        ManpowerFragment manpower = (ManpowerFragment) add.tabFragments.get(3);
        tap(manpower.mGradSalaryS);
        // The grade salary switch refuses to turn on until a grade salary is picked.
        assertEquals("请先选择级别薪资", toast());
        assertFalse(manpower.mGradSalaryS.isChecked());
        tap(manpower.mWorkExperienceAddTv);
        AddExperienceActivity experience = Robolectric.buildActivity(AddExperienceActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        View save = experience.findViewById(R.id.tv_add_experience_save);
        tap(save);
        assertEquals("请选择起始时间", toast());
        tap(experience.mStartTimeAiv);
        pick();
        tap(experience.mEndTimeAiv);
        pick();
        tap(save);
        assertEquals("请选择月薪", toast());
        tap(experience.mMonthlySalaryAiv);
        pick(3, 0);
        // A range whose minimum exceeds its maximum is refused when picked.
        assertEquals("最低薪资不能大于最高薪资", toast());
        tap(experience.mMonthlySalaryAiv);
        pick(3, 5);
        assertEquals("2000-3500", experience.mMonthlySalaryAiv.getTvContent());
        tap(save);
        assertEquals("请填写工作经历", toast());
        // Without experience text the form stays open. Its result is never returned, and the test
        // goes on without it.
        assertFalse(experience.isFinishing());
        tap(row(manpower.mManpowerStatusRv, "休假"));

        tabTo(add, 4);
        assertEquals(4, add.mHouseKeeperVp.getCurrentItem());
        PhotoFragment photo = (PhotoFragment) add.tabFragments.get(4);
        allowNextTap();
        tap(photo.mSaveTv);
        assertEquals("请上传头像", toast());
        allowNextTap();
        tap(photo.mHeadIv);
        pickImages(add, "head.jpg");
        allowNextTap();
        tap(photo.mSaveTv);
        // The server refuses the duplicate phone, and the wizard stays open.
        waitFor(() -> "该手机号的家政员已存在".equals(toast()));
        assertFalse(add.isFinishing());
    }
}
