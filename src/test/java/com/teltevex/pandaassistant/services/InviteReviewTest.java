/*
 * Opens the detail menu's review invitation and checks the WeChat request it builds. A recording
 * wxApi replaces the share helper's, so the test inspects the request's scene, title, description
 * and page link.
 */
package com.teltevex.pandaassistant.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.contract.detail.ContractDetailActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail's menu shares the evaluation page of the contract's housekeeper to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteReviewTest extends ServicesTestSupport {

    @Test
    public void sharesTheEvaluationPageOfTheHousekeeper() throws Exception {
        loginAdmin();
        int housekeeperId = newHousekeeper("孙阿姨");
        int contractId = newContract("评价客户", housekeeperId, "孙阿姨", day(-5), day(30));
        ContractDetailActivity detail = openDetail(contractId);
        showSecondTab(detail);
        tap(detail, R.id.tv_modify_state);
        clickText(latestDialogView(), "邀请客户评价");
        // The menu item opens the share panel rather than sending anything.
        assertTrue(detail.shareHelper.isShowing());

        // WeChat is not installed here: the request the OpenSDK would hand over is kept instead.
        List<BaseReq> sent = new ArrayList<>();
        // The recording API must be set before the tap, since the request is built and sent when
        // WeChat is chosen.
        detail.shareHelper.wxApi = recordingWxApi(sent);
        tap(detail.shareHelper.findViewById(R.id.ll_wechat));
        waitFor(() -> !sent.isEmpty());

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The scene is a chat session, and the page link carries the housekeeper's id as refId,
        // not the contract's.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("邀请评价", req.message.title);
        assertTrue(req.message.description.contains("孙阿姨"));
        assertEquals("https://share.example/evaluate?refId=" + housekeeperId,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
