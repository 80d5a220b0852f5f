package com.teltevex.pandaassistant.bean.requestbean;

import java.util.List;

/**
 * Body of saving contract photos.
 */
public class SaveContractPhotos {

    public int id;//合同id
    public List<String> photoUrls;//照片地址

    public void setId(int id) {
        this.id = id;
    }

    public void setPhotoUrls(List<String> photoUrls) {
        this.photoUrls = photoUrls;
    }
}
