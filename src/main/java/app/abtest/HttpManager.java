package app.abtest;

import android.app.Application;

import lib.ServerSetting;
import okhttp3.OkHttpClient;

/** Holds the app's HTTP client, which sends every request where the server setting says. */
public final class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private OkHttpClient client;
    private Application app;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public HttpManager setClient(OkHttpClient client) {
        this.client = client.newBuilder().addInterceptor(ServerSetting.INTERCEPTOR).build();
        return this;
    }

    public HttpManager init(Application app) {
        this.app = app;
        return this;
    }
}
