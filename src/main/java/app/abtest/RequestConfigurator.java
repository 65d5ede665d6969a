package app.abtest;

/** Sets up each new image request. */
public interface RequestConfigurator {

    <T> void configure(ImageRequest<T, ?, ?, ?> request);
}
