package app.abtest;

import android.app.Application;
import android.content.Context;

/** Starts the network services: the server clock, and images loaded over the app's HTTP client. */
public final class NetworkModule {

    public static void init(Application app, Context context) {
        NtpClock.getInstance().init(context);
        ImageLoader.get(app);
    }
}
