/*
 * Bundles the ids and names of a contract's housekeeper and customer into one Serializable object,
 * so it can be written and passed as a whole. Every field is a primitive or a String, so a fresh
 * instance has houseKeeper false, every id 0 and every name null. Each field has a plain getter
 * and setter with no checks.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * Parameters handed to the billing screen.
 */
public class BillingParamBean implements Serializable {

    public boolean houseKeeper;//是否家政员计费
    /**
     * A primitive int, so an unset contract id reads 0 rather than null, and 0 cannot be told
     * apart from a real id of 0.
     */
    public int contractId;//合同id
    public int houseKeeperId;//家政员id
    public String houseKeeperName;//家政员姓名
    public int customerId;//客户id
    public String customerName;//客户姓名

    public boolean isHouseKeeper() {
        return houseKeeper;
    }

    public void setHouseKeeper(boolean houseKeeper) {
        this.houseKeeper = houseKeeper;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public int getHouseKeeperId() {
        return houseKeeperId;
    }

    public void setHouseKeeperId(int houseKeeperId) {
        this.houseKeeperId = houseKeeperId;
    }

    public String getHouseKeeperName() {
        return houseKeeperName;
    }

    public void setHouseKeeperName(String houseKeeperName) {
        this.houseKeeperName = houseKeeperName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
