package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * Province/city/area names of an address code.
 */
public class HouseHoldRegisterBean implements Serializable {

    public String provinceName;//省
    public String cityName;//市
    public String areaName;//区

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }
}
