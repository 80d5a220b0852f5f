/*
 * Pairs a certificate name with its image address. Both are set once by the only constructor and
 * have getters but no setters. It is Serializable so it can be carried inside other Serializable
 * objects.
 */
package com.teltevex.pandaassistant.bean;

import java.io.Serializable;

/**
 * One certificate photo.
 */
public class CertificationPhotoItem implements Serializable {

    public String fileName;//证书名称
    public String photoUrl;//证书图片地址

    public CertificationPhotoItem(String fileName, String photoUrl) {
        this.fileName = fileName;
        this.photoUrl = photoUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
