/*
 * Receives the home presenter's three results; each method is called only after isSuccess is true,
 * with the reply's data passed on unchanged.
 */
package app.home.view;

import com.teltevex.pandaassistant.bean.HomeLatestDataBean;
import com.teltevex.pandaassistant.bean.HomeLatestMsgDataBean;

import mvp.base.BaseView;

public interface HomeView extends BaseView {

    /**
     * 显示首页最新的统计数据
     */
    void showLatestData(HomeLatestDataBean data);

    /**
     * 显示待办、消息列表
     */
    void showLatestMsg(HomeLatestMsgDataBean data);

    /**
     * 判断当前用户所在租户是否是山东租户
     */
    void showIsShanDong(Integer data);
}
