/*
 * Shows the love compatibility result for two signs. newInstance stores both signs in the fragment
 * arguments, and initViews reads them back to fill the two icons and names. It then derives a
 * score from how far apart the signs sit on the wheel and uses that score to pick one of three
 * descriptions. Tapping the choose-again text sets a result bundle before the page pops, while
 * onComplete pops without one.
 */
package com.module.horoscope.main.love.compat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

/**
 * Result of the love compatibility test: both signs and their score. "Choose again" returns
 * operation = choose_again to LoveCompatDelegate.
 */
public class LoveCompatResultDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {
    private static final String ARG_LEFT = "ARG_LEFT";
    private static final String ARG_RIGHT = "ARG_RIGHT";
    /** Score by the distance between the signs on the wheel: same, 30, 60, 90, 120, 150, 180 degrees. */
    private static final int[] SCORES = {80, 55, 85, 45, 95, 50, 70};

    private ToolbarLayout toolbar;
    private ZodiacSign left;
    private ZodiacSign right;

    public static LoveCompatResultDelegate newInstance(ZodiacSign left, ZodiacSign right) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_LEFT, left);
        args.putSerializable(ARG_RIGHT, right);
        LoveCompatResultDelegate delegate = new LoveCompatResultDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    /**
     * The absolute index difference is folded around the twelve-sign wheel, so signs one place
     * apart either way match equally. For example, indexes 1 and 11 give distance 10, folded to
     * min(10, 2) = 2, which scores SCORES[2] = 85.
     */
    static int score(ZodiacSign left, ZodiacSign right) {
        int distance = Math.abs(left.getIndex() - right.getIndex());
        return SCORES[Math.min(distance, 12 - distance)];
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.love_compat_result;
    }

    @Override
    public final void initViews(View view) {
        // The page expects the arguments written by newInstance, so both signs must be set before
        // initViews runs.
        left = (ZodiacSign) getArguments().getSerializable(ARG_LEFT);
        right = (ZodiacSign) getArguments().getSerializable(ARG_RIGHT);
        toolbar = view.findViewById(R.id.love_result_toolbar);
        toolbar.setTitle(R.string.po);
        toolbar.setOnBackClickListener(this);
        ((AppCompatImageView) view.findViewById(R.id.love_result_left_img)).setImageResource(left.getIconRes());
        ((AppCompatImageView) view.findViewById(R.id.love_result_right_img)).setImageResource(right.getIconRes());
        ((AppCompatTextView) view.findViewById(R.id.love_result_left_name)).setText(left.getName());
        ((AppCompatTextView) view.findViewById(R.id.love_result_right_name)).setText(right.getName());
        // A score of 80 or more gives the high text, 60 to 79 the middle text, and anything lower
        // the low text. So 95 reads high, 70 reads mid and 55 reads low.
        int score = score(left, right);
        ((AppCompatTextView) view.findViewById(R.id.love_result_score_tv)).setText(getString(R.string.love_result_score, score));
        ((AppCompatTextView) view.findViewById(R.id.love_result_desc_tv)).setText(
                score >= 80 ? R.string.love_result_high : score >= 60 ? R.string.love_result_mid : R.string.love_result_low);
        view.findViewById(R.id.love_result_choose_again_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The bundle is handed over with result code -1 before pop, so the previous page receives
        // it as it comes back into view.
        Bundle data = new Bundle();
        data.putString("operation", "choose_again");
        setFragmentResult(-1, data);
        pop();
    }

    /**
     * Pops with no result bundle, so the previous page gets no choose_again operation from this
     * path.
     */
    @Override
    public final void onComplete() {
        pop();
    }
}
