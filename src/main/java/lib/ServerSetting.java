package lib;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's server setting: when the system property {@code horoscope.server} names a server
 * (e.g. {@code http://127.0.0.1:8080}), every request goes there as
 * {@code <server>/<intended host>/<path>?<query>}; unset, requests go to the addresses as written.
 */
public final class ServerSetting {
    public static final String PROPERTY = "horoscope.server";

    private static OkHttpClient client;

    private ServerSetting() {
    }

    public static String server() {
        String s = System.getProperty(PROPERTY);
        return s == null || s.isEmpty() ? null : s;
    }

    public static String rewrite(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? url : rewrite(parsed).toString();
    }

    public static HttpUrl rewrite(HttpUrl url) {
        String server = server();
        if (server == null) return url;
        HttpUrl base = HttpUrl.parse(server);
        if (base == null || (url.host().equals(base.host()) && url.port() == base.port())) return url;
        String host = url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
        HttpUrl.Builder b = base.newBuilder().addPathSegment(host);
        for (String segment : url.encodedPathSegments()) b.addEncodedPathSegment(segment);
        return b.encodedQuery(url.encodedQuery()).build();
    }

    /** Sends each request where the setting says. */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl target = rewrite(request.url());
            return chain.proceed(target == request.url() ? request : request.newBuilder().url(target).build());
        }
    };

    /** The OkHttp client of the app's HTTP layer, with the setting applied. */
    public static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient.Builder().addInterceptor(INTERCEPTOR).build();
        return client;
    }
}
