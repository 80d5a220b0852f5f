/*
 * Holds the values of a contract form, to be sent as a request body. Every field is public, so it
 * can be read or set directly; every field has a setter, but only some have getters. Numbers use
 * boxed Integer and Float, so a field that is never set stays null rather than 0.
 */
package com.teltevex.pandaassistant.bean.requestbean;

/**
 * Body of adding or editing a contract.
 */
public class AddContractBean {

    /**
     * Null until setId is called; there is no getter, so readers use the field itself.
     */
    public Integer id;//合同id
    public String customerPhone;//客户电话
    public String customerName;//客户姓名
    public Integer type;//合同类型
    public Integer belreriaId;//家政员id
    public String belreriaName;//家政员姓名
    public String belreriaPhone;//家政员电话
    /**
     * Amounts are Float, so values such as 0.1 are held only approximately; no rounding or range
     * check is done here.
     */
    public Float customerServiceCharge;//客户服务费
    public Float belreriaSalary;//家政员工资
    public Integer workDays;//每月工作天数
    /**
     * Dates are carried as text; this class neither parses them nor checks that startTime comes
     * before endTime.
     */
    public String startTime;//开始时间
    public String endTime;//结束时间
    public Float deposit;//定金
    public Float finalPayment;//尾款
    public String remark;//备注
    /**
     * Stored as an Integer flag, not a boolean, and may stay null.
     */
    public Integer canLiveHome;//住家
    public Integer payDay;//发薪日
    public Float belreriaServiceCharge;//家政员服务费
    public String dueDate;//到期日
    public String clause;//补充条款
    /**
     * The JSON text is stored as given; nothing here checks that it parses.
     */
    public String selfDefineContent;//自定义内容json

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * belreriaId, belreriaName and belreriaPhone are set separately; nothing ties the name and
     * phone to the id.
     */
    public Integer getBelreriaId() {
        return belreriaId;
    }

    public void setBelreriaId(Integer belreriaId) {
        this.belreriaId = belreriaId;
    }

    public void setBelreriaName(String belreriaName) {
        this.belreriaName = belreriaName;
    }

    public void setBelreriaPhone(String belreriaPhone) {
        this.belreriaPhone = belreriaPhone;
    }

    public Float getCustomerServiceCharge() {
        return customerServiceCharge;
    }

    public void setCustomerServiceCharge(Float customerServiceCharge) {
        this.customerServiceCharge = customerServiceCharge;
    }

    public Float getBelreriaSalary() {
        return belreriaSalary;
    }

    public void setBelreriaSalary(Float belreriaSalary) {
        this.belreriaSalary = belreriaSalary;
    }

    public Integer getWorkDays() {
        return workDays;
    }

    public void setWorkDays(Integer workDays) {
        this.workDays = workDays;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * From here down only setters exist; these values are read through the public fields.
     */
    public void setDeposit(Float deposit) {
        this.deposit = deposit;
    }

    public void setFinalPayment(Float finalPayment) {
        this.finalPayment = finalPayment;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCanLiveHome(Integer canLiveHome) {
        this.canLiveHome = canLiveHome;
    }

    public void setPayDay(Integer payDay) {
        this.payDay = payDay;
    }

    public void setBelreriaServiceCharge(Float belreriaServiceCharge) {
        this.belreriaServiceCharge = belreriaServiceCharge;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    public void setSelfDefineContent(String selfDefineContent) {
        this.selfDefineContent = selfDefineContent;
    }
}
