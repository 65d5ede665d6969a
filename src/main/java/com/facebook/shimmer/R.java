package com.facebook.shimmer;

import com.module.horoscope.gallery.MediaBean;

/**
 * An album of the media store: its name, bucket id, cover image and image count.
 */
public class R {
    private final String name;
    private final String id;
    private final MediaBean cover;
    private final int count;

    public R(String name, String id, MediaBean cover, int count) {
        this.name = name;
        this.id = id;
        this.cover = cover;
        this.count = count;
    }

    public final String twxjNVS() {
        return name;
    }

    public final String wOoSAXN() {
        return id;
    }

    public final MediaBean MMqIfDd() {
        return cover;
    }

    public final int BrTPDEK() {
        return count;
    }
}
