package app.abtest;

/** Loads the data of one source, once, and frees it after. */
public interface AssetLoader<T> {

    T loadData(int priority) throws Exception;

    void cleanup();

    void cancel();

    String getId();
}
