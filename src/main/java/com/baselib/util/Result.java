package com.baselib.util;

/**
 * A server reply: code 1 is success, message explains any other code, data is the payload.
 */
public class Result<T> {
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
