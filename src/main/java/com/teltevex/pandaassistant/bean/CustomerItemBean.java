/*
 * Holds one row of the customer list with the current and previous status, the source, the wanted
 * work types and notes.
 */
package com.teltevex.pandaassistant.bean;

/**
 * One customer row.
 */
public class CustomerItemBean {

    public int id;//客户id
    public String name;//姓名
    public String phone;//手机号
    /**
     * Both status fields are boxed and can be null. Passing a null to an int parameter, such as
     * CustomerStatusEnum.getStatus(int), throws on unboxing.
     */
    public Integer currentStatus;//当前状态
    public Integer preStatus;//上一状态
    public int source;//来源
    /**
     * Split on commas before use; a single code contains no comma.
     */
    public String workType;//需求工种 如"3,7"
    public HouseHoldRegisterBean addressChinese;//地址
    public String mark;//备注
    public String followMark;//跟进备注
    public String updateTime;//更新时间
    public String updateUserPassName;//更新人

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getCurrentStatus() {
        return currentStatus;
    }

    public Integer getPreStatus() {
        return preStatus;
    }

    public int getSource() {
        return source;
    }

    public String getWorkType() {
        return workType;
    }

    public HouseHoldRegisterBean getAddressChinese() {
        return addressChinese;
    }

    public String getMark() {
        return mark;
    }

    public String getFollowMark() {
        return followMark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserPassName() {
        return updateUserPassName;
    }
}
