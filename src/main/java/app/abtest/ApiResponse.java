package app.abtest;

/** A loaded resource. */
public interface ApiResponse<T> {

    T get();
}
