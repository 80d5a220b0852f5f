package com.teltevex.pandaassistant.bean;

/**
 * The electronic contract created from a template.
 */
public class UseContractTemplateBean {

    public String uuid;//合同uuid

    public String getUuid() {
        return uuid;
    }
}
