package app.abtest;

/** Turns a model (a resource id, a file, a uri) into a loader of its data. */
public interface ModelLoader<T, Y> {

    AssetLoader<Y> getResourceFetcher(T model, int width, int height);
}
