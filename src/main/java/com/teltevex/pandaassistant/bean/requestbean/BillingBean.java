/*
 * Holds one billing entry as public fields with setters only. The type codes and money are boxed
 * and stay null when unset.
 */
package com.teltevex.pandaassistant.bean.requestbean;

/**
 * Body of adding a billing record.
 */
public class BillingBean {

    public Integer orderType;//订单类型
    public Integer payType;//支付方式
    public Integer incomeExpensesType;//收支类型
    /**
     * Float holds the amount only approximately.
     */
    public Float money;//金额
    public String remark;//备注
    /**
     * relateUserId and contractId are primitive ints, so an unset one is sent as 0, unlike the
     * boxed fields above, which stay null.
     */
    public int relateUserId;//关联人id
    public String name;//关联人姓名
    public int contractId;//合同id

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setIncomeExpensesType(Integer incomeExpensesType) {
        this.incomeExpensesType = incomeExpensesType;
    }

    public void setMoney(Float money) {
        this.money = money;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRelateUserId(int relateUserId) {
        this.relateUserId = relateUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }
}
