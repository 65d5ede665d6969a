package app.abtest;

import com.amazon.utils.IUBtklh;
import com.amazon.utils.TaskOutcome;

/**
 * The work of a task: parses its input, and hears when it starts, succeeds, fails and ends; as an
 * image request's handler it gets the loaded bitmap.
 */
public abstract class Result<T> {

    public abstract Object parse(InputSource input) throws Throwable;

    public void onStart(Object input) {
    }

    public void onSuccess(TaskOutcome<T> outcome) {
    }

    public void onFailure(TaskOutcome<T> outcome) {
    }

    public void onFinish() {
    }

    /** Gets the loaded bitmap of an image request, or null when the load failed. */
    public void onBitmapLoaded(IUBtklh<T> resource) {
    }
}
