/*
 * Pairs a housekeeper name with that person's list of ScheduleDtoListBean periods, each kept as
 * raw start and end strings.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Schedules of one housekeeper.
 */
public class ScheduleListBean {

    public String name;//家政员姓名
    public List<ScheduleDtoListBean> scheduleDtoList;//服务时间段

    public String getName() {
        return name;
    }

    public List<ScheduleDtoListBean> getScheduleDtoList() {
        return scheduleDtoList;
    }
}
