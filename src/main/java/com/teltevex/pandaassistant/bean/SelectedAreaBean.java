/*
 * Collects the three levels chosen in the area picker, each as a NativePlaceChildBean with its own
 * id, name, code and parent id. The three setters are independent, so changing the province does
 * not reset the city or the area.
 */
package com.teltevex.pandaassistant.bean;

/**
 * Province, city and area picked in the area picker.
 */
public class SelectedAreaBean {

    public NativePlaceChildBean provinceData;//省
    public NativePlaceChildBean cityData;//市
    public NativePlaceChildBean areaData;//区

    public NativePlaceChildBean getProvinceData() {
        return provinceData;
    }

    public void setProvinceData(NativePlaceChildBean provinceData) {
        this.provinceData = provinceData;
    }

    public NativePlaceChildBean getCityData() {
        return cityData;
    }

    public void setCityData(NativePlaceChildBean cityData) {
        this.cityData = cityData;
    }

    public NativePlaceChildBean getAreaData() {
        return areaData;
    }

    public void setAreaData(NativePlaceChildBean areaData) {
        this.areaData = areaData;
    }
}
