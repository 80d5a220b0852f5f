package com.teltevex.pandaassistant.bean.event;

/**
 * EventBus event: 退出登录. action 1 closes the main screen.
 */
public class LogoutEvent {

    public int action;

    public LogoutEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
