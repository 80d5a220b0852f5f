package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * A work type attached to a housekeeper.
 */
public class WorkTypeListBean implements Serializable {

    public String name;//工种名称

    public String getName() {
        return name;
    }
}
