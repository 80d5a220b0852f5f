/*
 * Describes one electronic contract attached to a contract. It carries the uuid and template, the
 * overall status, each party's signing status, the party names, and who created it and when.
 */
package com.teltevex.pandaassistant.bean;

/**
 * One electronic contract of a contract.
 */
public class ElectronicContractListBean {

    /**
     * The contract is identified by this String uuid, not by an int id as in the other contract
     * beans.
     */
    public String uuid;//uuid
    public String title;//标题
    public int status;//状态 1编辑中 2签署中 3已签署
    public String templateId;//模板id
    /**
     * There are three separate signing states, one per party. The overall status is read as sent,
     * not derived from them.
     */
    public int companySignStatus;//门店签署状态
    public int customerSignStatus;//客户签署状态
    public int belreriaSignStatus;//家政员签署状态
    public String companyName;//门店
    public String customerName;//客户
    public String belreriaName;//家政员
    public String createName;//创建人
    public String createTime;//创建时间

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getTemplateId() {
        return templateId;
    }

    public int getCompanySignStatus() {
        return companySignStatus;
    }

    public int getCustomerSignStatus() {
        return customerSignStatus;
    }

    public int getBelreriaSignStatus() {
        return belreriaSignStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getBelreriaName() {
        return belreriaName;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
