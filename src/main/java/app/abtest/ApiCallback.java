/*
 * Reports an API call's outcome: a response on success, the exception on failure.
 */
package app.abtest;

/**
 * api回调
 * */
public interface ApiCallback {

    void onSuccess(ApiResponse<?> response);

    void onFailure(Exception e);
}
