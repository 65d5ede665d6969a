/*
 * Fills the report views in one pass of loadContent, after initViews has looked them up. Score,
 * subtitle and description come from QueueManager. The heart-line picture is loaded from hand.jpg
 * in the app cache directory, while the palm and blur images use fixed drawables. The score serves
 * both as the text shown and as the progress bar value, and the screen ends with the blur hidden
 * and the description shown.
 */
package com.module.horoscope.main.palmscan.heartline;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import app.abtest.ImageLoader;
import app.abtest.QueueManager;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.palmscan.result.PalmSingleResultDelegate;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.io.File;

import palm.horoscope.tarot.reading.R;

/**
 * Heart-line report screen: the name typed for it and the heart line of the last palm scan, as
 * QueueManager keeps them. Both the system back key and onComplete close it by popping.
 */
public class HeartLineResultDelegate extends CoreDelegate implements CompletionCallback {
    private ToolbarLayout toolbar;
    private AppCompatImageView lineImage;
    private AppCompatImageView palmImage;
    private AppCompatTextView titleText;
    private AppCompatTextView scoreLabel;
    private AppCompatTextView scoreText;
    private ProgressBar progressBar;
    private AppCompatTextView subtitleText;
    private AppCompatTextView descText;
    private AppCompatImageView blurImage;
    private View dashLine;

    @Override
    public Object getLayoutId() {
        return R.layout.bg;
    }


    @Override
    public void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.heart_toolbar);
        lineImage = rootView.findViewById(R.id.heart_line_img);
        palmImage = rootView.findViewById(R.id.item_palmistry_img);
        titleText = rootView.findViewById(R.id.item_palmistry_title);
        scoreLabel = rootView.findViewById(R.id.item_palmistry_score_label);
        scoreText = rootView.findViewById(R.id.item_palmistry_score);
        progressBar = rootView.findViewById(R.id.item_palmistry_progress);
        subtitleText = rootView.findViewById(R.id.item_palmistry_subtitle);
        descText = rootView.findViewById(R.id.item_palmistry_desc);
        blurImage = rootView.findViewById(R.id.item_palmistry_blur_iv);
        dashLine = rootView.findViewById(R.id.dash_line);
    }

    @Override
    public void loadContent(@Nullable Bundle savedInstanceState, View rootView) {
        // Registers this delegate, a CompletionCallback, as the toolbar's back listener.
        toolbar.setOnBackClickListener(this);

        String name = QueueManager.getInstance().getUserName();
        int progress = QueueManager.getInstance().getHeartScore();
        // The same score drives the text and the bar: a score of 72 shows "72" and sets the
        // progress to 72.
        String score = String.valueOf(progress);
        String subtitle = QueueManager.getInstance().getHeartTitle();
        String desc = QueueManager.getInstance().getHeartText();
        // The title is the stored name followed by "'s love report", and a null name would show as
        // "null".
        toolbar.setTitle(name + "的爱情报告");

        // 爱情线
        ImageLoader.with(MainApp.getAppContext()).load(new File(MainApp.getAppContext().getCacheDir(), "hand.jpg")).transform().into(lineImage);

        // 掌纹
        PalmSingleResultDelegate.setBlurImage(palmImage, R.drawable.gu, false);

        blurImage.setImageResource(R.drawable.i1);
        titleText.setText(R.string.id);
        subtitleText.setText(subtitle);
        scoreText.setText(score);
        descText.setText(desc);

        titleText.setTextColor(getResources().getColor(R.color.e9));
        subtitleText.setTextColor(getResources().getColor(R.color.e9));
        scoreText.setTextColor(getResources().getColor(R.color.e9));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.cx));
        // ProgressBar clamps the value to its range, so a score beyond the bar's maximum shows a
        // full bar.
        progressBar.setProgress(progress);

        // This comes after the blur drawable is set above, so the report ends with the overlay
        // hidden and the full description visible.
        blurImage.setVisibility(View.GONE);
        descText.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        pop();
        return true;
    }

    @Override
    public void onComplete() {
        pop();
    }


}
