package com.teltevex.pandaassistant.bean;

/**
 * Actions of the contract detail "more" dialog. statusId is the id of the matching item in
 * OptionLists.getServiceItemTypes.
 */
public enum ReplaceMoreEnum {

    Housekeeping_billing(0, "家政员计费"),
    Invite_customer_comments(1, "邀请客户评价");

    public final int statusId;
    public final String status;

    ReplaceMoreEnum(int statusId, String status) {
        this.statusId = statusId;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Id of an action label, or -1 when the label is not one of these actions.
     */
    public static int getStatusId(String status) {
        for (ReplaceMoreEnum value : values()) {
            if (value.status.equals(status)) {
                return value.statusId;
            }
        }
        return -1;
    }
}
