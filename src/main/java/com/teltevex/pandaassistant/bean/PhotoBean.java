/*
 * Holds photo data for a profile: photo strings, certification items and a head image URL.
 * Alongside these sit three static lists of LocalMedia items from the picture selection library.
 * The static lists belong to the class, so all instances share them, and each static setter
 * replaces the shared reference.
 */
package com.teltevex.pandaassistant.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PhotoBean {

    public List<String> photoList;
    public List<CertificationPhotoItem> certificationList;
    public String headImgUrl;
    /**
     * The three static lists are null until set, and creating a new PhotoBean does not clear them.
     */
    public static List<LocalMedia> addHeadData;
    public static List<LocalMedia> addPhotoData;
    public static List<LocalMedia> addCertificateData;

    public static List<LocalMedia> getAddCertificateData() {
        return addCertificateData;
    }

    public static List<LocalMedia> getAddHeadData() {
        return addHeadData;
    }

    public static List<LocalMedia> getAddPhotoData() {
        return addPhotoData;
    }

    public static void setAddCertificateData(List<LocalMedia> addCertificateData) {
        PhotoBean.addCertificateData = addCertificateData;
    }

    public static void setAddHeadData(List<LocalMedia> addHeadData) {
        PhotoBean.addHeadData = addHeadData;
    }

    public static void setAddPhotoData(List<LocalMedia> addPhotoData) {
        PhotoBean.addPhotoData = addPhotoData;
    }

    public List<CertificationPhotoItem> getCertificationList() {
        return certificationList;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public void setCertificationList(List<CertificationPhotoItem> certificationList) {
        this.certificationList = certificationList;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setPhotoList(List<String> photoList) {
        this.photoList = photoList;
    }

    @Override
    public String toString() {
        // Omits headImgUrl and the static lists, and a null list prints as null.
        return "PhotoBean{" +
                "photoList=" + photoList +
                ", certificationList=" + certificationList +
                '}';
    }
}
