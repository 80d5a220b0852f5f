/*
 * Holds a company's registration data as read from a reply. This covers contact and legal-person
 * details, licence and ID photos, the store address as a code and as resolved names, and the list
 * of audit records. Every field has a getter and none has a setter, so values arrive by direct
 * field assignment.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Company registration detail.
 */
public class CompanyDetailBean {

    public String id;//公司id
    /**
     * Being an int, an absent status reads 0, which looks the same as "under review".
     */
    public int status;//审核状态 0审核中 1通过 2驳回
    public String companyName;//公司名称
    public String userName;//联系人
    public String phone;//手机号
    /**
     * This is the coded form of the address, while storeAddressDto carries the province, city and
     * area names. This class does not keep the two in step.
     */
    public String storeAddress;//门店地址code
    public StoreAddressDtoBean storeAddressDto;//门店地址
    public String houseNumber;//门牌号
    public String businessLicensePhoto;//营业执照
    public String idCardPhoto;//身份证照片
    public String creditCode;//统一社会信用代码
    public String legalPersonName;//法人姓名
    public String idCard;//法人身份证号
    /**
     * Each entry is a DtoListBean carrying its own status, time and remark.
     */
    public List<DtoListBean> dtoList;//审核记录

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public StoreAddressDtoBean getStoreAddressDto() {
        return storeAddressDto;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getBusinessLicensePhoto() {
        return businessLicensePhoto;
    }

    public String getIdCardPhoto() {
        return idCardPhoto;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getIdCard() {
        return idCard;
    }

    public List<DtoListBean> getDtoList() {
        return dtoList;
    }

    /**
     * Names of the store address code.
     */
    public static class StoreAddressDtoBean {

        public String provinceName;//省
        public String cityName;//市
        public String areaName;//区

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
