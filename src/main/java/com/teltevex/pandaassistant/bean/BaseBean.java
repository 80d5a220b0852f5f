package com.teltevex.pandaassistant.bean;

/**
 * The envelope of every server reply: code 0 with success true is a handled request, data is the
 * payload and message the server's text.
 */
public class BaseBean<T> {
    public int code;
    public boolean success;
    public String message;
    public T data;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
