package app.abtest;

/** Hears an image request's resource as it becomes ready; true means the target was handled. */
public interface RequestListener<R> {

    boolean onResourceReady(R resource, Target target);
}
