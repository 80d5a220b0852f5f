package lib.app.common.module.interview.view;

import com.teltevex.pandaassistant.bean.InterViewInfoBean;

import mvp.base.BaseView;

/**
 * 远程面试: the room of the current user, or none.
 */
public interface RemoteInterviewView extends BaseView {

    void showRoomInfo(InterViewInfoBean info);

    void onNoRoom();

    void onRoomError();

    /**
     * The room changed on the server (e.g. it was closed): ask for it again.
     */
    void refreshRoomInfo();
}
