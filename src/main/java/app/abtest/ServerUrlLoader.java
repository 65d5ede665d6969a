/*
 * Plugs into Glide as the loader for web image urls: the factory hands out loaders, each load
 * builds a fetcher for its url, and the fetcher downloads through the shared ServerSetting client.
 * Glide reads the returned stream, calls cleanup to close the response body, and may call cancel
 * from another thread to abort the request.
 */
package app.abtest;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.IOException;
import java.io.InputStream;

import lib.ServerSetting;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Loads Glide's web images through the app's HTTP client, so they follow the server setting. */
final class ServerUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
        // The url alone is the cache key, so width, height and options do not change which cached
        // entry is used.
        return new LoadData<>(url, new Fetcher(url));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        // Returns true for every url, so whether this loader is used rests only on how it is
        // registered with Glide.
        return true;
    }

    static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ServerUrlLoader();
        }

        @Override
        public void teardown() {
        }
    }

    private static final class Fetcher implements DataFetcher<InputStream> {

        private final GlideUrl url;
        /**
         * Volatile because cancel can run on a thread other than the one executing the call in
         * loadData.
         */
        private volatile Call call;
        private ResponseBody body;

        Fetcher(GlideUrl url) {
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            // execute blocks the calling thread until the response arrives; Glide runs fetchers
            // off the main thread.
            call = ServerSetting.client().newCall(new Request.Builder().url(url.toStringUrl()).build());
            try {
                Response response = call.execute();
                // The body is kept even on failure, so cleanup can still close it.
                body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // A non-2xx code or a missing body is reported as an HttpException carrying
                    // the status message and code.
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    return;
                }
                callback.onDataReady(body.byteStream());
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public void cancel() {
            if (call != null) {
                call.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // REMOTE tells Glide the bytes came from the network, which it weighs when deciding
            // what to write to its disk cache.
            return DataSource.REMOTE;
        }
    }
}
