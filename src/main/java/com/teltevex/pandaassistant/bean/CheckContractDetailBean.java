/*
 * Holds the detail of one electronic contract: its overall status, a separate signing status for
 * each of the three parties, and the title, preview address and ids needed to open it. Every field
 * is exposed through a getter only.
 */
package com.teltevex.pandaassistant.bean;

/**
 * Electronic contract detail.
 */
public class CheckContractDetailBean {

    /**
     * Boxed, so a missing overall status is null rather than 0, while the three party statuses are
     * ints that read 0.
     */
    public Integer status;//1草稿 2签署中 3已签署
    public int companySignStatus;//门店签署状态
    public int customerSignStatus;//客户签署状态
    public int belreriaSignStatus;//家政员签署状态
    public String companyName;//门店
    public String title;//标题
    public String h5PdfUrl;//预览地址
    public String fddContractId;//法大大合同id
    /**
     * Both party ids are Strings here, unlike the int ids in the other contract beans.
     */
    public String belreriaId;//家政员id
    public String customerId;//客户id

    public Integer getStatus() {
        return status;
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

    public String getTitle() {
        return title;
    }

    public String getH5PdfUrl() {
        return h5PdfUrl;
    }

    public String getFddContractId() {
        return fddContractId;
    }

    public String getBelreriaId() {
        return belreriaId;
    }

    public String getCustomerId() {
        return customerId;
    }
}
