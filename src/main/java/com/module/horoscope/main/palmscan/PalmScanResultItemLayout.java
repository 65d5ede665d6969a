/*
 * One blurrable result row showing an icon, a title, a score with a progress bar, and a result
 * text. Child views are looked up in onFinishInflate, so every setter needs inflation to have
 * finished first, or it dereferences a null field.
 */
package com.module.horoscope.main.palmscan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.module.horoscope.widget.BlurLayout;

import palm.horoscope.tarot.reading.R;

public class PalmScanResultItemLayout extends BlurLayout {

    private AppCompatImageView iconView;
    private AppCompatTextView titleText;
    private AppCompatTextView scoreText;
    private AppCompatTextView scoreNameText;
    /**
     * progressBar and resultText are package-visible so PalmScanResultLayout can set the progress
     * drawable and text directly, bypassing setText.
     */
    ProgressBar progressBar;
    AppCompatTextView resultText;
    private View lineView;

    public PalmScanResultItemLayout(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, with attrs null and
        // defStyleAttr 0.
        this(context, null);
    }

    public PalmScanResultItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PalmScanResultItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PalmScanResultItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.icon);
        titleText = findViewById(R.id.line_title);
        scoreText = findViewById(R.id.score);
        scoreNameText = findViewById(R.id.score_name);
        progressBar = findViewById(R.id.progress);
        resultText = findViewById(R.id.result_text);
        lineView = findViewById(R.id.line);
    }

    public void setIconResource(@DrawableRes int iconId) {
        iconView.setImageResource(iconId);
    }

    @SuppressLint("SetTextI18n")
    public void setTitle(@StringRes int titleId) {
        titleText.setText(titleId);
        Resources resources = getResources();
        // The score label is the title string, a space, then the R.string.ld string. It reuses
        // titleId, so the title and the label stay in step.
        scoreNameText.setText(resources.getText(titleId).toString() + ' ' + resources.getText(R.string.ld));
    }

    public void setScore(int score) {
        scoreText.setText(String.valueOf(score));
        // Max is fixed at 100, so the score reads as a percentage. ProgressBar clamps progress to
        // the 0 to 100 range, while scoreText still shows the raw number.
        progressBar.setMax(100);
        progressBar.setProgress(score);
    }

    public void setText(String text) {
        resultText.setText(text);
    }

    public void setLineVisibility(int visibility) {
        lineView.setVisibility(visibility);
    }

}
