/*
 * Files a complaint about the contract's housekeeper from the detail's second tab, then reads it
 * back from the stub's comment endpoint. Before that it checks that the menu's cancel button
 * closes the menu without starting any screen.
 */
package com.teltevex.pandaassistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.complaint.AddComplaintActivity;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A complaint about the contract's housekeeper, from the detail's second tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends ServicesTestSupport {

    @Test
    public void tagsAndRemarkAreSavedForTheHousekeeper() throws Exception {
        loginAdmin();
        int housekeeperId = newHousekeeper("钱阿姨");
        int contractId = newContract("投诉客户", housekeeperId, "钱阿姨", day(-5), day(30));
        ContractDetailActivity detail = openDetail(contractId);
        // User info must be loaded first; the saved complaint carries a user name, which is
        // checked at the end.
        waitFor(ServicesTestSupport::userInfoLoaded);
        showSecondTab(detail);
        // 取消 only closes the menu.
        tap(detail, R.id.tv_modify_state);
        // tv_cancle is the layout's own id.
        tap(latestDialogView().findViewById(R.id.tv_cancle));
        assertFalse(detail.actionPopup.isShowing());
        // peekNextStartedActivity leaves the queue untouched; null means cancel started nothing.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        tap(detail, R.id.tv_modify_state);
        clickText(latestDialogView(), "添加投诉");
        AddComplaintActivity complaint = openNext(detail, AddComplaintActivity.class);

        // The tags are the base-info complaint enums, under one title.
        assertEquals(1, complaint.mBlockSb.getChildCount());
        // Two tags are tapped in order, and the saved text joins them with a comma in that order.
        clickText(complaint.mBlockSb, "服务态度差");
        clickText(complaint.mBlockSb, "工作不认真");
        ((EditText) complaint.findViewById(R.id.ev_marks)).setText("多次迟到");
        tap(complaint, R.id.sure_action);
        waitFor(complaint::isFinishing);
        assertEquals("投诉已成功", ShadowToast.getTextOfLatestToast());

        // The query is filtered by this test's newly made housekeeper, type 1, first page of ten,
        // so the first list entry is this complaint.
        JsonObject saved = data("gx-belreria/v1/commentInfo/findBelreRiaCommentByCondition",
                map("belreRiaId", housekeeperId, "type", 1, "pageNum", 1, "pageSize", 10))
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("服务态度差,工作不认真", saved.get("complainInfo").getAsString());
        assertEquals("多次迟到", saved.get("remarkContent").getAsString());
        // sourceId ties the complaint to the contract.
        assertEquals(contractId, saved.get("sourceId").getAsInt());
        assertEquals(2, saved.get("evaluateFlag").getAsInt());
        assertTrue(saved.get("userName").getAsString().length() > 0);
    }
}
