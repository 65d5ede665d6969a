/*
 * Wraps one OkHttp builder so callers can chain interceptors and read, write and connect timeouts;
 * each setter changes that shared builder and returns this, and build then makes the client.
 */
package app.abtest;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** Builds the app's OkHttp client. */
public final class HttpClientBuilder {

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

    public HttpClientBuilder addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    /**
     * Each call builds a new client from the builder's current settings, so later changes do not
     * reach clients already built.
     */
    public OkHttpClient build() {
        return builder.build();
    }
}
