/*
 * Holds the company sign-up form as public String fields with setters. Even the id and the address
 * code are text, so no number parsing happens here; only the two photo fields have getters.
 */
package com.teltevex.pandaassistant.bean.requestbean;

/**
 * Body of the company registration.
 */
public class CompanyRegisterBean {

    /**
     * A String here, though other request bodies use Integer ids.
     */
    public String id;//公司id
    public String companyName;//公司名称
    public String userName;//联系人
    public String phone;//手机号
    /**
     * Holds a code, not the written address; the house number travels separately in houseNumber.
     */
    public String storeAddress;//门店地址code
    public String houseNumber;//门牌号
    /**
     * The verification code is carried as entered, with no format check.
     */
    public String authCode;//验证码
    /**
     * The photo fields hold text, not image data; they are the only fields that can also be read
     * through getters.
     */
    public String businessLicensePhoto;//营业执照
    public String idCardPhoto;//身份证照片
    public String creditCode;//统一社会信用代码
    public String legalPersonName;//法人姓名
    public String idCard;//法人身份证号

    public void setId(String id) {
        this.id = id;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getBusinessLicensePhoto() {
        return businessLicensePhoto;
    }

    public void setBusinessLicensePhoto(String businessLicensePhoto) {
        this.businessLicensePhoto = businessLicensePhoto;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public void setIdCardPhoto(String idCardPhoto) {
        this.idCardPhoto = idCardPhoto;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
