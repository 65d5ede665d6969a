/*
 * Receives CropTask's message on the looper it was built on and ends the gallery screen: it hides
 * the progress overlay, puts the saved path in the "path" extra and finishes with RESULT_OK.
 */
package com.module.horoscope.gallery.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import palm.horoscope.tarot.reading.R;

final class ResultHandler extends Handler {

    /**
     * Held weakly so a pending message does not keep a destroyed activity alive; if the activity
     * was collected, the message is dropped.
     */
    private final WeakReference<GalleryActivity> activityRef;

    public ResultHandler(GalleryActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void handleMessage(Message message) {
        GalleryActivity activity = activityRef.get();
        if (activity != null) {
            RelativeLayout progressBarLayout = activity.findViewById(R.id.gallery_progress_bar_layout);
            progressBarLayout.setVisibility(View.GONE);
            Intent intent = new Intent();
            // A failed decode (null obj) becomes an empty string, so the caller still gets
            // RESULT_OK.
            intent.putExtra("path", message.obj == null ? "" : (String) message.obj);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
