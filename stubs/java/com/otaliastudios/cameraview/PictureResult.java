// Stand-in for CameraView (com.otaliastudios.cameraview): a taken picture, kept as the JPEG bytes read.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class PictureResult {
    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    public void toBitmap(final BitmapCallback callback) {
        // Decodes on the calling thread, whereas CameraView's PictureResult decodes in the
        // background.
        final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(bitmap);
            }
        });
    }
}
