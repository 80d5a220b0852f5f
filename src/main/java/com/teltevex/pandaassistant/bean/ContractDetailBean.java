/*
 * Holds the full detail of one contract: the customer and housekeeper, money amounts, dates,
 * living arrangement, clauses and photos. It is Serializable so it can be written and passed as a
 * whole. Every field is exposed only through a getter.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Contract detail.
 */
public class ContractDetailBean implements Serializable {

    public int id;//合同id
    public int customerId;//客户id
    public String customerName;//客户姓名
    public String customerPhone;//客户电话
    /**
     * type is the numeric code and typeStr its display text; the two are read independently and
     * nothing here keeps them consistent.
     */
    public int type;//合同类型
    public String typeStr;//合同类型
    /**
     * Boxed, so it is null when no housekeeper id is present. Unboxing it into an int without a
     * null check throws.
     */
    public Integer belreriaId;//家政员id
    public String belreriaName;//家政员姓名
    /**
     * Written in snake case, unlike the other fields, so its getter is getHead_img.
     */
    public String head_img;//家政员头像
    /**
     * The amounts are doubles, so binary rounding applies: 0.1 + 0.2 gives 0.30000000000000004.
     * Round before display or comparison.
     */
    public double customerServiceCharge;//客户服务费
    public double belreriaSalary;//家政员工资
    public Integer workDays;//每月工作天数
    public String startTime;//开始时间
    public String endTime;//结束时间
    public double deposit;//定金
    public double finalPayment;//尾款
    public String remark;//备注
    public Integer canLiveHome;//住家 1提供 2不提供 3均可
    public Integer payDay;//发薪日
    /**
     * The only money field held as a boxed Double, so it can be null while the other amounts
     * default to 0.0.
     */
    public Double belreriaServiceCharge;//家政员服务费
    public String dueDate;//到期日
    public String clause;//补充条款
    /**
     * Holds JSON as plain text; nothing here parses or validates it.
     */
    public String selfDefineContent;//自定义内容json
    public int status;//合同状态
    public String createTime;//创建时间
    public String createUserName;//创建人
    public List<String> contractPhotoList;//合同照片

    public int getId() {
        return id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public int getType() {
        return type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public Integer getBelreriaId() {
        return belreriaId;
    }

    public String getBelreriaName() {
        return belreriaName;
    }

    public String getHead_img() {
        return head_img;
    }

    public double getCustomerServiceCharge() {
        return customerServiceCharge;
    }

    public double getBelreriaSalary() {
        return belreriaSalary;
    }

    public Integer getWorkDays() {
        return workDays;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getDeposit() {
        return deposit;
    }

    public double getFinalPayment() {
        return finalPayment;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getCanLiveHome() {
        return canLiveHome;
    }

    public Integer getPayDay() {
        return payDay;
    }

    public Double getBelreriaServiceCharge() {
        return belreriaServiceCharge;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getClause() {
        return clause;
    }

    public String getSelfDefineContent() {
        return selfDefineContent;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public List<String> getContractPhotoList() {
        return contractPhotoList;
    }
}
