/*
 * Shows a per-housekeeper schedule over a rolling window of thirteen months, starting with the
 * current one. init builds that month list, sets up a horizontal month header and a vertical row
 * list, and asks the presenter for the first page. showSchedules turns each returned entry into a
 * row with its own copy of the month list. It then passes every service period to
 * markScheduleDays, which clips the period to the window and gives each month inside it the day
 * range to mark. The accumulated rows are then handed to the adapter.
 */
package com.teltevex.pandaassistant.module.contract.scheduletable.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.teltevex.jiafuassistant.R;
import com.teltevex.pandaassistant.bean.HouseKeeperScheduleBean;
import com.teltevex.pandaassistant.bean.ScheduleDtoListBean;
import com.teltevex.pandaassistant.bean.ScheduleEveryMonthBean;
import com.teltevex.pandaassistant.bean.ScheduleListBean;

import app.home.assistant.module.contract.schedule.adapter.ScheduleAdapter;
import app.home.assistant.module.contract.schedule.adapter.MonthAdapter;
import app.home.assistant.module.contract.schedule.presenter.SchedulePresenter;
import app.home.assistant.module.contract.schedule.view.ScheduleView;
import app.util.DateUtils;

import uniform.custom.utils.LoadingUtils;
import uniform.custom.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uniform.custom.activity.BaseMVPActivity;

/**
 * 排班
 */
@SuppressLint("NonConstantResourceId")
public class ScheduleTableActivity extends BaseMVPActivity<SchedulePresenter> implements ScheduleView {

    @BindView(R.id.month_recycler)
    public RecyclerView mMonthRecycler;
    @BindView(R.id.schedule_tablet_refresh)
    public SwipeRefreshLayout mScheduleTableRefresh;
    @BindView(R.id.schedule_tablet_list)
    public RecyclerView mScheduleTableListRv;
    @BindView(R.id.list_empty_view)
    public LinearLayout listEmptyView;

    /**
     * Created with null data; rows reach it only through setNewData in showSchedules.
     */
    public ScheduleAdapter scheduleAdapter;
    public MonthAdapter monthAdapter;

    /**
     * The page to request; it starts at 1 and only requestPage changes it.
     */
    public int pageIndex = 1;
    public boolean refreshing;

    /**
     * The rows built so far; showSchedules appends to this list and gives the whole list to the
     * adapter.
     */
    public List<HouseKeeperScheduleBean> scheduleBeans = new ArrayList<>();
    /**
     * The thirteen-month window built in init, shared by the header adapter and used as the
     * template that each row copies.
     */
    public List<ScheduleEveryMonthBean> monthBeans = new ArrayList<>();

    @Override
    public Object getLayoutId() {
        return R.layout.activity_schedule_table;
    }

    @Override
    public void showLoading() {
        LoadingUtils.show(this);
    }

    @Override
    public void hideLoading() {
        LoadingUtils.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void init(Intent intent) {
        StatusBarUtils.setStatusBar(this, false, true, R.color.white);
        initTitleBar(getResources().getString(R.string.schedule), true);

        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentYear = calendar.get(Calendar.YEAR);
        ScheduleEveryMonthBean monthBean;
        // Runs thirteen times from the current month, and values above 12 wrap into the next year.
        // With current month 11, i goes from 11 to 23, giving months 11 and 12 of this year and 1
        // to 11 of next year, so the window ends on the same month one year ahead.
        for(int i = currentMonth;i<currentMonth+13;i++){
            if (i > 12) {
                monthBean = new ScheduleEveryMonthBean(currentYear+1,i-12);
                monthBeans.add(monthBean);
            }else{
                monthBean = new ScheduleEveryMonthBean(currentYear,i);
                monthBeans.add(monthBean);
            }
        }

        scheduleAdapter = new ScheduleAdapter(this, null);
        mScheduleTableListRv.setLayoutManager(new LinearLayoutManager(this));
        mScheduleTableListRv.setAdapter(scheduleAdapter);

        monthAdapter = new MonthAdapter(this, monthBeans);
        LinearLayoutManager monthManager = new LinearLayoutManager(this);
        monthManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMonthRecycler.setLayoutManager(monthManager);
        mMonthRecycler.setAdapter(monthAdapter);

        // The first load runs here, after both adapters are set, as a refresh from page 1.
        requestPage(true);
    }

    /**
     * Expects each time as a date, a space, and then anything else; the date part is split on "-"
     * into year, month and day, and a part that is not a number makes Integer.parseInt throw
     * NumberFormatException. Periods that pass the checks below are clipped to the window and
     * handed month by month to the row's month objects.
     */
    public final void markScheduleDays(HouseKeeperScheduleBean bean, String serviceStartTime, String serviceEndTime) {
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        int currentYear = calendar.get(Calendar.YEAR);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        String startDate = serviceStartTime.split(" ")[0];
        String endDate = serviceEndTime.split(" ")[0];

        String[] startDateArray = startDate.split("-");
        String[] endDateArray = endDate.split("-");

        int scheduleStartYear = Integer.parseInt(startDateArray[0]);
        int scheduleStartMonth = Integer.parseInt(startDateArray[1]);
        int scheduleStartDay = Integer.parseInt(startDateArray[2]);

        int scheduleEndYear = Integer.parseInt(endDateArray[0]);
        int scheduleEndMonth = Integer.parseInt(endDateArray[1]);
        int scheduleEndDay = Integer.parseInt(endDateArray[2]);



        //如果结束年份小于当前年份，直接返回
        if (scheduleEndYear < currentYear) {
            return;
        }
        //如果开始年份大于当前年份一年以后的日期，直接返回
        if (scheduleStartYear > currentYear + 1) {
            return;
        }

        //如果当前日期大于结束日期，直接返回
        if (DateUtils.isBeforeToday(serviceEndTime)) {
            return;
        }

        //如果开始时间大于今天日期，直接返回
        if (DateUtils.isBefore(DateUtils.getToday(),serviceStartTime)) {
            return;
        }


        //修复开始时间
        if (scheduleStartYear < currentYear) {
            //如果开始年份小于当前年份，则取当前
            scheduleStartYear = currentYear;
            // The start moves to day 1 of the current month; with current month 3 of year Y, a
            // start in month 10 of Y-1 becomes day 1 of month 3 of Y.
            scheduleStartMonth = currentMonth;
            scheduleStartDay = 1;
        } else if (scheduleStartYear == currentYear) {
            //如果同年
            if (scheduleStartMonth < currentMonth) {
                scheduleStartMonth = currentMonth;
                scheduleStartDay = 1;
            }
        }
        //修复结束时间
        if (scheduleEndYear > currentYear + 1) {
            // An end after next year is cut to the last day of the window's final month; with
            // current month 3 of Y, an end in month 6 of Y+2 becomes the last day of month 3 of
            // Y+1.
            scheduleEndYear = currentYear + 1;
            scheduleEndMonth = currentMonth;
            scheduleEndDay = DateUtils.getDaysOfMonth(scheduleEndYear,scheduleEndMonth);
        } else if (scheduleEndYear == currentYear + 1) {
            //如果结束年份与当前是一年后
            if (scheduleEndMonth > currentMonth) {
                // The same cut applies when the end falls in next year but after the window's last
                // month.
                scheduleEndMonth = currentMonth;
                scheduleEndDay = DateUtils.getDaysOfMonth(scheduleEndYear,scheduleEndMonth);
            }
        }



        ScheduleEveryMonthBean everyMonthBean;
        // After clipping, different years can only mean a start in the current year and an end in
        // the next, so the else branch handles exactly that pair.
        if (scheduleStartYear == scheduleEndYear) {
            //如果同年
            for (int i = scheduleStartMonth; i <= scheduleEndMonth; ++i) {
                everyMonthBean = bean.getBuildMonth(scheduleStartYear, i);
                // The length of month i, used as the last day of every month in the range except
                // the end month.
                int currentMonthDaySize = DateUtils.getDaysOfMonth(scheduleStartYear,i);
                if (scheduleStartMonth == scheduleEndMonth) {
                    //如果同月
                    everyMonthBean.getMonthDaysList(scheduleStartDay, scheduleEndDay);
                } else if (i == scheduleStartMonth) {
                    //非最后一个月
                    everyMonthBean.getMonthDaysList(scheduleStartDay, currentMonthDaySize);
                } else if (i == scheduleEndMonth) {
                    everyMonthBean.getMonthDaysList(1, scheduleEndDay);
                } else {
                    everyMonthBean.getMonthDaysList(1, currentMonthDaySize);
                }
            }
        } else {
            //不同年
            for (int y = scheduleStartYear; y <= scheduleEndYear; ++y) {
                // This pass covers the start month through December; the next-year pass covers
                // January through the end month.
                if (currentYear == y) {
                    //如果是当前年
                    for (int m = scheduleStartMonth;m<=12;m++){
                        // scheduleStartYear equals currentYear in this branch, so using it here is
                        // the same as using y.
                        everyMonthBean = bean.getBuildMonth(scheduleStartYear,m);
                        int currentMonthDaySize = DateUtils.getDaysOfMonth(scheduleStartYear,m);
                        if(m==scheduleStartMonth){
                            everyMonthBean.getMonthDaysList(scheduleStartDay,currentMonthDaySize);
                        }else{
                            everyMonthBean.getMonthDaysList(1,currentMonthDaySize);
                        }
                    }
                } else {
                    //下一年
                    for(int j=1;j<=scheduleEndMonth;j++){
                        everyMonthBean = bean.getBuildMonth(y,j);
                        int currentMonthDaySize = DateUtils.getDaysOfMonth(y,j);
                        if(j == scheduleEndMonth){
                            everyMonthBean.getMonthDaysList(1,scheduleEndDay);
                        }else{
                            everyMonthBean.getMonthDaysList(1,currentMonthDaySize);
                        }
                    }
                }

            }

        }


    }

    @Override
    public SchedulePresenter createPresenter() {
        return new SchedulePresenter(this);
    }

    /**
     * A refresh resets to page 1, otherwise the next page is requested; refreshing records which
     * kind of load this is.
     */
    public void requestPage(boolean refresh) {
        refreshing = refresh;
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        presenter.getScheduleList(pageIndex);
    }

    @Override
    public void showSchedules(List<ScheduleListBean> scheduleDtoListBeans) {
        // A null or empty result adds no rows, but the adapter still receives the existing list
        // and loading is hidden.
        if (scheduleDtoListBeans != null && scheduleDtoListBeans.size() > 0) {


            Calendar.getInstance().get(Calendar.MONTH);

            HouseKeeperScheduleBean scheduleBean;
            ScheduleListBean scheduleListBean;
            for (int i = 0; i < scheduleDtoListBeans.size(); ++i) {
                scheduleListBean = scheduleDtoListBeans.get(i);
                scheduleBean = new HouseKeeperScheduleBean();
                scheduleBean.setName(scheduleListBean.getName());
                // Each row gets its own month objects, so its marked days stay on its own row.
                List<ScheduleEveryMonthBean> rowMonths = new ArrayList<>();
                for (ScheduleEveryMonthBean month : monthBeans) {
                    rowMonths.add(new ScheduleEveryMonthBean(month.getYear(), month.getMonth()));
                }
                scheduleBean.setMonthBeanList(rowMonths);
                scheduleBeans.add(scheduleBean);

                // A row with no service periods keeps all its months unmarked.
                if (scheduleListBean.getScheduleDtoList()!= null && scheduleListBean.getScheduleDtoList().size() > 0) {
                    List<ScheduleDtoListBean> contractSchedules = scheduleListBean.getScheduleDtoList();
                    for (int j = 0; j < contractSchedules.size(); ++j) {
                        //设置日程
                        markScheduleDays(scheduleBean, contractSchedules.get(j).getServiceStartTime(),contractSchedules.get(j).getServiceEndTime());
                    }

                }

            }

        }


        // The whole accumulated list is passed, not just the rows from this page.
        scheduleAdapter.setNewData(scheduleBeans);

        hideLoading();
    }
}
