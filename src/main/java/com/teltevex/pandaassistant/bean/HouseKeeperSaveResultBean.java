package com.teltevex.pandaassistant.bean;

/**
 * Result of saving a housekeeper.
 */
public class HouseKeeperSaveResultBean {

    public String id;//家政员id

    public String getId() {
        return id;
    }
}
