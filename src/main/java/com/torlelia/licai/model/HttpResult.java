package com.torlelia.licai.model;

/**
 * The server's reply envelope: code is "SUCCESS" or an error code, msg a message, result the data.
 */
public class HttpResult<T> {

    private String code;
    private String msg;
    private T result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
