/*
 * Adds readable accessor names to the IUBtklh response; each getter returns the matching inherited
 * field.
 */
package com.amazon.utils;

public class DataResult<T> extends IUBtklh<T> {

    public DataResult(T body, int code, String message, Throwable error) {
        super(body, code, message, error);
    }

    public T getData() {
        return BrTPDEK();
    }

    public int getErrorCode() {
        return MMqIfDd();
    }

    public String getMessage() {
        return twxjNVS();
    }
}
