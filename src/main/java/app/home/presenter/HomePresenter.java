/*
 * Loads the home screen's tenant flag, statistics and message list through HomeDataModel and
 * forwards each successful payload to the matching HomeView method. The three loads are
 * independent and share only the model. Unlike the password presenter, success is judged by
 * isSuccess alone, with no code check and no loading indicator. Every failure or server rejection
 * becomes a toast rather than a view call.
 */
package app.home.presenter;

import com.teltevex.pandaassistant.bean.BaseBean;
import com.teltevex.pandaassistant.bean.HomeLatestDataBean;
import com.teltevex.pandaassistant.bean.HomeLatestMsgDataBean;

import app.home.model.HomeDataModel;
import app.home.view.HomeView;

import com.assistant.app.net.http.ResponseCallback;
import app.util.ToastUtils;

import mvp.base.BasePresenter;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Built at field initialisation, so it exists before any load method is called.
     */
    public HomeDataModel homeModel = new HomeDataModel();

    /**
     * 判断当前用户所在租户是否是山东租户
     */
    public void checkIsShanDong(){
        homeModel.requestIsShanDongSaas(new ResponseCallback<BaseBean<Integer>>() {
            @Override
            public void onFailure(Exception e) {
                // Shows a fixed text; the exception itself is not used.
                ToastUtils.show("判断当前用户所在租户是否是山东租户失败");
            }

            @Override
            public void onSuccess(BaseBean<Integer> baseBeanBaseBean) {
                // The payload from getData goes to the view as is. On a rejected reply the server
                // message is toasted and the view is left unchanged.
                if (baseBeanBaseBean.isSuccess()){
                    view.showIsShanDong(baseBeanBaseBean.getData());
                }else{
                    ToastUtils.show(baseBeanBaseBean.getMessage());
                }
            }
        });
    }

    /**
     * 加载首页最新的统计数据
     */
    public void loadLatestData(){
        homeModel.requestLatestData(new ResponseCallback<BaseBean<HomeLatestDataBean>>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("获取最新统计数据失败");
            }

            @Override
            public void onSuccess(BaseBean<HomeLatestDataBean> baseBeanBaseBean) {
                if (baseBeanBaseBean.isSuccess()){
                    view.showLatestData(baseBeanBaseBean.getData());
                }else{
                    ToastUtils.show(baseBeanBaseBean.getMessage());
                }
            }
        });
    }

    /**
     * 加载待办、消息列表
     */
    public void loadLatestMsg(){
        homeModel.requestLatestMsg(new ResponseCallback<BaseBean<HomeLatestMsgDataBean>>() {
            @Override
            public void onFailure(Exception e) {
                ToastUtils.show("获取待办、消息区域数据失败");
            }

            @Override
            public void onSuccess(BaseBean<HomeLatestMsgDataBean> baseBeanBaseBean) {
                if (baseBeanBaseBean.isSuccess()){
                    view.showLatestMsg(baseBeanBaseBean.getData());
                }else{
                    ToastUtils.show(baseBeanBaseBean.getMessage());
                }
            }
        });
    }

}
