/*
 * Holds one page of contract rows and a flag telling whether it is the last page. A caller reads
 * isLastPage to decide whether to request another page. Each row is a ContractListItemBean
 * carrying only the fields a list cell shows.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * A page of contracts.
 */
public class ContractListBean {

    public List<ContractListItemBean> list;//合同列表
    /**
     * The field is named isLastPage, so its getter becomes isIsLastPage.
     */
    public boolean isLastPage;//是否最后一页

    public List<ContractListItemBean> getList() {
        return list;
    }

    public boolean isIsLastPage() {
        return isLastPage;
    }

    /**
     * One contract row.
     */
    public static class ContractListItemBean {

        public int id;//合同id
        public String headImg;//家政员头像
        public String typeStr;//合同类型
        public String belreriaName;//家政员姓名
        public String customerName;//客户姓名
        /**
         * The amounts are floats here but doubles in ContractDetailBean, so the same contract can
         * round differently in the list and in the detail.
         */
        public float belreriaSalary;//家政员工资
        public float customerServiceCharge;//客户服务费
        public String startTime;//开始时间
        public String endTime;//结束时间
        public String createUserName;//创建人
        /**
         * Boxed, so it can be null. Check for null before comparing it with a ContractStatusEnum
         * index.
         */
        public Integer status;//合同状态

        public int getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public String getBelreriaName() {
            return belreriaName;
        }

        public String getCustomerName() {
            return customerName;
        }

        public float getBelreriaSalary() {
            return belreriaSalary;
        }

        public float getCustomerServiceCharge() {
            return customerServiceCharge;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public Integer getStatus() {
            return status;
        }
    }
}
