package app.abtest;

import com.amazon.utils.DataResult;
import com.amazon.utils.IUBtklh;

/**
 * Receives a reading request's outcome on the main thread: the network answer, a failure, or an
 * answer read from the cache. Callbacks override either form; the DataResult one hands on to the
 * IUBtklh one.
 */
public abstract class DataCallback<T> {
    public void onSuccess(IUBtklh<T> result) {
    }

    public void onSuccess(DataResult<T> result) {
        onSuccess((IUBtklh<T>) result);
    }

    public void onError(IUBtklh<T> result) {
    }

    public void onError(DataResult<T> result) {
        onError((IUBtklh<T>) result);
    }

    public void onCacheSuccess(IUBtklh<T> result) {
    }

    public void onCacheSuccess(DataResult<T> result) {
        onCacheSuccess((IUBtklh<T>) result);
    }
}
