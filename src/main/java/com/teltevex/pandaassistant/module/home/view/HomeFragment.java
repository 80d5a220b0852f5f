/*
 * Home dashboard showing the organisation name and three counters for housekeepers, customers and
 * contracts, which can switch between overall, today, week and month figures. It also shows to-do
 * and message summaries and a grid of entries that open web pages or screens, several of them
 * gated by user permission flags. initView registers with EventBus and calls updateHomeTitle,
 * which asks the presenter for dashboard data and a status flag. The answers arrive in
 * showLatestData and showIsShanDong and are kept in latestData and alveTixStatus for later taps.
 * Message summaries load on every resume and on a type-2 RefreshHomeData event, arriving in
 * showLatestMsg.
 */
package com.teltevex.pandaassistant.module.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HomeLatestDataBean;
import com.teltevex.pandaassistant.bean.HomeLatestMsgDataBean;
import com.teltevex.pandaassistant.bean.UserPermissionsBean;
import com.teltevex.pandaassistant.bean.event.RefreshHomeData;
import com.teltevex.pandaassistant.module.contract.list.view.ContractListActivity;
import com.teltevex.pandaassistant.module.contract.scheduletable.view.ScheduleH5TableActivity;
import com.teltevex.pandaassistant.module.contract.webview.BaseWebviewActivity;
import com.teltevex.pandaassistant.module.contract.webview.InsuranceWebActivity;
import com.teltevex.pandaassistant.module.alvetix.list.ApplyAlveTixListActivity;
import com.teltevex.pandaassistant.module.housekeeper.add.AddHouseKeeperActivity;
import com.teltevex.pandaassistant.module.interview.view.RemoteInterviewActivity;
import com.teltevex.pandaassistant.module.main.view.MainActivity;
import com.teltevex.pandaassistant.module.rewardpunishment.list.RewardPunishmentListActivity;
import com.teltevex.pandaassistant.module.widget.AutoTopNumberTextView;
import com.teltevex.pandaassistant.module.widget.CustomHomeMenuOneView;

import app.data.AppData;
import app.data.SharedPrefs;
import app.home.presenter.HomePresenter;
import app.home.view.HomeView;

import app.util.DensityUtils;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import mvp.base.ui.BaseMvpFragment;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView {

    @BindView(R.id.tv_home_title)
    public TextView mHomeTitleTv;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mRefreshSrl;
    @BindView(R.id.tv_today)
    public TextView mTodayTv;
    @BindView(R.id.tv_this_week)
    public TextView mThisWeekTv;
    @BindView(R.id.tv_this_month)
    public TextView mThisMonthTv;
    @BindView(R.id.atv_house_keeper_number)
    public AutoTopNumberTextView mHouseKeeperNumberTv;
    @BindView(R.id.atv_customer_number)
    public AutoTopNumberTextView mCustomerNumberTv;
    @BindView(R.id.atv_contract_number)
    public AutoTopNumberTextView mContractNumberTv;
    @BindView(R.id.custom_home_menu_one_upcoming)
    public CustomHomeMenuOneView mUpComingView;
    @BindView(R.id.custom_home_menu_one_message)
    public CustomHomeMenuOneView mMessageView;
    @BindView(R.id.iv_message)
    public ImageView mMessageRedIv;

    /**
     * Last bean from showLatestData, and null until the first load. While it is null, tab taps
     * only restyle the tabs.
     */
    public HomeLatestDataBean latestData;
    /**
     * Read by the door-pass entry. While it is null, that entry does nothing even when the
     * permission is granted.
     */
    public Integer alveTixStatus;

    @Override
    public void showIsShanDong(Integer status) {
        // A null status keeps the previous value instead of clearing it.
        if (status != null) {
            alveTixStatus = status;
        }
    }

    /**
     * Shows the bean's overall totals, not any period's figures, whichever tab is highlighted at
     * the time.
     */
    @Override
    public void showLatestData(HomeLatestDataBean bean) {
        // Stops the swipe spinner; this callback is the only place in this class that does so.
        mRefreshSrl.setRefreshing(false);
        // Kept so that tab taps can switch between the day, week and month figures without another
        // request.
        this.latestData = bean;

        // 家政员数量 客户数量 合同数量
        mHouseKeeperNumberTv.setTopNum(bean.getBelreriaCount() + "");
        mCustomerNumberTv.setTopNum(bean.getCustomerCount() + "");
        mContractNumberTv.setTopNum(bean.getContractCount() + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public final void updateHomeTitle() {
    	// An empty or missing organ_name leaves the current title unchanged, but both loads below
    	// still run.
    	String organ_name = SharedPrefs.getInstance().getString("organ_name");
        if (!TextUtils.isEmpty(organ_name)) {
            mHomeTitleTv.setText(organ_name);
        }
        // These are two separate requests: loadLatestData answers through showLatestData, and
        // checkIsShanDong answers through showIsShanDong.
        presenter.loadLatestData();
        presenter.checkIsShanDong();
    }

    public final void setupRefreshLayout() {
        // Pulling down reloads the title and the dashboard data but not the message summaries.
        // Those load on resume or through a type-2 event.
        mRefreshSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Inside the anonymous listener, this refers to the listener object, so that
                // instance is the lock taken.
                synchronized (this) {
                    updateHomeTitle();
                }
            }
        });
    }


    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * dataType 1, 2 and 3 select today, week and month. The chosen tab gets its selected
     * background and white text, and the other two return to blue text on their normal
     * backgrounds. The counters change only when both the bean and that period's data exist;
     * otherwise the previous numbers stay. Any other value does nothing. For example, a week tap
     * passes 2, and the three counts from getWeekData replace the displayed ones.
     */
    public final void updateStatisticsTab(int dataType, HomeLatestDataBean latestDataBean) {
        int contractCount;
        int customerCount;
        int belreriaCount;
        switch (dataType) {
            case 1:
                mTodayTv.setBackground(getResources().getDrawable(R.drawable.shape_home_today_selected_bg));
                mThisWeekTv.setBackground(getResources().getDrawable(R.drawable.shape_home_this_week_bg));
                mThisMonthTv.setBackground(getResources().getDrawable(R.drawable.shape_home_this_month_bg));
                mTodayTv.setTextColor(getResources().getColor(R.color.white));
                mThisWeekTv.setTextColor(getResources().getColor(R.color.color_0089ff));
                mThisMonthTv.setTextColor(getResources().getColor(R.color.color_0089ff));
                if (latestDataBean != null) {
                    HomeLatestDataBean.DayData dayData = latestDataBean.getDayData();
                    if (dayData != null) {
                        contractCount = dayData.getContractCount();
                        customerCount = dayData.getCustomerCount();
                        belreriaCount = dayData.getBelreriaCount();
                        mHouseKeeperNumberTv.setTopNum(belreriaCount + "");
                        mCustomerNumberTv.setTopNum(customerCount + "");
                        mContractNumberTv.setTopNum(contractCount + "");
                    }
                }
                break;
            case 2:
                mTodayTv.setBackground(getResources().getDrawable(R.drawable.shape_home_today_bg));
                mThisWeekTv.setBackground(getResources().getDrawable(R.drawable.shape_home_this_week_selected_bg));
                mThisMonthTv.setBackground(getResources().getDrawable(R.drawable.shape_home_this_month_bg));
                mTodayTv.setTextColor(getResources().getColor(R.color.color_0089ff));
                mThisWeekTv.setTextColor(getResources().getColor(R.color.white));
                mThisMonthTv.setTextColor(getResources().getColor(R.color.color_0089ff));
                if (latestDataBean != null) {
                    HomeLatestDataBean.WeekData weekData = latestDataBean.getWeekData();
                    if (weekData != null) {
                        contractCount = weekData.getContractCount();
                        customerCount = weekData.getCustomerCount();
                        belreriaCount = weekData.getBelreriaCount();
                        mHouseKeeperNumberTv.setTopNum(belreriaCount + "");
                        mCustomerNumberTv.setTopNum(customerCount + "");
                        mContractNumberTv.setTopNum(contractCount + "");
                    }
                }
                break;
            case 3:
                mTodayTv.setBackground(getResources().getDrawable(R.drawable.shape_home_today_bg));
                mThisWeekTv.setBackground(getResources().getDrawable(R.drawable.shape_home_this_week_bg));
                mThisMonthTv.setBackground(getResources().getDrawable(R.drawable.shape_home_this_month_selected_bg));
                mTodayTv.setTextColor(getResources().getColor(R.color.color_0089ff));
                mThisWeekTv.setTextColor(getResources().getColor(R.color.color_0089ff));
                mThisMonthTv.setTextColor(getResources().getColor(R.color.white));
                if (latestDataBean != null) {
                    HomeLatestDataBean.MonthData monthData = latestDataBean.getMonthData();
                    if (monthData != null) {
                        contractCount = monthData.getContractCount();
                        customerCount = monthData.getCustomerCount();
                        belreriaCount = monthData.getBelreriaCount();
                        mHouseKeeperNumberTv.setTopNum(belreriaCount + "");
                        mCustomerNumberTv.setTopNum(customerCount + "");
                        mContractNumberTv.setTopNum(contractCount + "");
                    }
                }
                break;
        }
    }

    @OnClick({R.id.tv_today, R.id.tv_this_week, R.id.tv_this_month, R.id.tv_resume, R.id.iv_message, R.id.custom_home_menu_one_upcoming, R.id.custom_home_menu_one_message,
            R.id.ll_find_house_keeper, R.id.ll_resource_mall, R.id.ll_schedule, R.id.ll_home_video_interview, R.id.ll_home_resume_manager,
            R.id.ll_home_revenue_management, R.id.ll_home_door_pass, R.id.ll_home_reward_punishment, R.id.ll_invitation_to_fill_in_resume,
            R.id.ll_home_report_punishment, R.id.ll_home_settled_in_ministry, R.id.ll_home_insurance_management, R.id.ll_home_housekeeping_experience})
    public void onClicked(View v) {
    	// Web entries append the status bar height, converted from px to dp, as statusBarHeight so
    	// the page can leave room for it. The trailing int passed to start differs for each entry.
    	switch (v.getId()) {
    		case R.id.tv_resume:
                // Opens the add screen with no data and the source tag home_fragment.
                AddHouseKeeperActivity.start(getActivity(), null, "home_fragment");
    			break;
    		case R.id.tv_today:
                updateStatisticsTab(1, latestData);
                break;
            case R.id.tv_this_week:
                updateStatisticsTab(2, latestData);
                break;
            case R.id.tv_this_month:
                updateStatisticsTab(3, latestData);
                break;
    		//消息通知
    		case R.id.iv_message:
    		// The bell icon and the message card fall through to the same page.
    		case R.id.custom_home_menu_one_message:
    			BaseWebviewActivity.start(getActivity(), "https://portal.example/message?statusBarHeight=" +
    					DensityUtils.pxToDp(getActivity(), DensityUtils.getStatusBarHeight(getActivity())), "消息通知", false, true,8);
    			break;
    		//待办
    		case R.id.custom_home_menu_one_upcoming:
    			BaseWebviewActivity.start(getActivity(), "https://portal.example/remind/list?statusBarHeight=" +
    					DensityUtils.pxToDp(getActivity(), DensityUtils.getStatusBarHeight(getActivity())), "待办", false, true,9);
    			break;
    		//找家政员
    		case R.id.ll_find_house_keeper:
    			BaseWebviewActivity.start(getActivity(), "https://portal.example/auntieList?statusBarHeight=" +
    					DensityUtils.pxToDp(getActivity(), DensityUtils.getStatusBarHeight(getActivity())), "找家政员", false, true,7);
    			break;
    		//点击资源商城
    		case R.id.ll_resource_mall:
    			BaseWebviewActivity.start(getActivity(), "https://portal.example/re-mall?statusBarHeight=" +
    					DensityUtils.pxToDp(getActivity(), DensityUtils.getStatusBarHeight(getActivity())), "资源商城", false, true,1);
    			break;
    		//自主填简历
    		case R.id.ll_invitation_to_fill_in_resume:
    			BaseWebviewActivity.start(getActivity(), "https://portal.example/resume?statusBarHeight=" +
    					DensityUtils.pxToDp(getActivity(), DensityUtils.getStatusBarHeight(getActivity())), "自主填简历", false, true,6);
    			break;
    		//日程
    		case R.id.ll_schedule:
    			ScheduleH5TableActivity.launch(getActivity());
    			break;
    		//远程面试
    		case R.id.ll_home_video_interview:
    			RemoteInterviewActivity.start(getActivity());
    			break;
    		//合同管理
    		case R.id.ll_home_resume_manager:
    			//权限标记 ifUseContractSign
                UserPermissionsBean contractPermission = AppData.getAppData().getUserPermissions();
                if(contractPermission == null)
                	break;
                Integer ifUseContractSign = contractPermission.getIfUseContractSign();
                if(ifUseContractSign != null) {
                	if(ifUseContractSign == 0) {
                		ToastUtils.showToast(getResources().getString(R.string.user_permissions_note));
                	}else {
                		ContractListActivity.start(getActivity());
                	}
                }
    			break;
    		//收益管理
    		case R.id.ll_home_revenue_management:
    			// Unlike the other web entries, this one appends no statusBarHeight and passes the
    			// two boolean arguments the other way round.
    			BaseWebviewActivity.start(getActivity(), "https://portal.example/earnings-manage", "收益管理", true, false,2);
    			break;
    		//门禁证
    		case R.id.ll_home_door_pass:
    			//权限标记 ifUseDoorCertificate
                UserPermissionsBean alveTixPermission = AppData.getAppData().getUserPermissions();
                if(alveTixPermission == null)
                	break;
                Integer ifUseDoorCertificate = alveTixPermission.getIfUseDoorCertificate();
                if(ifUseDoorCertificate != null) {
                	if(ifUseDoorCertificate == 0) {
                		ToastUtils.showToast(getResources().getString(R.string.user_permissions_note));
                	}else {
                		// Needs both the permission flag and the status from setAlveTixStatus.
                		// Status 0 shows a coming-soon toast, null does nothing, and anything else
                		// opens the list.
                		if(alveTixStatus != null) {
                			if(alveTixStatus == 0) {
                				ToastUtils.showToast("敬请期待");
                			}else {
                				ApplyAlveTixListActivity.start(getActivity());
                			}
                		}
                	}
                }
    			break;
    		//奖惩管理
    		case R.id.ll_home_reward_punishment:
    			RewardPunishmentListActivity.start(getActivity());
    			break;
    		//报证管理
    		case R.id.ll_home_report_punishment:
    			BaseWebviewActivity.start(getActivity(), "https://portal.example/applyGoods/list?statusBarHeight=" +
    					DensityUtils.pxToDp(getActivity(), DensityUtils.getStatusBarHeight(getActivity())), "报证管理", false, true,3);
    			break;
    		//入驻商务部
    		case R.id.ll_home_settled_in_ministry:
    			//商务部入驻，权限标记字段 ifUseEnterMOFCOM
                UserPermissionsBean settleInPermission = AppData.getAppData().getUserPermissions();
                if(settleInPermission == null)
                	break;
                Integer ifUseEnterMOFCOM = settleInPermission.getIfUseEnterMOFCOM();
                if(ifUseEnterMOFCOM != null) {
                	if(ifUseEnterMOFCOM == 0) {
                		ToastUtils.showToast(getResources().getString(R.string.user_permissions_note));
                	}else {
                		BaseWebviewActivity.start(getActivity(), "https://portal.example/business?statusBarHeight=" +
                    			DensityUtils.pxToDp(getActivity(), DensityUtils.getStatusBarHeight(getActivity())), "入驻商务部", false, true,4);
                	}
                }
    			break;
    		//家政保险
    		case R.id.ll_home_insurance_management:
    			//家政保险，字段权限 ifUseInsurance
                UserPermissionsBean insurancePermission = AppData.getAppData().getUserPermissions();
                if(insurancePermission == null)
                	break;
                Integer ifUseInsurance = insurancePermission.getIfUseInsurance();
                if(ifUseInsurance != null) {
                	if(ifUseInsurance == 0) {
                		ToastUtils.showToast(getResources().getString(R.string.user_permissions_note));
                	}else {
                		// Used only to ask whether the WeChat app is installed. The answer is
                		// appended to the URL as isWeiXin=true or false.
                		IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", false);
                		
                		InsuranceWebActivity.start(getActivity(), "https://partner.example/insurance?statusBarHeight=" +
                				DensityUtils.pxToDp(getActivity(), DensityUtils.getStatusBarHeight(getActivity())) + "&isWeiXin="+wxapi.isWXAppInstalled(), "家政保险", false, true,5);
                	}
                }
    			break;
    		//家政经验
    		case R.id.ll_home_housekeeping_experience:
    			// This entry has no screen and only shows the coming-soon toast.
    			ToastUtils.showToast("敬请期待");
    			break;
    	}
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop once the view is gone and a new
        // view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so unread counts refresh after the user returns from the message
        // or to-do pages.
        presenter.loadLatestMsg();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The host is cast to MainActivity right after this call, so any other host activity fails
        // with a ClassCastException.
        super.initView(savedInstanceState);
        ((MainActivity) getActivity()).onHomeFragmentCreated(getActivity());
        // The isRegistered check avoids a second registration when initView runs again, because
        // EventBus rejects a duplicate registration with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The refresh listener is set before the first load, and updateHomeTitle then fetches the
        // dashboard data. Messages arrive separately, through onResume.
        setupRefreshLayout();
        updateHomeTitle();
    }

    @Override
    public void showLatestMsg(HomeLatestMsgDataBean bean) {
        // With no data, both cards show placeholder text with no number, and the red dot is
        // hidden.
        if (bean == null) {
            mUpComingView.setCustomHomeMenuOneViewNumber("");
            mUpComingView.setCustomHomeMenuOneViewContent("暂无数据");
            mMessageView.setCustomHomeMenuOneViewNumber("");
            mMessageView.setCustomHomeMenuOneViewContent("暂无数据");
            mMessageRedIv.setVisibility(View.GONE);
            return;
        }
        // The same badge rule applies to both counts: 1 to 99 is shown as is, 100 or more as 99+,
        // and 0 or less as empty. For example, 7 shows 7 and 150 shows 99+.
        int todoNumber = bean.getUnReadTodoMsgCount();
        if (todoNumber > 0) {
            if (todoNumber < 100) {
                mUpComingView.setCustomHomeMenuOneViewNumber(todoNumber + "");
            } else {
                mUpComingView.setCustomHomeMenuOneViewNumber("99+");
            }
        } else {
            mUpComingView.setCustomHomeMenuOneViewNumber("");
        }
        // Falls back to the placeholder text when there is no latest to-do or its content is
        // empty.
        if (bean.getLatestTodoMsg() != null && !TextUtils.isEmpty(bean.getLatestTodoMsg().getMsgContent())) {
            mUpComingView.setCustomHomeMenuOneViewContent(bean.getLatestTodoMsg().getMsgContent());
        } else {
            mUpComingView.setCustomHomeMenuOneViewContent("暂无待办内容");
        }

        int messageNumber = bean.getUnReadMsgCount();
        // Only unread messages control the red dot on the bell; the to-do count does not affect
        // it.
        if (messageNumber > 0) {
            mMessageRedIv.setVisibility(View.VISIBLE);
            if (messageNumber < 100) {
                mMessageView.setCustomHomeMenuOneViewNumber(messageNumber + "");
            } else {
                mMessageView.setCustomHomeMenuOneViewNumber("99+");
            }
        } else {
            mMessageRedIv.setVisibility(View.GONE);
            mMessageView.setCustomHomeMenuOneViewNumber("");
        }
        if (bean.getLatestMsg() != null && !TextUtils.isEmpty(bean.getLatestMsg().getMsgContent())) {
            mMessageView.setCustomHomeMenuOneViewContent(bean.getLatestMsg().getMsgContent());
        } else {
            mMessageView.setCustomHomeMenuOneViewContent("暂无最新消息");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshHomeData refreshHomeData) {
        switch (refreshHomeData.getRefreshDataType()) {
            case 1:
                updateHomeTitle();
                break;
            case 2:
                presenter.loadLatestMsg();
                break;
        }
    }

}
