/*
 * Receives detection results: a request id with typed data on success, or an error code.
 */
package com.module.horoscope.main;

public interface DetectCallback<T>
{
    void onSuccess(String requestId, T data);

    void onError(int code);
}
