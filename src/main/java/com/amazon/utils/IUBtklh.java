package com.amazon.utils;

/** A response handed to callbacks: body, status code, message and the error if it failed. */
public class IUBtklh<T> {

    private final T body;
    private final int code;
    private final String message;
    private final Throwable error;

    public IUBtklh(T body, int code, String message, Throwable error) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.error = error;
    }

    public T BrTPDEK() {
        return body;
    }

    public int MMqIfDd() {
        return code;
    }

    public String twxjNVS() {
        return message;
    }

    public Throwable wOoSAXN() {
        return error != null ? error : new Exception(message);
    }
}
