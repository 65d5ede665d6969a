package com.ide.res;

/**
 * The answer of a RequestLoader: the response JSON (and whether it came from the cache), or the
 * HTTP code (-1 when no answer came) and message.
 */
public interface LoadCallback {
    void onSuccess(Object result, boolean fromCache);

    void onFail(int code, String msg);
}
