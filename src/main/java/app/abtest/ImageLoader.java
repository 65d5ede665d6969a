/*
 * Keeps one process-wide loader, made on the first get from the application context. Making it
 * swaps Glide's GlideUrl-to-InputStream loader for ServerUrlLoader's factory. Every request built
 * here passes through the configurator, if one is set, before the caller adds its own options.
 */
package app.abtest;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/** The app's image loading over Glide; every request is set up by the configurator. */
public final class ImageLoader {

    private static ImageLoader instance;

    private RequestConfigurator configurator;

    private ImageLoader(Context context) {
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class, new ServerUrlLoader.Factory());
    }

    public static synchronized ImageLoader get(Context context) {
        if (instance == null) {
            // Holding the application context keeps the singleton from pinning an activity.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    public void setRequestConfigurator(RequestConfigurator configurator) {
        this.configurator = configurator;
    }

    static <T> ImageRequest<T, Object, Object, Object> newRequest(Context context, Object model) {
        ImageRequest<T, Object, Object, Object> request = new ImageRequest<>(context, model);
        // With no context, as in load, the existing instance is used and none is created. The
        // configurator is therefore skipped until some get call has made the loader.
        ImageLoader loader = context == null ? instance : get(context);
        if (loader != null && loader.configurator != null) {
            loader.configurator.configure(request);
        }
        return request;
    }

    public static ImageRequest<Object, Object, Object, Object> with(Context context) {
        return newRequest(context, null);
    }

    public static ImageRequest<Object, Object, Object, Object> forContext(Context context) {
        return with(context);
    }

    /** A request for the model; its context is given later with {@link ImageRequest#with}. */
    public static ImageRequest<Object, Object, Object, Object> load(Object model) {
        return newRequest(null, model);
    }
}
