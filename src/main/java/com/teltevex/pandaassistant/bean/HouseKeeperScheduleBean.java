/*
 * Pairs a name with a list of month entries and looks up one month's entry by year and month.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

public class HouseKeeperScheduleBean {

    public String name;
    public List<ScheduleEveryMonthBean> monthBeanList;//每个月的信息

    /**
     * 获取当年单个月的排班表
     * @param year 年份
     * @param month 月份
     * @return 具体到单个月上班信息
     */
    public ScheduleEveryMonthBean getBuildMonth(int year,int month){
        // Scans in list order and returns the first entry that matches, or null when nothing
        // matches; monthBeanList must not be null.
        for (int j = 0; j < monthBeanList.size(); j++) {
            int curMonth = monthBeanList.get(j).getMonth();
            // Months above 12 wrap into 1..12 while the stored year is compared unchanged: 13
            // gives 12 % 12 + 1 = 1, 24 gives 12, 25 gives 1. Values of 12 or less, including 0,
            // are compared as stored.
            if(curMonth > 12){
                curMonth = (curMonth - 1) % 12 + 1;
            }
            if(curMonth == month && monthBeanList.get(j).getYear() == year){
                return monthBeanList.get(j);
            }
        }
        return null;
    }

    public List<ScheduleEveryMonthBean> getMonthBeanList() {
        return monthBeanList;
    }

    public String getName() {
        return name;
    }

    public void setMonthBeanList(List<ScheduleEveryMonthBean> monthBeanList) {
        this.monthBeanList = monthBeanList;
    }

    public void setName(String name) {
        this.name = name;
    }

}
