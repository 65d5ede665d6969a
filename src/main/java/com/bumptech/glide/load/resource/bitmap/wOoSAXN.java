package com.bumptech.glide.load.resource.bitmap;

/** The app's base of bitmap transformations handed to its image requests. */
public abstract class wOoSAXN extends BitmapTransformation {
}
