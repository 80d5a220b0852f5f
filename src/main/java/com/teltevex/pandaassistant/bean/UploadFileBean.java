package com.teltevex.pandaassistant.bean;

import java.util.List;

/**
 * Reply of an image upload: data holds the URLs of the uploaded files, in the order sent.
 */
public class UploadFileBean {
    public int code;
    public boolean success;
    public String message;
    public List<String> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
