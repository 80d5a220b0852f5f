/*
 * Shows the state of a remote interview room and lets the user create or enter it through a WeChat
 * mini program, or close it. On each resume the activity asks the presenter for room info, and the
 * presenter answers through showRoomInfo, onNoRoom or onRoomError. These callbacks either fill the
 * room layout and cache the info in interViewInfo, or clear both through resetRoomView. On a
 * click, the cached interViewInfo decides whether the mini program path carries a roomId and
 * whether closing the room has an id to send.
 */
package com.teltevex.pandaassistant.module.interview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.stetho.common.LogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.InterViewInfoBean;

import app.data.SharedPrefs;
import lib.app.common.module.interview.presenter.RemoteInterviewPresenter;
import lib.app.common.module.interview.view.RemoteInterviewView;
import support.kit.app.component.wechat.ImmersiveHelper;
import com.assistant.app.net.http.HttpClient;
import app.util.DialogUtil;
import uniform.custom.utils.StatusBarUtils;

import uniform.custom.activity.BaseMVPActivity;

/**
 * 远程面访界面
 */
@SuppressLint("NonConstantResourceId")
public class RemoteInterviewActivity extends BaseMVPActivity<RemoteInterviewPresenter> implements RemoteInterviewView {


    @BindView(R.id.tv_end_interview)
    public TextView tvEndInterview;
    @BindView(R.id.tv_no_room)
    public TextView tvNoRoom;
    @BindView(R.id.tv_room_number)
    public TextView tvRoomNumber;
    @BindView(R.id.ll_room_number)
    public LinearLayoutCompat llRoomNumber;
    @BindView(R.id.ll_room_layout)
    public LinearLayoutCompat llRoomLayout;
    @BindView(R.id.tv_room_peopel_number)
    public TextView tvRoomPeopelNumber;
    @BindView(R.id.ll_room_peopel_number)
    public LinearLayoutCompat llRoomPeopelNumber;
    @BindView(R.id.tv_credit_houser)
    public TextView tvCreditHouser;

    /**
     * Last room info passed to showRoomInfo, or null after resetRoomView; a null value or an id of
     * 0 counts as no room.
     */
    public InterViewInfoBean interViewInfo;

    /**
     * WeChat API handle created in initView and used for every mini program launch, so the click
     * handling depends on initView having run first.
     */
    public IWXAPI wxApi;

    /**
     * Opens this screen with an explicit intent and no extras; the room state is fetched in
     * onResume rather than passed in.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, RemoteInterviewActivity.class);
        context.startActivity(starter);
    }

    @Override
    public Object getLayoutId() {
        return R.layout.activity_remote_interview;
    }

    @Override
    public void initView(Intent savedInstanceState) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitleBar("远程面试", true);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    }

    @Override
    public RemoteInterviewPresenter createPresenter() {
        return new RemoteInterviewPresenter(this);
    }

    @OnClick({R.id.tv_credit_houser, R.id.tv_end_interview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_credit_houser://进入房间
                // The page path carries the current session values from HttpClient plus the stored
                // user phone, with telnet fixed at 1; with no room it ends at the phone value,
                // otherwise "&roomId=" and the room id are appended.
                String targetUrl = "pages/alone/loginCreat/index?actor=" + HttpClient.getActor()
                        + "&token=" + HttpClient.getToken()
                        + "&organ=" + HttpClient.getOrgan()
                        + "&channel=" + HttpClient.getChannel()
                        + "&branch=" + HttpClient.getBranch()
                        + "&telnet=" + "1"
                        + "&phone=" + SharedPrefs.getInstance().getString("user_phone");
                // Same emptiness test as showRoomInfo, so the path chosen here matches the label
                // that method put on the button.
                if (interViewInfo == null || interViewInfo.getId() == 0) {
                    //新建一个房间
                    LogUtil.e("显示为创建房间");
                    ImmersiveHelper.launchMiniProgram(wxApi, "YOUR_MINI_PROGRAM_ID", targetUrl, 0);
                } else {
                    //已经创建房间号了
                    LogUtil.e("显示已经创建房间 &roomId=" + interViewInfo.getRoomId());
                    ImmersiveHelper.launchMiniProgram(wxApi, "YOUR_MINI_PROGRAM_ID", targetUrl + "&roomId=" + interViewInfo.getRoomId(), 0);
                }
                break;
            case R.id.tv_end_interview:
                //结束面试
                DialogUtil.showConfirmDialog(this, "提示", "结束后，将关闭房间；当前房间号将会失效，房间内的人将会被退出，是否结束？", "确认", true, new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Nothing is sent when no room info is cached; the end button is made
                        // visible only by showRoomInfo with a non-empty room.
                        if (interViewInfo != null)
                            presenter.closeRoom(interViewInfo.getRoomId());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
        }
    }

    /**
     * Lets the presenter trigger a fresh fetch, whose result comes back through showRoomInfo,
     * onNoRoom or onRoomError.
     */
    @Override
    public void refreshRoomInfo() {
        presenter.fetchRoomInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume keeps the view current when the user comes back from the mini
        // program or another screen.
        presenter.fetchRoomInfo();
    }

    /**
     * A failed fetch is shown exactly like having no room.
     */
    @Override
    public void onRoomError() {
        resetRoomView();
    }

    @Override
    public void onNoRoom() {
        resetRoomView();
    }

    /**
     * Returns the screen to the no-room state and drops the cached info, so the next click takes
     * the room creation path.
     */
    public final void resetRoomView() {
        interViewInfo = null;
        tvNoRoom.setVisibility(View.VISIBLE);
        llRoomLayout.setVisibility(View.GONE);
        tvEndInterview.setVisibility(View.GONE);
        tvCreditHouser.setText("创建面试房间");

    }

    @Override
    public void showRoomInfo(InterViewInfoBean info) {
        // The info is stored before the check, so a null or id-0 result is cleared again by
        // resetRoomView.
        interViewInfo = info;
        if (info == null || info.getId() == 0) {
            resetRoomView();
            return;
        }
        tvNoRoom.setVisibility(View.GONE);
        llRoomLayout.setVisibility(View.VISIBLE);
        tvEndInterview.setVisibility(View.VISIBLE);
        tvRoomNumber.setText(info.getRoomId());
        // Shown as current over total, for example curNum 2 and totalNum 5 give "2 / 5".
        tvRoomPeopelNumber.setText(info.getCurNum() + " / " + info.getTotalNum());
        tvCreditHouser.setText("进入房间");
    }
}
