package app.abtest;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

/** Loads an app resource, by its id, through the loader of uris. */
final class StreamUriLoader implements ModelLoader<Integer, InputStream> {

    private final Context context;
    private final ModelLoader<Uri, InputStream> uriLoader;

    StreamUriLoader(Context context, ModelLoader<Uri, InputStream> uriLoader) {
        this.context = context;
        this.uriLoader = uriLoader;
    }

    @Override
    public AssetLoader<InputStream> getResourceFetcher(Integer model, int width, int height) {
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/" + model);
        // With no uri loader the result is null, so no fetcher is given.
        return uriLoader == null ? null : uriLoader.getResourceFetcher(uri, width, height);
    }
}
