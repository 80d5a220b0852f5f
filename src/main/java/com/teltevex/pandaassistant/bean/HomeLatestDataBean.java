/*
 * Holds the home page totals of housekeepers, customers and contracts, plus the same three counts
 * for today, this week and this month. WeekData and MonthData add nothing to DayData, so all three
 * periods share one shape and one set of getters.
 */
package com.teltevex.pandaassistant.bean;

/**
 * Home page counts.
 */
public class HomeLatestDataBean {

    public int belreriaCount;//家政员数量
    public int customerCount;//客户数量
    public int contractCount;//合同数量
    /**
     * Each period is a reference field, so it is null when absent. Check it before reading its
     * counts.
     */
    public DayData dayData;//今日
    public WeekData weekData;//本周
    public MonthData monthData;//本月

    public int getBelreriaCount() {
        return belreriaCount;
    }

    public int getCustomerCount() {
        return customerCount;
    }

    public int getContractCount() {
        return contractCount;
    }

    public DayData getDayData() {
        return dayData;
    }

    public WeekData getWeekData() {
        return weekData;
    }

    public MonthData getMonthData() {
        return monthData;
    }

    /**
     * Counts of today.
     */
    public static class DayData {

        /**
         * Primitive ints, so a missing count reads 0.
         */
        public int belreriaCount;//家政员数量
        public int customerCount;//客户数量
        public int contractCount;//合同数量

        public int getBelreriaCount() {
            return belreriaCount;
        }

        public int getCustomerCount() {
            return customerCount;
        }

        public int getContractCount() {
            return contractCount;
        }
    }

    /**
     * Counts of this week.
     */
    public static class WeekData extends DayData {
    }

    /**
     * Counts of this month.
     */
    public static class MonthData extends DayData {
    }
}
