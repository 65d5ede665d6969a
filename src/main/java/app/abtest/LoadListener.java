package app.abtest;

/**
 * An image load listener in the app's older terms: onPrepare when the image is ready,
 * shouldInterceptBack when it failed; true means the listener handled the target.
 */
public interface LoadListener extends ImageLoadListener {

    boolean onPrepare(Object resource);

    boolean shouldInterceptBack();

    @Override
    default boolean onResourceReady(Object resource) {
        return onPrepare(resource);
    }

    @Override
    default boolean onLoadFailed() {
        return shouldInterceptBack();
    }
}
