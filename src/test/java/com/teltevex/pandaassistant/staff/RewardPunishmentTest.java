/*
 * Exercises rewards and punishments for the logged-in store. Records are seeded through the stub's
 * save endpoint and the list is opened from the main screen's tile. The tests check the list's
 * rows, icons, empty view and pull-to-reload, then the add form's validation, photo picking and
 * upload, and the detail's photo preview. openList waits until either rows or the empty view
 * appear, so it serves stores with and without records. pickPhotos opens the picker from the grid
 * and feeds results back through the picture library's static selection config and listener, then
 * idles the main looper so the form sees them.
 */
package com.teltevex.pandaassistant.staff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.rewardpunishment.add.AddRewardPunishmentInfoActivity;
import com.teltevex.pandaassistant.module.rewardpunishment.detail.RewardPunishmentInfoDetailActivity;
import com.teltevex.pandaassistant.module.rewardpunishment.list.RewardPunishmentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.data.SharedPrefs;

/**
 * Rewards and punishments from the home tab: the current store's list, adding one with proof
 * photos, and viewing one.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPunishmentTest extends StaffTestSupport {

    @Test
    public void listShowsTheStoresRecordsNewestFirstAndReloadsOnPull() throws Exception {
        loginAs("13800000001", "a12345678");
        String reward = uniqueName("优秀服务");
        String punishment = uniqueName("迟到");
        // As asserted below, type 1 rows get the reward icon and type 2 rows get the punishment
        // icon.
        save(reward, 1, "客户表扬");
        save(punishment, 2, "迟到半小时");
        // This is a copy of the session with its third entry changed. The row count is compared
        // against the current session's query, so a record saved under this altered session is not
        // expected among the rows.
        String[] other = session();
        other[2] = "102";
        api(other, "gx-belreria/v1/rewardPunishment/saveRewardPunishment", record(uniqueName("别店"), 1, "朝阳店的"));

        RewardPunishmentListActivity list = openList(startMain());
        int shown = rows(list, R.id.rl_list);
        // The number of rows shown must equal the length of the server's list for the current
        // session.
        assertEquals(api("gx-belreria/v1/rewardPunishment/findRewardPunishmentListByCondition", null)
                .getAsJsonArray("data").size(), shown);
        View first = list(list, R.id.rl_list).getChildAt(0);
        // The punishment was saved last, so it being the first row shows newest-first order. texts
        // joins each text view with a trailing newline, including the row's view button.
        assertEquals(punishment + "\n迟到半小时\n查看\n", texts(first));
        assertEquals(R.mipmap.ic_punishment, iconOf(first));
        assertEquals(R.mipmap.ic_reward, iconOf(rowWith(list, R.id.rl_list, reward)));

        String added = uniqueName("拾金不昧");
        save(added, 1, "归还客户钱包");
        SwipeRefreshLayout refresh = list.findViewById(R.id.srl_refresh);
        // SwipeRefreshLayout exposes no getter for its listener, so it is read by reflection and
        // fired as a pull gesture would fire it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // After the reload the list has exactly one more row, and the record added last comes
        // first.
        waitFor(() -> rows(list, R.id.rl_list) == shown + 1);
        assertTrue(texts(list(list, R.id.rl_list).getChildAt(0)).startsWith(added + "\n"));
    }

    @Test
    public void aStoreWithoutRecordsShowsTheEmptyView() throws Exception {
        loginAs("13800000001", "a12345678");
        String name = uniqueName("空店");
        JsonObject store = new JsonObject();
        store.addProperty("id", "null");
        store.addProperty("name", name);
        store.addProperty("phone", uniquePhone());
        store.addProperty("regionCode", "110101");
        store.addProperty("address", "1号");
        api("gx-belreria/v1/company/saveSubBranch", store);
        // Finds the new sub-branch by its unique name and stores its id as organ_branch, so the
        // list opened next queries that empty store.
        for (com.google.gson.JsonElement row : api("usercenter/v1/branch/findJZBBranchList?pageNum=1&pageSize=1000", null)
                .getAsJsonObject("data").getAsJsonArray("list")) {
            if (name.equals(row.getAsJsonObject().get("name").getAsString())) {
                SharedPrefs.getInstance().putString("organ_branch", row.getAsJsonObject().get("id").getAsString());
            }
        }
        RewardPunishmentListActivity list = openList(startMain());
        waitFor(() -> list.findViewById(R.id.list_empty_view).getVisibility() == View.VISIBLE);
        // With no records, the empty view shows and the list itself is gone.
        assertEquals(View.GONE, list.findViewById(R.id.rl_list).getVisibility());
    }

    @Test
    public void addedRecordUploadsThePickedPhotoAndIsListed() throws Exception {
        loginAs("13800000001", "a12345678");
        RewardPunishmentListActivity list = openList(startMain());
        int before = rows(list, R.id.rl_list);
        tap(list, R.id.btn_add);
        AddRewardPunishmentInfoActivity add = openNext(list, AddRewardPunishmentInfoActivity.class);
        String name = uniqueName("张阿姨");
        type(add, R.id.et_reward_punishment_name, name);
        // Picking punishment here is what makes the saved type 2, checked at the server reply
        // below.
        tap(add, R.id.tv_type_punishment);
        type(add, R.id.et_reward_punishment_detail, "打碎花瓶");
        // The counter shows typed length over the 100 limit; the four-character detail gives
        // 4/100.
        assertEquals("4/100", ((TextView) add.findViewById(R.id.tv_detail_left_num)).getText().toString());
        // These are arbitrary bytes. They are compared after download to show that the upload
        // carried them intact.
        byte[] photo = "proof-photo-bytes".getBytes(StandardCharsets.UTF_8);
        pickPhotos(add, photo);
        tap(add, R.id.tv_save);
        // The form finishes only after a successful save, and the success toast is read after
        // that.
        waitFor(add::isFinishing);
        assertEquals("提交成功", toast());

        waitFor(() -> rows(list, R.id.rl_list) == before + 1);
        assertEquals(name + "\n打碎花瓶\n查看\n", texts(list(list, R.id.rl_list).getChildAt(0)));
        // Index 0 of the server's list is the newest record, which is the one just added.
        JsonObject saved = api("gx-belreria/v1/rewardPunishment/findRewardPunishmentListByCondition", null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(2, saved.get("type").getAsInt());
        JsonArray photos = saved.getAsJsonArray("photoList");
        assertEquals(1, photos.size());
        assertArrayEquals(photo, download(photos.get(0).getAsString()));
    }

    @Test
    public void detailShowsTheRecordAndPreviewsItsPhotos() throws Exception {
        loginAs("13800000001", "a12345678");
        String name = uniqueName("全勤奖");
        JsonObject record = record(name, 1, "本月全勤");
        JsonArray photos = new JsonArray();
        photos.add("http://localhost/files/a.jpg");
        photos.add("http://localhost/files/b.jpg");
        // Replaces record's empty photoList with two URLs, so the detail grid should show two
        // images.
        record.add("photoList", photos);
        api("gx-belreria/v1/rewardPunishment/saveRewardPunishment", record);

        RewardPunishmentListActivity list = openList(startMain());
        // Taps the row's view button, not the row itself, to open the detail.
        rowWith(list, R.id.rl_list, name).findViewById(R.id.tv_detail).performClick();
        RewardPunishmentInfoDetailActivity detail = openNext(list, RewardPunishmentInfoDetailActivity.class);
        assertEquals(name, text(detail, R.id.tv_reward_punishment_name));
        assertEquals("奖励", text(detail, R.id.tv_type));
        assertEquals("本月全勤", text(detail, R.id.tv_reward_punishment_detail));
        assertEquals(2, list(detail, R.id.add_reward_punishment_img_list).getChildCount());

        // Tapping the second image starts an ACTION_VIEW intent for exactly that photo's URL.
        list(detail, R.id.add_reward_punishment_img_list).getChildAt(1).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("http://localhost/files/b.jpg", preview.getDataString());
    }

    @Test
    public void theFormRefusesMissingFieldsAndCapsTheDetailAndPhotos() throws Exception {
        loginAs("13800000001", "a12345678");
        RewardPunishmentListActivity list = openList(startMain());
        tap(list, R.id.btn_add);
        AddRewardPunishmentInfoActivity add = openNext(list, AddRewardPunishmentInfoActivity.class);
        // Each refusal names the first missing field in order: name, type, detail, photos. Filling
        // one field moves the toast on to the next.
        assertSaveRefused(add, "奖惩信息名称不能为空");
        type(add, R.id.et_reward_punishment_name, "李阿姨");
        assertSaveRefused(add, "类型不能为空");
        tap(add, R.id.tv_type_reward);
        assertSaveRefused(add, "奖惩信息详情不能为空");
        StringBuilder longText = new StringBuilder();
        // Types 101 characters. The field keeps 100 and the counter reads 100/100.
        for (int i = 0; i < 101; i++) {
            longText.append('字');
        }
        type(add, R.id.et_reward_punishment_detail, longText.toString());
        assertEquals(100, ((TextView) add.findViewById(R.id.et_reward_punishment_detail)).getText().length());
        assertEquals("100/100", ((TextView) add.findViewById(R.id.tv_detail_left_num)).getText().toString());
        assertSaveRefused(add, "证明照片不能为空");

        // Three photos fill the grid: the add tile then refuses a fourth.
        pickPhotos(add, new byte[]{1}, new byte[]{2}, new byte[]{3});
        // The grid shows three photos plus the add tile, which now sits after them at index 3.
        assertEquals(4, rows(add, R.id.add_reward_punishment_img_list));
        // Clears earlier toasts, so toast() returns the one from the tap below.
        ShadowToast.reset();
        list(add, R.id.add_reward_punishment_img_list).getChildAt(3).performClick();
        assertEquals("最多只能上传3张照片", toast());
        assertFalse(add.isFinishing());
    }

    private static RewardPunishmentListActivity openList(MainActivity main) {
        tap(main, R.id.ll_home_reward_punishment);
        RewardPunishmentListActivity list = openNext(main, RewardPunishmentListActivity.class);
        // Either loaded rows or a visible empty view ends the wait.
        waitFor(() -> rows(list, R.id.rl_list) > 0
                || list.findViewById(R.id.list_empty_view).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Taps the grid's add tile, checks the picker it opens, and hands back files with the bytes
     * as the picker's result.
     */
    private static void pickPhotos(AddRewardPunishmentInfoActivity add, byte[]... photos) throws Exception {
        // Child 0 is the add tile only while no photo has been picked, so this helper is called
        // once, on an empty grid.
        list(add, R.id.add_reward_punishment_img_list).getChildAt(0).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // Checks the picker's config: images only and at most three picks, matching the form's
        // limit.
        assertEquals(PictureMimeType.ofImage(), PictureSelectionConfig.getInstance().chooseMode);
        assertEquals(3, PictureSelectionConfig.getInstance().maxSelectNum);
        List<LocalMedia> picked = new ArrayList<>();
        for (byte[] photo : photos) {
            picked.add(pickedImage(null, photo));
        }
        // The library's static listener receives the picked files as on return from the picker.
        // Idling the main looper lets the grid update before callers assert.
        PictureSelectionConfig.listener.onResult(picked);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Builds the save body with an empty photoList, which callers may replace.
     */
    private static JsonObject record(String name, int type, String details) {
        JsonObject record = new JsonObject();
        record.addProperty("rewardPunishmentName", name);
        record.addProperty("type", type);
        record.addProperty("rewardPunishmentDetails", details);
        record.add("photoList", new JsonArray());
        return record;
    }

    private static void save(String name, int type, String details) throws Exception {
        assertTrue(api("gx-belreria/v1/rewardPunishment/saveRewardPunishment", record(name, type, details))
                .get("success").getAsBoolean());
    }

    private static int iconOf(View row) {
        ImageView icon = row.findViewById(R.id.iv_reward_punishment_icon);
        // The icon is identified by the resource id its background drawable was created from.
        return shadowOf(icon.getBackground()).getCreatedFromResId();
    }
}
