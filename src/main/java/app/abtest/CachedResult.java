package app.abtest;

/** A result already at hand, given to a task instead of running it. */
public interface CachedResult<T> {

    T getResult();
}
