/*
 * Exercises the remote interview screen reached from the home tab, with the WeChat API replaced by
 * a recorder that captures mini program launch requests. Rooms are opened and entered by calling
 * stub endpoints directly, standing in for the mini program. The screen is refreshed by pausing
 * and resuming its controller. loginWithoutRoom has to run first, so each test starts with no open
 * room for the account.
 */
package com.teltevex.pandaassistant.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.module.interview.view.RemoteInterviewActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.data.SharedPrefs;

/**
 * The remote interview room: the WeChat mini program it launches with the session, the room and
 * its places once the mini program has opened one, and ending it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteInterviewTest extends EvaluationTestSupport {

    @Test
    public void roomIsCreatedInTheMiniProgramShownWithItsPlacesAndEnded() throws Exception {
        // Starts from the no-room state, so the button reads as creating a room.
        loginWithoutRoom();
        MainActivity main = startMain();
        tap(homeTab(main).getView().findViewById(R.id.ll_home_video_interview));
        ActivityController<RemoteInterviewActivity> controller = nextScreen(main, RemoteInterviewActivity.class);
        RemoteInterviewActivity room = controller.get();
        waitFor(() -> room.tvNoRoom.getVisibility() == View.VISIBLE);
        assertEquals("创建面试房间", room.tvCreditHouser.getText().toString());

        List<BaseReq> sent = new ArrayList<>();
        room.wxApi = recordingWxApi(sent);
        tap(room.tvCreditHouser);
        WXLaunchMiniProgram.Req launch = (WXLaunchMiniProgram.Req) sent.get(0);
        // Prefixing a scheme and host lets Uri split the mini program path from its query
        // parameters.
        Uri path = Uri.parse("app://x/" + launch.path);
        assertEquals("/pages/alone/loginCreat/index", path.getPath());
        SharedPrefs prefs = SharedPrefs.getInstance();
        assertEquals(prefs.getString("token"), path.getQueryParameter("token"));
        assertEquals("2", path.getQueryParameter("actor"));
        assertEquals("JZ0001", path.getQueryParameter("organ"));
        assertEquals("102", path.getQueryParameter("branch"));
        assertEquals("app", path.getQueryParameter("channel"));
        assertEquals("13800000002", path.getQueryParameter("phone"));
        assertEquals("1", path.getQueryParameter("telnet"));
        // With no room open, the launch omits roomId, so the mini program creates one.
        assertEquals(null, path.getQueryParameter("roomId"));

        // The mini program, holding the session it was handed, opens a room; one invitee enters.
        String roomId = api("stub/interviewRoom/createRoom?totalNum=4", new JsonObject())
                .getAsJsonObject("data").get("roomId").getAsString();
        api("stub/interviewRoom/enterRoom?roomId=" + roomId, new JsonObject());
        // The screen queries the room again on resume, which is how it picks up a room opened
        // outside it.
        controller.pause().resume();
        waitFor(() -> room.llRoomLayout.getVisibility() == View.VISIBLE);
        assertEquals(roomId, room.tvRoomNumber.getText().toString());
        // One person has entered out of a totalNum of 4.
        assertEquals("1 / 4", room.tvRoomPeopelNumber.getText().toString());
        assertEquals("进入房间", room.tvCreditHouser.getText().toString());
        tap(room.tvCreditHouser);
        // With a room open, the launch path ends with the roomId after telnet and phone, so the
        // mini program enters that room.
        assertTrue(((WXLaunchMiniProgram.Req) sent.get(1)).path.endsWith("&telnet=1&phone=13800000002&roomId=" + roomId));

        tap(room.tvEndInterview);
        confirm();
        waitFor(() -> room.tvNoRoom.getVisibility() == View.VISIBLE);
        // After confirmation the room is closed, the screen returns to the no-room state, and the
        // stub refuses entry from then on.
        assertEquals("面试已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, room.tvEndInterview.getVisibility());
        assertEquals("创建面试房间", room.tvCreditHouser.getText().toString());
        assertFalse(api("stub/interviewRoom/enterRoom?roomId=" + roomId, new JsonObject()).get("success").getAsBoolean());
    }

    @Test
    public void fullRoomTakesNoMoreAndALostSessionShowsNoRoom() throws Exception {
        loginWithoutRoom();
        // A room of one: the first entry succeeds and the second is refused with the full-room
        // message.
        String roomId = api("stub/interviewRoom/createRoom?totalNum=1", new JsonObject())
                .getAsJsonObject("data").get("roomId").getAsString();
        assertTrue(api("stub/interviewRoom/enterRoom?roomId=" + roomId, new JsonObject()).get("success").getAsBoolean());
        JsonObject full = api("stub/interviewRoom/enterRoom?roomId=" + roomId, new JsonObject());
        assertEquals("房间人数已满", full.get("message").getAsString());

        MainActivity main = startMain();
        tap(homeTab(main).getView().findViewById(R.id.ll_home_video_interview));
        ActivityController<RemoteInterviewActivity> controller = nextScreen(main, RemoteInterviewActivity.class);
        RemoteInterviewActivity room = controller.get();
        // The screen shows the full room as 1 / 1.
        waitFor(() -> "1 / 1".equals(room.tvRoomPeopelNumber.getText().toString()));

        // An unknown token makes the next room query fail, and the screen falls back to the
        // no-room state with the end button hidden.
        SharedPrefs.getInstance().putString("token", "expired");
        controller.pause().resume();
        waitFor(() -> room.tvNoRoom.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, room.llRoomLayout.getVisibility());
        assertEquals(View.GONE, room.tvEndInterview.getVisibility());
    }

    /** The staff account of store 102, its room from an earlier test closed. */
    static void loginWithoutRoom() throws Exception {
        // findRoomInfo returns JSON null data when no room is open; otherwise that room is closed,
        // so the following test sees tvNoRoom.
        loginAs("13800000002", "a12345678");
        JsonObject open = api("gx-belreria/v1/interviewRoom/findRoomInfo", null);
        if (!open.get("data").isJsonNull()) {
            api("gx-belreria/v1/interviewRoom/closeRoom?roomId=" + open.getAsJsonObject("data").get("roomId").getAsString(), new JsonObject());
        }
    }
}
