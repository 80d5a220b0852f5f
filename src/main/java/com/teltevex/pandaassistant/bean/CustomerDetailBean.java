/*
 * Holds one customer's detail, including the address as a code and as names, and the follow-up
 * history as CustomerFollowRecordListDtosBean entries. It is Serializable so it can be written and
 * passed whole. The follow-up entry type is Serializable too.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Customer detail.
 */
public class CustomerDetailBean implements Serializable {

    public int id;//客户id
    public String name;//姓名
    public String phone;//手机号
    /**
     * Kept as text, unlike the int source; the list row's workType carries codes in the form
     * "3,7".
     */
    public String workType;//需求工种
    public Integer source;//来源
    public Integer status;//状态
    /**
     * A primitive int, so an absent address code reads 0.
     */
    public int addressCode;//地址code
    public HouseHoldRegisterBean addressChinese;//地址
    public String address;//详细地址
    public String mark;//备注
    public List<CustomerFollowRecordListDtosBean> customerFollowRecordListDtos;//跟进记录

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkType() {
        return workType;
    }

    public Integer getSource() {
        return source;
    }

    public Integer getStatus() {
        return status;
    }

    public int getAddressCode() {
        return addressCode;
    }

    public HouseHoldRegisterBean getAddressChinese() {
        return addressChinese;
    }

    public String getAddress() {
        return address;
    }

    public String getMark() {
        return mark;
    }

    public List<CustomerFollowRecordListDtosBean> getCustomerFollowRecordListDtos() {
        return customerFollowRecordListDtos;
    }
}
