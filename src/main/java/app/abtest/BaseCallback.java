package app.abtest;

import com.amazon.utils.IUBtklh;

/**
 * Receives a merge reply: the response when the service answered, the failure when it could not.
 */
public class BaseCallback<T> {
    public void onMergeResponse(IUBtklh<T> response) {
    }

    public void onMergeFailure(IUBtklh<T> response) {
    }
}
