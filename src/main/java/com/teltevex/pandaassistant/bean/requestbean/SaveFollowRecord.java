/*
 * Holds a follow-up record: customerId is an int and sends 0 when unset, while currentStatus is an
 * Integer and may stay null.
 */
package com.teltevex.pandaassistant.bean.requestbean;

/**
 * Body of saving a follow-up record.
 */
public class SaveFollowRecord {

    public int customerId;//客户id
    public String customerName;//客户姓名
    public Integer currentStatus;//状态
    /**
     * The follow-up text is stored as given.
     */
    public String mark;//跟进内容

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCurrentStatus(Integer currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
