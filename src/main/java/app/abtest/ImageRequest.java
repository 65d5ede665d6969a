/*
 * Collects a model, Glide RequestOptions, a bitmap flag and an optional listener through chained
 * setters that each return this. Nothing loads until into, submit, twxjNVS or the Result listener
 * hands the request to Glide. The context must be set, in the constructor or by with, before any
 * load, since every load starts from Glide.with(context). The short-named methods forward to their
 * named twins.
 */
package app.abtest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.amazon.utils.IUBtklh;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.wOoSAXN;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * One image load: the model, its options and its listener, handed to Glide when it is put into
 * a view, submitted at a size, or given a result handler.
 */
public final class ImageRequest<T, A, B, C> {

    private Context context;
    private Object model;
    private boolean asBitmap;
    /**
     * Each option method stores whatever RequestOptions returns, which stays correct whether that
     * is the same object or a clone.
     */
    private RequestOptions options = new RequestOptions();
    private ImageLoadListener listener;

    ImageRequest(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public ImageRequest<T, A, B, C> with(Context context) {
        this.context = context;
        return this;
    }

    public ImageRequest<T, A, B, C> load(Object model) {
        this.model = model;
        return this;
    }

    public ImageRequest<T, A, B, C> MMqIfDd(Object model) {
        return load(model);
    }

    public ImageRequest<T, A, B, C> asBitmap() {
        asBitmap = true;
        return this;
    }

    public ImageRequest<T, A, B, C> wJmWFKt() {
        return asBitmap();
    }

    public ImageRequest<T, A, B, C> centerCrop() {
        options = options.centerCrop();
        return this;
    }

    /** The gallery's thumbnails: cropped to fill their cell. */
    public ImageRequest<T, A, B, C> applyDefaults() {
        return centerCrop();
    }

    public ImageRequest<T, A, B, C> applyDefaultOptions() {
        return applyDefaults();
    }

    /**
     * prepare and build leave the request unchanged and only keep the chain going.
     */
    public ImageRequest<T, A, B, C> prepare() {
        return this;
    }

    public ImageRequest<T, A, B, C> build() {
        return this;
    }

    public ImageRequest<T, A, B, C> dontAnimate() {
        options = options.dontAnimate();
        return this;
    }

    public ImageRequest<T, A, B, C> placeholder(int resId) {
        options = options.placeholder(resId);
        return this;
    }

    /** Shows the image as it is, without the view's scaling transformation. */
    public ImageRequest<T, A, B, C> transform() {
        options = options.dontTransform();
        return this;
    }

    public ImageRequest<T, A, B, C> transforms(wOoSAXN[] transformations) {
        options = options.transforms(transformations);
        return this;
    }

    public ImageRequest<T, A, B, C> MMqIfDd(wOoSAXN[] transformations) {
        return transforms(transformations);
    }

    /**
     * Asks Glide to keep the fetched data unchanged on disk (DiskCacheStrategy.DATA) rather than
     * the transformed results.
     */
    public ImageRequest<T, A, B, C> diskCache(ImageSource source) {
        options = options.diskCacheStrategy(DiskCacheStrategy.DATA);
        return this;
    }

    public ImageRequest<T, A, B, C> setCacheMode(CacheMode mode) {
        // NONE turns off both disk and memory caching, so the image is fetched anew each time. Any
        // other mode caches both the data and the transformed result on disk and allows the memory
        // cache.
        if (mode == CacheMode.NONE) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        } else {
            options = options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
        }
        return this;
    }

    public ImageRequest<T, A, B, C> cacheMode(CacheMode mode) {
        return setCacheMode(mode);
    }

    public ImageRequest<T, A, B, C> listener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public ImageRequest<T, A, B, C> MMqIfDd(ImageLoadListener listener) {
        return listener(listener);
    }

    /** Loads the image as a bitmap now and hands it to the result handler (null if it failed). */
    public ImageRequest<T, A, B, C> listener(final Result<Bitmap> result) {
        // This load always decodes a bitmap, whatever asBitmap says, and it does not use the
        // ImageLoadListener. Success wraps the bitmap with code 200 in an IUBtklh. Clearing the
        // target does nothing, so the handler hears only success or failure.
        Glide.with(context).asBitmap().load(model).apply(options).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                result.onBitmapLoaded(new IUBtklh<>(resource, 200, null, null));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                result.onBitmapLoaded(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return this;
    }

    public void into(ImageView view) {
        builder().into(view);
    }

    /**
     * Starts the load at a fixed width and height without a view. The returned future is dropped,
     * so results reach only the listener.
     */
    public void submit(int width, int height) {
        builder().submit(width, height);
    }

    /**
     * Like submit, but through Glide's preload, which loads into the caches at that size without
     * handing the result back.
     */
    public void twxjNVS(int width, int height) {
        builder().preload(width, height);
    }

    @SuppressWarnings("unchecked")
    private RequestBuilder<Object> builder() {
        // Builds a fresh Glide request on each call from the current fields. The casts let bitmap
        // and drawable builders share one type, so the listener sees the resource as an Object.
        RequestBuilder<Object> builder = asBitmap
                ? (RequestBuilder<Object>) (RequestBuilder<?>) Glide.with(context).asBitmap()
                : (RequestBuilder<Object>) (RequestBuilder<?>) Glide.with(context).asDrawable();
        builder = builder.load(model).apply(options);
        final ImageLoadListener l = listener;
        // The listener's answer goes straight back to Glide: true tells Glide the listener handled
        // the target, so Glide does not set the image or error drawable itself.
        if (l != null) {
            builder = builder.listener(new RequestListener<Object>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
                    return l.onLoadFailed();
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
                    return l.onResourceReady(resource);
                }
            });
        }
        return builder;
    }
}
