/*
 * Builds a File-to-ParcelFileDescriptor loader by wrapping the loader the registry holds for Uri
 * to ParcelFileDescriptor, creating a new one on every call.
 */
package app.abtest;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;

public final class FileDescriptorLoaderFactory implements ModelLoaderFactory<File, ParcelFileDescriptor> {
    @Override public ModelLoader<File, ParcelFileDescriptor> build(Context context,
            LoaderRegistry loaderRegistry) {
        return new FileDescriptorUriLoader(loaderRegistry.getLoader(Uri.class,
                ParcelFileDescriptor.class));
    }
}
