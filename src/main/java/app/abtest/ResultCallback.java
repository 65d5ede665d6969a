/*
 * Single-method callback that receives the outcome wrapped in a Result of T.
 */
package app.abtest;

/**
 * 回调
 * */
public interface ResultCallback<T> {

    void onResult(Result<T> result);
}
