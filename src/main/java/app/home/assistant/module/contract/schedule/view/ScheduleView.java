package app.home.assistant.module.contract.schedule.view;

import com.teltevex.pandaassistant.bean.ScheduleListBean;

import java.util.List;

import mvp.base.BaseView;

/**
 * Schedule table: one row per housekeeper with the service periods of its contracts.
 */
public interface ScheduleView extends BaseView {
    void showLoading();

    void hideLoading();

    void onError(String msg);

    void showSchedules(List<ScheduleListBean> schedules);
}
