/*
 * Loads one asset through a subclass. loadData asks openData for the configured path and keeps
 * what it returns, and cleanup later hands that same object to closeData. A close failure is
 * logged at verbose level rather than thrown, cancel does nothing, and the asset path doubles as
 * the id.
 */
package app.abtest;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;

public abstract class AssetDataFetcher<T> implements AssetLoader<T> {
    private final AssetManager assets;
    private final String assetPath;
    private T data;

    protected abstract T openData(AssetManager assetManager, String path) throws IOException;

    protected abstract void closeData(T data) throws IOException;

    public AssetDataFetcher(AssetManager assets, String assetPath) {
        this.assets = assets;
        this.assetPath = assetPath;
    }

    @Override
    public final T loadData(int priority) throws Exception {
        // The priority argument is ignored, and each call replaces the stored object, so cleanup
        // closes only the most recently opened one.
        this.data = openData(this.assets, this.assetPath);
        return this.data;
    }

    @Override
    public final void cleanup() {
        // Nothing is closed when loadData was never called or openData returned null.
        if (this.data != null) {
            try {
                closeData(this.data);
            } catch (IOException e) {
                if (Log.isLoggable("AssetUriFetcher", 2)) {
                    Log.v("AssetUriFetcher", "Failed to close data", e);
                }
            }
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final String getId() {
        return this.assetPath;
    }
}
