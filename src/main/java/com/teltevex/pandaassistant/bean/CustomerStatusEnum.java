package com.teltevex.pandaassistant.bean;

/**
 * Customer follow-up states. index is the status code of the customer list tabs (1..4).
 */
public enum CustomerStatusEnum {

    CUSTOMERS_TO_FOLLOWED_UP(1, "待跟进"),
    FOLLOW_UP_POTENTIAL_CUSTOMERS(2, "跟进中"),
    SIGNED(3, "已签约"),
    INVALID_PUBLIC_POOL(4, "已失败"),
    CANCEL(5, "已取消");

    public final int index;
    public final String status;

    CustomerStatusEnum(int index, String status) {
        this.index = index;
        this.status = status;
    }

    public int getIndex() {
        return index;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Label of a status code; any code not listed above shows as CANCEL, as the follow-up list does.
     */
    public static String getStatus(int index) {
        for (CustomerStatusEnum value : values()) {
            if (value.index == index) {
                return value.status;
            }
        }
        return CANCEL.status;
    }
}
