/*
 * Builds an Integer-to-InputStream loader by handing the context and the registry's
 * Uri-to-InputStream loader to a new StreamUriLoader on each call.
 */
package app.abtest;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public final class IntegerStreamLoaderFactory implements ModelLoaderFactory<Integer, InputStream> {
    @Override public ModelLoader<Integer, InputStream> build(Context context,
            LoaderRegistry loaderRegistry) {
        return new StreamUriLoader(context, loaderRegistry.getLoader(Uri.class, InputStream.class));
    }
}
