package com.teltevex.pandaassistant.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One month column of the schedule table and the days of it that are in service.
 */
public class ScheduleEveryMonthBean {

    public int year;//年份
    public int month;//月份
    public List<Integer> monthDaysList = new ArrayList<>();//本月有服务的日期

    public ScheduleEveryMonthBean(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public List<Integer> getMonthDaysList() {
        return monthDaysList;
    }

    /**
     * Marks the days fromDay..toDay (both included) as in service and returns the marked days.
     */
    public List<Integer> getMonthDaysList(int fromDay, int toDay) {
        for (int day = fromDay; day <= toDay; day++) {
            if (!monthDaysList.contains(day)) {
                monthDaysList.add(day);
            }
        }
        return monthDaysList;
    }
}
