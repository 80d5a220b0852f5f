/*
 * Sums up the money of one party to a contract: the service period, the income, expense and
 * balance totals, and the list of records behind them.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Income/expense summary of one party of a contract.
 */
public class ContractUserCostBean {

    /**
     * An absent value reads 0, which matches neither listed type.
     */
    public int userType;//1家政员 2客户
    public String relateUserName;//姓名
    public String serviceStartTime;//服务开始时间
    public String serviceEndTime;//服务结束时间
    public double incomeTotal;//收入合计
    public double expensesTotal;//支出合计
    /**
     * Read as sent; this class does not compute the balance from incomeTotal and expensesTotal.
     */
    public double balanceTotal;//余额
    public List<ContractUserCostList> contractUserCostList;//收支记录

    public int getUserType() {
        return userType;
    }

    public String getRelateUserName() {
        return relateUserName;
    }

    public String getServiceStartTime() {
        return serviceStartTime;
    }

    public String getServiceEndTime() {
        return serviceEndTime;
    }

    public double getIncomeTotal() {
        return incomeTotal;
    }

    public double getExpensesTotal() {
        return expensesTotal;
    }

    public double getBalanceTotal() {
        return balanceTotal;
    }

    public List<ContractUserCostList> getContractUserCostList() {
        return contractUserCostList;
    }
}
