/*
 * Fetches one page of the schedule list and hands it to the attached ScheduleView, showing the
 * loading state while the request runs and turning a transport failure or a refused reply into an
 * onError message.
 */
package app.home.assistant.module.contract.schedule.presenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.ScheduleListBean;

import java.util.List;

import app.home.assistant.module.contract.schedule.view.ScheduleView;
import com.assistant.app.net.http.HttpClient;
import com.assistant.app.net.http.ResponseCallback;
import mvp.base.BasePresenter;

/**
 * 排班表：按页获取家政员的服务时间段
 */
public class SchedulePresenter extends BasePresenter<ScheduleView> {

    public static final String SCHEDULE_URL = "gx-belreria/v1/contract/findScheduleList";

    public SchedulePresenter(ScheduleView view) {
        attachView(view);
    }

    public void getScheduleList(int pageNum) {
        mView.showLoading();
        // The page number goes in the query while the page size is fixed at 20, so every call asks
        // for at most 20 rows whatever the page.
        HttpClient.get(SCHEDULE_URL + "?pageNum=" + pageNum + "&pageSize=20", null, new ResponseCallback<BaseBean<List<ScheduleListBean>>>() {
            @Override
            public void onFailure(Exception e) {
                mView.hideLoading();
                mView.onError("获取排班表失败");
            }

            @Override
            public void onSuccess(BaseBean<List<ScheduleListBean>> response) {
                // showSchedules hides the loading itself.
                if (response.isSuccess()) {
                    mView.showSchedules(response.getData());
                } else {
                    // A refused reply shows the server's own message instead of the fixed failure
                    // text, after loading is hidden.
                    mView.hideLoading();
                    mView.onError(response.getMessage());
                }
            }
        });
    }
}
