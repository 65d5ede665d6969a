package app.abtest;

import com.amazon.utils.IUBtklh;

/**
 * Receives an upload's answer on the main thread: onResponse with the parsed body, or onFailure
 * with the code and the error.
 */
public abstract class AiUploadCallback<T> {

    public void onResponse(IUBtklh<T> response) {
    }

    public void onFailure(IUBtklh<T> response) {
    }
}
