/*
 * Tests the door-service certificate list against the stub. Applying for ticked housekeepers moves
 * them from the not-applied tab to the applied tab, and returned ones can be applied for again. An
 * issued certificate opens a dialog showing its number, and the applied tab shares a study link to
 * WeChat. A repeat application is refused with a toast, and the list loads 20 rows a page.
 * Housekeepers get unique names and phones. The helpers at the end open the screen, read a row's
 * status, and apply and count directly at the stub.
 */
package com.teltevex.pandaassistant.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.alvetix.list.ApplyAlveTixListActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Door-service certificates: the three tabs, applying for the ticked housekeepers, the issued
 * certificate, the study link, refusals and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorCertificateTest extends EvaluationTestSupport {

    @Test
    public void applyingForTheTickedHousekeepersMovesThemToTheAppliedTab() throws Exception {
        // Unique names let rows be found by name in a list that may also hold housekeepers from
        // other tests.
        String ticked = uniqueName("证姨");
        String other = uniqueName("证姨");
        String tickedId = newHousekeeper(ticked, uniquePhone());
        newHousekeeper(other, uniquePhone());

        ApplyAlveTixListActivity list = openCertificates();
        waitFor(() -> row(list.mListRv, ticked) != null && row(list.mListRv, other) != null);
        // The apply button is enabled only while a row is ticked. Ticking one row turns it on.
        assertFalse(list.mSaveTv.isEnabled());
        tap(row(list.mListRv, ticked).findViewById(R.id.iv_select_icon));
        assertTrue(list.mSaveTv.isEnabled());
        tap(list.mSaveTv);
        // The apply has to be confirmed before the request goes out.
        confirm();

        // After applying, the list switches to tab status 2, the applied tab. There the ticked
        // housekeeper shows 申请中 and the other is absent. The button becomes the share button, with
        // its tip shown.
        waitFor(() -> "申请中".equals(status(list.mListRv, ticked)));
        assertEquals(2, list.tabStatus);
        assertNull(row(list.mListRv, other));
        assertEquals("分享学习链接", list.mSaveTv.getText().toString());
        assertEquals(View.VISIBLE, list.mShareTip.getVisibility());

        // A certificate that moves on to status 3 no longer shows the 申请中 its row had.
        stub.db.where("certificate", c -> Db.str(c, "belreriaId").equals(tickedId)).get(0).addProperty("certificateStatus", 3);
        pull(list.mRefresh);
        waitForReplies();
        draw();
        assertEquals("", status(list.mListRv, ticked));

        // Back on the not-applied tab, only the untouched housekeeper is listed.
        tap(list.mNotAppliedATSv);
        waitFor(() -> row(list.mListRv, other) != null);
        assertNull(row(list.mListRv, ticked));
    }

    @Test
    public void returnedOnesAreAppliedForAgainAndAnIssuedCertificateOpensWithItsNumber() throws Exception {
        String returned = uniqueName("退姨");
        String issued = uniqueName("发姨");
        String returnedId = newHousekeeper(returned, uniquePhone());
        String issuedId = newHousekeeper(issued, uniquePhone());
        // Both housekeepers are applied for at the stub. One audit then refuses and one passes,
        // giving a returned and an issued housekeeper before the screen opens.
        apply(returnedId, issuedId);
        api("stub/certificate/audit?pass=false&id=" + returnedId, new JsonObject());
        api("stub/certificate/audit?pass=true&id=" + issuedId, new JsonObject());

        ApplyAlveTixListActivity list = openCertificates();
        // The returned tab lists only the returned housekeeper. Ticking and applying again moves
        // it to the applied tab with 申请中.
        tap(list.mRejectedATSv);
        waitFor(() -> row(list.mListRv, returned) != null);
        assertNull(row(list.mListRv, issued));
        tap(row(list.mListRv, returned).findViewById(R.id.iv_select_icon));
        tap(list.mSaveTv);
        confirm();
        waitFor(() -> "申请中".equals(status(list.mListRv, returned)));

        // The issued housekeeper is marked 已发证. Tapping its row shows the dialog held in
        // itemOperator with the name, the 1985-06-15 birthday every test housekeeper gets, and
        // SMZJZ0001 followed by its id.
        View issuedRow = row(list.mListRv, issued);
        assertEquals("已发证", ((TextView) issuedRow.findViewById(R.id.door_pass_status)).getText().toString());
        tap(issuedRow);
        Dialog certificate = list.itemOperator;
        assertTrue(certificate.isShowing());
        assertEquals(issued, ((TextView) certificate.findViewById(R.id.name)).getText().toString());
        assertEquals("1985-06-15", ((TextView) certificate.findViewById(R.id.birthday)).getText().toString());
        assertEquals("证书编号：SMZJZ0001" + issuedId, ((TextView) certificate.findViewById(R.id.certificate_no)).getText().toString());
        tap(certificate.findViewById(R.id.close));

        // Tapping a row that is still being applied for shows no certificate dialog.
        tap(row(list.mListRv, returned));
        assertFalse(list.itemOperator.isShowing());
        List<BaseReq> sent = new ArrayList<>();
        // On the applied tab, the button opens shareHelper. Its WeChat row sends the study link
        // with a fixed title and description, and the swapped-in wxApi records the request.
        tap(list.mSaveTv);
        assertTrue(list.shareHelper.isShowing());
        list.shareHelper.wxApi = recordingWxApi(sent);
        tap(list.shareHelper.findViewById(R.id.ll_wechat));
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals("https://study.example/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("学习领取居家上门服务证", req.message.title);
        assertEquals("安家家政服务有限公司邀请您学习领取居家上门服务证，点击进入", req.message.description);
    }

    @Test
    public void applyingForOneAlreadyAppliedIsRefusedAndTheListPagesTwentyAtATime() throws Exception {
        // Tops the not-applied count up to at least 20 so the first page is full and load-more is
        // on. total is read after the late one is added and can pass 20, so the second page should
        // bring the list to min(total, 40).
        while (notApplied() < 20) {
            newHousekeeper(uniqueName("页姨"), uniquePhone());
        }
        String late = uniqueName("迟姨");
        String lateId = newHousekeeper(late, uniquePhone());
        int total = notApplied();

        ApplyAlveTixListActivity list = openCertificates();
        waitFor(() -> list.adapter.getData().size() == 20);
        assertTrue(list.adapter.getLoadMoreModule().isEnableLoadMore());
        // A row on the first page is ticked before the second page arrives, to show that the tick
        // survives the new page.
        tap(list.mListRv.getChildAt(0).findViewById(R.id.iv_select_icon));
        list.mListRv.scrollToPosition(list.adapter.getItemCount() - 1);
        waitFor(() -> {
            draw();
            return list.adapter.getData().size() == Math.min(total, 40);
        });
        // pageIndex reads 2 once the second page has been fetched.
        assertEquals(2, list.pageIndex);
        // The row ticked before the next page came is still ticked, so applying stays possible.
        assertTrue(list.mSaveTv.isEnabled());
        list.mListRv.scrollToPosition(0);
        draw();
        // Unticking that same row leaves no row ticked, so the button turns off again.
        tap(list.mListRv.getChildAt(0).findViewById(R.id.iv_select_icon));
        assertFalse(list.mSaveTv.isEnabled());

        // The late one is applied for behind the screen's back, so the screen still offers it.
        // Applying from the screen then gets the stub's refusal toast, and the tab stays at status
        // 1.
        apply(lateId);
        list.mListRv.scrollToPosition(0);
        waitFor(() -> row(list.mListRv, late) != null);
        tap(row(list.mListRv, late).findViewById(R.id.iv_select_icon));
        tap(list.mSaveTv);
        confirm();
        // The loading dialog of the apply request must close before the toast is read.
        awaitReply();
        assertEquals(late + "已申请上门证，请勿重复申请", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.tabStatus);
    }

    /** From the main screen's home tab, the door-pass tile, once the first tab has loaded. */
    static ApplyAlveTixListActivity openCertificates() {
        // The tile is tapped only after homeTab has seen the door-pass state. The list wait
        // accepts either rows or the empty view, so a tab with no housekeepers still counts as
        // loaded.
        MainActivity main = startMain();
        tap(homeTab(main).getView().findViewById(R.id.ll_home_door_pass));
        ApplyAlveTixListActivity list = openNext(main, ApplyAlveTixListActivity.class);
        waitFor(() -> list.adapter.getData().size() > 0 || list.listEmptyView.getVisibility() == View.VISIBLE);
        return list;
    }

    /** The certificate state a row of the list shows; null without such a row. */
    static String status(RecyclerView list, String name) {
        View row = row(list, name);
        // Null when no row has that name; otherwise the text of its status view, which can be
        // empty.
        return row == null ? null : ((TextView) row.findViewById(R.id.door_pass_status)).getText().toString();
    }

    /** Applies for the housekeepers at the stub, as the list's button does. */
    static void apply(String... ids) throws IOException {
        // The ids are sent as a JSON array of numbers, so each must parse as an int. A non-numeric
        // id throws NumberFormatException.
        JsonArray body = new JsonArray();
        for (String id : ids) {
            body.add(Integer.parseInt(id));
        }
        assertNotNull(api("gx-belreria/v1/belreriaInfo/requestCertificate", body).get("success"));
    }

    static int notApplied() throws IOException {
        // Counts status 0 with an empty name-or-phone filter, the same set the not-applied tab
        // shows.
        return count(0, "");
    }

    /** How many housekeepers of the company have this certificate status and match the text. */
    static int count(int status, String nameOrPhone) throws IOException {
        JsonObject filter = new JsonObject();
        JsonArray statuses = new JsonArray();
        statuses.add(status);
        filter.add("certificateStatusList", statuses);
        filter.addProperty("nameOrphone", nameOrPhone);
        // A page size of 1 keeps the reply small, since only the total in data is read.
        return api("gx-belreria/v1/belreriaInfo/queryListByConditionCertificate?pageNum=1&pageSize=1", filter)
                .getAsJsonObject("data").get("total").getAsInt();
    }
}
