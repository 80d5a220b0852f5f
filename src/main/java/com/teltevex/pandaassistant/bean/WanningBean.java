package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Warning types (the response itself, not wrapped in BaseBean).
 */
public class WanningBean {

    public boolean success;//是否成功
    public List<WanningInfo> data;//预警类型

    public boolean isSuccess() {
        return success;
    }

    public List<WanningInfo> getData() {
        return data;
    }

    /**
     * One warning type.
     */
    public static class WanningInfo {

        public String code;//编码
        public String value;//名称
        public boolean select;//是否选中

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
