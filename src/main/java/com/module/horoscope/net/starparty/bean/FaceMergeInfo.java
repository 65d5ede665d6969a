package com.module.horoscope.net.starparty.bean;

import java.io.Serializable;

/**
 * The merge service's answer: the merged face as a Base64 JPEG, or an error message.
 */
public class FaceMergeInfo implements Serializable {
    private final String result;
    private final String error_message;

    public FaceMergeInfo(String result, String error_message) {
        this.result = result;
        this.error_message = error_message;
    }

    public final String getResult() {
        return result;
    }

    public final String getError_message() {
        return error_message;
    }
}
