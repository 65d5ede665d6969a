/*
 * Makes a model loader for a context, given the registry of loaders.
 */
package app.abtest;

import android.content.Context;

public interface ModelLoaderFactory<T, Y> {

    ModelLoader<T, Y> build(Context context, LoaderRegistry loaderRegistry);
}
