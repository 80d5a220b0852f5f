/*
 * Holds the filter for an applicant list query: status codes to match, plus one text matched
 * against name or phone; both stay null until set.
 */
package com.teltevex.pandaassistant.bean.requestbean;

import java.util.List;

/**
 * Body of querying door-pass applicants.
 */
public class ApplyAlveTixListRequestBean {

    public List<Integer> certificateStatusList;//上门证状态
    public String nameOrphone;//姓名或手机号

    public void setCertificateStatusList(List<Integer> certificateStatusList) {
        this.certificateStatusList = certificateStatusList;
    }

    public void setNameOrphone(String nameOrphone) {
        this.nameOrphone = nameOrphone;
    }
}
