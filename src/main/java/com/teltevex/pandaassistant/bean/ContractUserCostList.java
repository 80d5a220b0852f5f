/*
 * Holds one income or expense entry with its operation text, time, operator, remark, and coded pay
 * type and income/expense type.
 */
package com.teltevex.pandaassistant.bean;

import java.math.BigDecimal;

/**
 * One income/expense record.
 */
public class ContractUserCostList {

    public String operateInfo;//操作内容
    public String createTime;//时间
    public String createUserName;//操作人
    public String remark;//备注
    public int payType;//支付方式
    public int incomeExpensesType;//收支类型
    /**
     * Kept as a BigDecimal, so the amount is exact, unlike the double totals in
     * ContractUserCostBean. It can be null.
     */
    public BigDecimal money;//金额

    public String getOperateInfo() {
        return operateInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getRemark() {
        return remark;
    }

    public int getPayType() {
        return payType;
    }

    public int getIncomeExpensesType() {
        return incomeExpensesType;
    }

    public BigDecimal getMoney() {
        return money;
    }
}
