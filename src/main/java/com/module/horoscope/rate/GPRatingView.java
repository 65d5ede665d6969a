/*
 * Shows a fixed rating image: the view inflates its own layout, finds the image view in it, and
 * has ImageLoader draw one bundled drawable there, center-cropped.
 */
package com.module.horoscope.rate;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.module.horoscope.app.MainApp;

import app.abtest.ImageLoader;
import app.abtest.ImageSource;

import palm.horoscope.tarot.reading.R;

public class GPRatingView extends LinearLayout {
    private ImageView ratingImage;

    public GPRatingView(Context context) {
        super(context);
        // Passing this as the root attaches the inflated views to this LinearLayout, which is what
        // lets findViewById on the next line find gp_view.
        LayoutInflater.from(context).inflate(R.layout.gj, this);
        ratingImage = findViewById(R.id.gp_view);
        ImageLoader.with(MainApp.getAppContext())
                .load(R.drawable.gq)
                .centerCrop()
                .diskCache(ImageSource.SOURCE)
                .into(ratingImage);
    }

}
