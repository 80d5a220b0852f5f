/*
 * Holds the company's current contract stock together with a unit price, as a float, and a
 * quantity. Each field is read through a getter only.
 */
package com.teltevex.pandaassistant.bean;

/**
 * Contract stock of the company.
 */
public class ContractStockDetailBean {

    public int contractInventory;//合同库存
    public String companyName;//公司名称
    public float price;//单价
    public int number;//数量

    public int getContractInventory() {
        return contractInventory;
    }

    public String getCompanyName() {
        return companyName;
    }

    public float getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }
}
