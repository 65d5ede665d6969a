package app.abtest;

/** Hears an image load end; true means the listener handled the target. */
public interface ImageLoadListener {

    boolean onResourceReady(Object resource);

    boolean onLoadFailed();
}
