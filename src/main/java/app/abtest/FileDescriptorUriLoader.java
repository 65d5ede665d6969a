package app.abtest;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

/** Loads a file's descriptor through the loader of uris. */
final class FileDescriptorUriLoader implements ModelLoader<File, ParcelFileDescriptor> {

    private final ModelLoader<Uri, ParcelFileDescriptor> uriLoader;

    FileDescriptorUriLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public AssetLoader<ParcelFileDescriptor> getResourceFetcher(File model, int width, int height) {
        // With no uri loader given there is no fetcher, so null is returned.
        return uriLoader == null ? null : uriLoader.getResourceFetcher(Uri.fromFile(model), width, height);
    }
}
