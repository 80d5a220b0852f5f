/*
 * Holds a service start and end time as unparsed strings; nothing here checks their format or
 * their order.
 */
package com.teltevex.pandaassistant.bean;

/**
 * One service period.
 */
public class ScheduleDtoListBean {

    public String serviceStartTime;//服务开始时间
    public String serviceEndTime;//服务结束时间

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }
}
