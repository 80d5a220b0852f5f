/*
 * Drives the housekeeper evaluations screen under Robolectric against the backend stub. Each test
 * makes a uniquely named housekeeper through the API, seeds comments where it needs them, opens
 * the screen by that name and checks the two adapters, the empty layouts and the rendered text.
 * The second test then swaps the share dialog's WeChat API for a recorder, so the invitation
 * request can be inspected instead of sent.
 */
package com.teltevex.pandaassistant.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.TalkListBean;
import com.teltevex.pandaassistant.module.domestic.evaluate.DomesticTalkActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A housekeeper's evaluations screen: teacher notes and customer evaluations in their own
 * sections, the empty hints, and the invitation that hands a link to WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationsTest extends EvaluationTestSupport {

    @Test
    public void teacherNotesAndCustomerEvaluationsShowInTheirOwnSections() throws Exception {
        String name = uniqueName("评姨");
        String id = newHousekeeper(name, uniquePhone());
        // Type 1 comments go to the teacher list and type 2 to the customer list. The last
        // argument holds warning ids, and the screen reports them back as names: "1,2" becomes the
        // two names asserted below.
        newComment(id, 1, "做饭好吃，很勤快", "1,2");
        newComment(id, 1, "第二次回访满意", "");
        newComment(id, 2, "阿姨很细心", "");

        DomesticTalkActivity talk = openEvaluations(name).get();
        waitFor(() -> talk.teacherTalkAdapter.getData().size() == 2 && talk.customerTalkAdapter.getData().size() == 1);
        List<TalkListBean.TalkListBeanItem> notes = talk.teacherTalkAdapter.getData();
        // The note saved second sits at index 0, so the newest note comes first.
        assertEquals("第二次回访满意", notes.get(0).getRemarkContent());
        assertEquals("做饭好吃，很勤快", notes.get(1).getRemarkContent());
        assertEquals("手脚不干净,脾气暴躁", notes.get(1).getWarnInfoNames());
        assertEquals("阿姨很细心", talk.customerTalkAdapter.getData().get(0).getRemarkContent());
        assertEquals(View.GONE, talk.teacherEmptyLayout.getVisibility());
        assertEquals(View.GONE, talk.customerEmptyLayout.getVisibility());

        // draw lays the views out so that texts can read the rendered rows. The indexOf order then
        // checks the teacher heading, its rows, the customer heading and its rows. On screen the
        // warnings are joined with 丶, while the bean joins them with a comma.
        draw();
        String shown = texts(talk.findViewById(R.id.recycle_talk_parent));
        assertTrue(shown.indexOf("老师备注") < shown.indexOf("张老师"));
        assertTrue(shown.indexOf("张老师") < shown.indexOf("客户评价"));
        assertTrue(shown.indexOf("客户评价") < shown.indexOf("阿姨很细心"));
        assertTrue(shown.contains("手脚不干净丶脾气暴躁"));
    }

    @Test
    public void emptySectionsShowTheirHintsAndTheInvitationSharesTheEvaluationPage() throws Exception {
        String name = uniqueName("新姨");
        String id = newHousekeeper(name, uniquePhone());
        DomesticTalkActivity talk = openEvaluations(name).get();
        // With nothing seeded, both empty layouts and both hints show.
        assertEquals(View.VISIBLE, talk.teacherEmptyLayout.getVisibility());
        assertEquals(View.VISIBLE, talk.customerEmptyLayout.getVisibility());
        assertTrue(shows(talk, "还没有评价，快去邀请客户评价吧"));
        assertTrue(shows(talk, "可添加老师评价，家政员跟进记录，家政员情况描述等备注信息"));

        List<BaseReq> sent = new ArrayList<>();
        tap(talk.findViewById(R.id.tv_invite_other_peple));
        assertTrue(talk.shareHelper.isShowing());
        // The recorder is installed once the dialog is open and before the WeChat button is
        // tapped, so the request lands in sent.
        talk.shareHelper.wxApi = recordingWxApi(sent);
        tap(talk.shareHelper.findViewById(R.id.ll_wechat));
        waitFor(() -> !sent.isEmpty());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("邀请评价", req.message.title);
        assertTrue(req.message.description.contains(name));
        // The shared link carries the housekeeper id as refId, and the dialog is gone once the
        // request has been handed over.
        assertEquals("https://share.example/evaluate?refId=" + id, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertFalse(talk.shareHelper.isShowing());
    }
}
