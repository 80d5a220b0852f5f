/*
 * Robolectric tests that drive the housekeeper detail screen from end to end. Each test saves a
 * record through the shared support helpers, starts the main screen and opens that record's detail
 * from the housekeeper tab. It then taps views and checks labels, started intents, toasts and the
 * record read back with stored(id) or counts(). The backend store is the state the tests share: a
 * test's writes, such as collecting, changing status, deleting or saving a snapshot, show up both
 * on screen and in later api reads. The more-menu popup has to be opened before any of its items
 * is tapped, and the WeChat api has to be replaced before the share option is pressed.
 */
package com.teltevex.pandaassistant.housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.domestic.evaluate.DomesticTalkActivity;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.housekeeper.detail.HouseKeeperDetailActivity;
import com.teltevex.pandaassistant.module.housekeeper.list.view.DomesticFragment;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The housekeeper's detail screen, its more-menu and its bottom buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class HousekeeperDetailTest extends HousekeeperTestSupport {

    /**
     * Gives the trimmed text of a detail row only while that row is visible, so a hidden row reads
     * as an empty string; an assertion of "" therefore means the row is not shown.
     */
    static String line(HouseKeeperDetailActivity detail, int id) {
        View line = detail.findViewById(id);
        return line.getVisibility() == View.VISIBLE ? texts(line).trim() : "";
    }

    /**
     * Opens the popup with the more button and asserts that it is showing before the tap, then
     * looks the item up through the popup's content view and not through the activity.
     */
    static void menu(HouseKeeperDetailActivity detail, int item) {
        tap(detail.findViewById(R.id.btn_more));
        assertTrue(detail.popup.isShowing());
        tap(detail.popup.getContentView().findViewById(item));
    }

    /** Presses 微信 in the share sheet and returns the web page request WeChat is handed. */
    static SendMessageToWX.Req shareToWeChat(HouseKeeperDetailActivity detail) {
        List<BaseReq> sent = new ArrayList<>();
        // The recording api is installed before the tap so the request lands in the sent list; the
        // test waits because the request may only be recorded after the tap returns, and it takes
        // the first entry once exactly one is present.
        detail.shareDialog.wxApi = recordingWxApi(sent);
        assertTrue(detail.shareDialog.isShowing());
        tap(detail.shareDialog.findViewById(R.id.ll_wechat));
        waitFor(() -> sent.size() == 1);
        return (SendMessageToWX.Req) sent.get(0);
    }

    /** The row is on the shown list (an empty page leaves the old rows behind the empty view). */
    static boolean listed(DomesticFragment tab, String name) {
        return tab.houseKeeperListView.getVisibility() == View.VISIBLE && names(tab).contains(name);
    }

    @Test
    public void showsTheProfileAndHandsOverCallShareAndComments() throws Exception {
        String name = uniqueName("详情");
        JsonObject record = record(name, uniquePhone());
        String id = save(record);
        MainActivity main = startMain();
        // openDetail returns the activity controller; get() is enough here because this test never
        // pauses or resumes the screen.
        HouseKeeperDetailActivity detail = openDetail(main, housekeeperTab(main), name).get();

        assertEquals(name, detail.tvTitle.getText().toString());
        assertEquals("待岗", detail.tvWorkStatus.getText().toString());
        assertEquals("3-5年经验", detail.tvExperience.getText().toString());
        assertEquals("江苏南京人", detail.tvNativePlace.getText().toString());
        // Collects the text of the whole content view, so each value below only has to appear
        // somewhere on screen, not in one particular view.
        String profile = texts(detail.findViewById(android.R.id.content));
        // These values come from the default record() fields; the ID card is shown masked, for
        // example 320102199003081226 becomes 3201**********1226, which keeps the first and last
        // four of its 18 characters with 10 stars between them.
        for (String shown : new String[]{"江苏南京 汉族", "育儿嫂,月嫂", "普通话,粤语", "大专", "已婚", "女", "住家", "3201**********1226",
                "马", "双鱼座", "162cm", "55kg", "AB血", "佛教", "高级(7000-9000元)", "8000-10000元", "做事细心", "辅食制作,催乳",
                "北京市东城区", "简历完善度: 100%"}) {
            assertTrue(shown + " in\n" + profile, profile.contains(shown));
        }
        assertEquals("照顾新生儿", detail.workExperienceAdapter.getData().get(0).getExperienceContent());
        assertEquals("母婴护理培训", detail.trainingExperienceAdapter.getData().get(0).getExperienceContent());
        assertEquals(2, detail.workPhotoAdapter.getData().size());
        assertEquals("母婴护理证", detail.certificateAdapter.getData().get(0).getFileName());
        assertEquals(View.VISIBLE, detail.certificatePhotoList.getVisibility());

        tap(detail.findViewById(R.id.tv_bottom_make_call));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // With edit rights, the dialer receives the full stored number; the no-rights test below
        // sees a masked number and no dial.
        assertEquals("tel:" + record.get("phone").getAsString(), dial.getData().toString());

        tap(detail.findViewById(R.id.tv_bottom_share_resume));
        SendMessageToWX.Req share = shareToWeChat(detail);
        // The share link carries the saved id, the title wraps the name in 【】 and joins the work
        // types with "|", and the description builds a sentence from name, province, experience
        // and work types.
        assertEquals("https://share.example/belreriaInfo?id=" + id, ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        assertEquals("【" + name + "】育儿嫂|月嫂", share.message.title);
        assertEquals("你好，我叫" + name + ",江苏人,3-5年工作经验,育儿嫂,月嫂", share.message.description);

        tap(detail.findViewById(R.id.tv_bottom_comments_remarks));
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(DomesticTalkActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen receives the id as an int extra, so the saved id string must parse
        // as an integer; the default 0 would only come back if the extra were missing.
        assertEquals(Integer.parseInt(id), comments.getIntExtra("belreRiaId", 0));
        assertEquals(name, comments.getStringExtra("belreRiaName"));
        assertEquals(record.get("headImg").getAsString(), comments.getStringExtra("belreRiaHeader"));
    }

    @Test
    public void collectChangeStatusAndDeleteFromTheMoreMenu() throws Exception {
        String name = uniqueName("菜单");
        String id = newHousekeeper(name);
        MainActivity main = startMain();
        DomesticFragment tab = housekeeperTab(main);
        HouseKeeperDetailActivity detail = openDetail(main, tab, name).get();
        // Switching the tab to 我收藏的 first is what lets listed() see the row appear after
        // collecting and disappear after un-collecting.
        tap(tab.staffCollection);

        // The collect count is read before the change so that it can be checked to rise by one and
        // then return to the same value.
        int collected = counts().get("collectNum").getAsInt();
        menu(detail, R.id.tv_save);
        waitFor(() -> "收藏家政员成功".equals(toast()));
        assertEquals(collected + 1, counts().get("collectNum").getAsInt());
        waitFor(() -> listed(tab, name));
        // The popup is opened by hand instead of through menu() so the item's label can be checked
        // as 取消收藏 before it is tapped; the same item toggles the collected state.
        tap(detail.findViewById(R.id.btn_more));
        assertEquals("取消收藏", ((TextView) detail.popup.getContentView().findViewById(R.id.tv_save)).getText().toString());
        tap(detail.popup.getContentView().findViewById(R.id.tv_save));
        waitFor(() -> "取消收藏成功".equals(toast()));
        // listed() also checks that the list view is visible, so a collection page that turns
        // empty counts as not listed even while stale rows remain in the adapter.
        waitFor(() -> !listed(tab, name));
        assertEquals(collected, counts().get("collectNum").getAsInt());

        menu(detail, R.id.tv_modify);
        // The chosen status option is checked below as 休假, both on the detail screen and in the
        // stored record.
        pick(3);
        waitFor(() -> "更改上户状态成功".equals(toast()));
        assertEquals("休假", detail.tvWorkStatus.getText().toString());
        assertEquals("休假", stored(id).getAsJsonObject("data").get("workStatus").getAsString());

        int all = counts().get("allNum").getAsInt();
        menu(detail, R.id.tv_delete);
        confirm();
        waitFor(detail::isFinishing);
        assertEquals("删除家政员成功", toast());
        // After deletion, reading the id back yields the not-found message instead of data.
        assertEquals("家政员不存在", stored(id).get("message").getAsString());
        assertEquals(all - 1, counts().get("allNum").getAsInt());
        // Tapping 全部 reloads the counts; for example, if all was 25 the label must read "全部 24"
        // and the deleted name must be gone.
        tap(tab.staffAll);
        waitFor(() -> tab.staffAll.textView.getText().toString().equals("全部 " + (all - 1)));
        assertFalse(names(tab).contains(name));
    }

    @Test
    public void snapshotShareSavesACopyAndSharesItWithTheNameHidden() throws Exception {
        String name = uniqueName("快照");
        String id = newHousekeeper(name);
        MainActivity main = startMain();
        HouseKeeperDetailActivity detail = openDetail(main, housekeeperTab(main), name).get();

        // Snapshot share asks for confirmation and then starts the add-housekeeper wizard for a
        // result with request code 1001; the test builds that activity itself from the recorded
        // intent.
        menu(detail, R.id.tv_share_snapshot);
        confirm();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        Intent wizard = started.intent;
        AddHouseKeeperActivity add = org.robolectric.Robolectric.buildActivity(AddHouseKeeperActivity.class, wizard).setup().get();
        waitFor(() -> add.pagerAdapter != null);
        draw();
        TextView save = add.findViewById(R.id.tv_save);
        // In snapshot mode the wizard's save button is labelled 分享快照 rather than a plain save.
        assertEquals("分享快照", save.getText().toString());
        allowNextTap();
        tap(save);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        String snapshotId = shadowOf(add).getResultIntent().getStringExtra("house_keeper_snapshot_id");
        // The result carries a new snapshot id, so the shared copy is a different record from the
        // housekeeper itself.
        assertFalse(snapshotId.equals(id));

        // Handing the wizard's result back to the detail screen is what makes it open the share
        // dialog for the snapshot.
        shadowOf(detail).receiveResult(wizard, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor(() -> detail.shareDialog.isShowing());
        SendMessageToWX.Req share = shareToWeChat(detail);
        assertEquals("https://share.example/shareSnapshot?id=" + snapshotId, ((WXWebpageObject) share.message.mediaObject).webpageUrl);
        // In a snapshot the name is hidden as its first character plus one star; for example, a
        // name 快照7 would give the title 【快*】育儿嫂|月嫂.
        assertEquals("【" + name.charAt(0) + "*】育儿嫂|月嫂", share.message.title);
        assertTrue(share.message.description.startsWith("你好，我叫" + name.charAt(0) + "*,江苏人"));
    }

    @Test
    public void withoutTheRightToEditCallEditAndDeleteAreRefused() throws Exception {
        String name = uniqueName("无权");
        JsonObject record = record(name, uniquePhone());
        String id = save(record);
        // The record is saved before the switch to the second account; the assertions that follow
        // check that this account is refused calls, edits and deletes for it.
        loginAs("13800000002", "a12345678");
        MainActivity main = startMain();
        HouseKeeperDetailActivity detail = openDetail(main, housekeeperTab(main), name).get();
        String phone = record.get("phone").getAsString();
        // The number the detail receives is masked: the first three digits, four stars, then
        // everything from index 7, so 13912345678 becomes 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), detail.detail.getPhone());

        tap(detail.findViewById(R.id.tv_bottom_make_call));
        assertEquals("暂无权限联系该家政员", toast());
        tap(detail.findViewById(R.id.tv_bottom_editor_resume));
        assertEquals("暂无权限，请联系管理员开通", toast());
        // Neither refused tap started an activity.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        menu(detail, R.id.tv_delete);
        confirm();
        waitFor(() -> "暂无权限删除该家政员".equals(toast()));
        assertFalse(detail.isFinishing());
        // The refused delete leaves the screen open and the record still readable.
        assertTrue(stored(id).get("success").getAsBoolean());
    }

    @Test
    public void moreWaitsForTheProfileAndAReloadShowsLinesAddedSince() throws Exception {
        String name = uniqueName("补充");
        JsonObject record = record(name, uniquePhone());
        // With height removed, the height row starts out hidden and line() reads it as an empty
        // string.
        record.remove("height");
        String id = save(record);
        MainActivity main = startMain();
        DomesticFragment tab = housekeeperTab(main);
        waitFor(() -> row(tab.houseKeeperListView, name) != null);
        List<ActivityController<HouseKeeperDetailActivity>> opened = new ArrayList<>();
        // The tap and the screen start run offline, so the profile load fails; the more button
        // then does nothing, because the popup needs the profile.
        offline(() -> {
            tap(row(tab.houseKeeperListView, name));
            opened.add(nextScreen(main, HouseKeeperDetailActivity.class));
        });
        ActivityController<HouseKeeperDetailActivity> screen = opened.get(0);
        HouseKeeperDetailActivity detail = screen.get();
        tap(detail.findViewById(R.id.btn_more));
        assertFalse(detail.popup.isShowing());
        // Pausing and resuming reloads the profile once the network is back, which fills
        // detail.detail.
        screen.pause().resume();
        waitFor(() -> detail.detail != null);
        assertEquals("", line(detail, R.id.tv_height));

        // Setting the id makes save write to the same record, and the next resume shows the new
        // height on the same screen.
        record.addProperty("id", id);
        record.addProperty("height", 165);
        save(record);
        screen.pause().resume();
        waitFor(() -> line(detail, R.id.tv_height).contains("165cm"));
    }
}
