/*
 * Holds a contract's custom title/content pairs. The outer list is turned into JSON for
 * selfDefineContent, and each item carries one key and one value.
 */
package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Custom content of a contract, stored as JSON in selfDefineContent.
 */
public class AddContractCustomContentBean {

    /**
     * The field name is the JSON key as written, with a lower-case l, so renaming it changes the
     * stored text.
     */
    public List<CustomContentItemBean> contentlist;//自定义内容

    public List<CustomContentItemBean> getContentlist() {
        return contentlist;
    }

    public void setContentlist(List<CustomContentItemBean> contentlist) {
        this.contentlist = contentlist;
    }

    /**
     * One custom title/content pair.
     */
    public static class CustomContentItemBean {

        /**
         * key and value are also the JSON names of each pair.
         */
        public String key;//标题
        public String value;//内容

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
