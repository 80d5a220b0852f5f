/*
 * Runs the interview-room requests and reports each outcome to the attached RemoteInterviewView.
 * fetchRoomInfo sorts every answer into exactly one of three callbacks: error, no room, or the
 * room. closeRoom shows a toast, and whenever the server answered, asks the view to refresh so the
 * fetch runs again; a network failure shows a toast only.
 */
package lib.app.common.module.interview.presenter;

import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.InterViewInfoBean;

import java.util.HashMap;
import java.util.Map;

import app.util.ToastUtils;
import lib.app.common.module.interview.view.RemoteInterviewView;
import mvp.base.BasePresenter;

/**
 * 远程面试房间: the open room of the current user and closing it.
 */
public class RemoteInterviewPresenter extends BasePresenter<RemoteInterviewView> {

    public RemoteInterviewPresenter(RemoteInterviewView view) {
        attachView(view);
    }

    //查询当前用户的面试房间
    public void fetchRoomInfo() {
        HttpClient.get("gx-belreria/v1/interviewRoom/findRoomInfo", null, new ResponseCallback<BaseBean<InterViewInfoBean>>() {
            @Override
            public void onSuccess(BaseBean<InterViewInfoBean> bean) {
                // A failed business result counts as an error before the data is looked at, so
                // only a successful answer with null data means the user has no room.
                if (!bean.isSuccess()) {
                    view.onRoomError();
                } else if (bean.getData() == null) {
                    view.onNoRoom();
                } else {
                    view.showRoomInfo(bean.getData());
                }
            }

            @Override
            public void onFailure(Exception e) {
                view.onRoomError();
            }
        });
    }

    //结束面试，关闭房间
    public void closeRoom(String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        HttpClient.post("gx-belreria/v1/interviewRoom/closeRoom", params, new ResponseCallback<BaseBean<Object>>() {
            @Override
            public void onSuccess(BaseBean<Object> bean) {
                if (bean.isSuccess()) {
                    ToastUtils.show("面试已结束");
                } else {
                    ToastUtils.show(bean.getMessage());
                }
                // Runs whether or not the close succeeded, so the screen shows the server's
                // current state either way.
                view.refreshRoomInfo();
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("结束面试失败，请检查网络");
            }
        });
    }
}
