package com.it.lepandiscount.net.bean;

/**
 * 统一返回结构: code 200 is success, 401 means the token is invalid.
 */
public class HttpData<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
