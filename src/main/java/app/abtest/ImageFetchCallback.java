package app.abtest;

import com.amazon.utils.IUBtklh;

/**
 * Receives one poll of an AI detection on the main thread.
 */
public interface ImageFetchCallback<T> {

    void onSuccess(IUBtklh<T> response);

    void onFailure(IUBtklh<T> response);
}
