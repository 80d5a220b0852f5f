package com.teltevex.pandaassistant.bean.requestbean;

/**
 * Body of adding or editing a customer; id stays null for a new customer.
 */
public class AddCustomerBean {

    public Integer id;//客户id
    public String name;//姓名
    public String phone;//手机号
    public String workType;//需求工种
    public int source;//来源
    public int addressCode;//地址code
    public String mark;//备注
    public String address;//详细地址

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setAddressCode(int addressCode) {
        this.addressCode = addressCode;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
