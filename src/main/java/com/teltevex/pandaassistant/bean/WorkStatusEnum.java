package com.teltevex.pandaassistant.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Work states a housekeeper can be moved to from the detail page. statusId is the workStatus code
 * sent to updateBelreriaInfo, status the label the server gives back as workStatus(Chinese).
 */
public enum WorkStatusEnum {

    Job_Waiting(1, "待岗"),
    BlackList(2, "黑名单"),
    Change_Profession(3, "转行"),
    Vacation(4, "休假");

    public final int statusId;
    public final String status;

    WorkStatusEnum(int statusId, String status) {
        this.statusId = statusId;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Code of a label, or -1 when the label is not one of these states.
     */
    public static int getStatusId(String status) {
        for (WorkStatusEnum value : values()) {
            if (value.status.equals(status)) {
                return value.statusId;
            }
        }
        return -1;
    }

    /**
     * The states as picker items (code, label), in declaration order.
     */
    public static List<BasicItemInfoEnumsBean> getStatusList() {
        List<BasicItemInfoEnumsBean> list = new ArrayList<>();
        for (WorkStatusEnum value : values()) {
            list.add(new BasicItemInfoEnumsBean(value.statusId, value.status));
        }
        return list;
    }
}
