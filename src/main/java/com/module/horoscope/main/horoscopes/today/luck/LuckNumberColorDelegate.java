package com.module.horoscope.main.horoscopes.today.luck;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.MagicBallEffectLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.PalmViewTracker;

import palm.horoscope.tarot.reading.R;

/**
 * Lucky number and colour of the day. The reveal is behind a reward video (free for VIP): the
 * magic ball spins, and at its end LuckNumberHelper shows the pair for the user's sign.
 */
public class LuckNumberColorDelegate extends CoreDelegate implements View.OnClickListener, CompletionCallback {
    private ToolbarLayout toolbar;
    private MagicBallEffectLayout ballLayout;
    private AppCompatTextView startButton;
    private View resultLayout;
    private AppCompatTextView numberView;
    private View colorView;
    private AppCompatTextView colorNameView;
    final LuckRewardListener rewardListener = new LuckRewardListener(this);

    @Override
    public final Object getLayoutId() {
        return R.layout.luck_number_color;
    }

    @Override
    public final void initViews(View view) {
        toolbar = view.findViewById(R.id.luck_toolbar);
        toolbar.setTitle(R.string.luck_title);
        toolbar.setOnBackClickListener(this);
        ballLayout = view.findViewById(R.id.luck_ball_layout);
        ballLayout.setOnMagicBallAnimListener(new LuckNumberListener(this));
        startButton = view.findViewById(R.id.luck_start_btn);
        startButton.setOnClickListener(this);
        resultLayout = view.findViewById(R.id.luck_result_layout);
        numberView = view.findViewById(R.id.luck_number_tv);
        colorView = view.findViewById(R.id.luck_color_view);
        colorNameView = view.findViewById(R.id.luck_color_tv);
    }

    @Override
    public void onClick(View v) {
        if (ballLayout.getAnimRunning()) {
            return;
        }
        if (PalmViewTracker.getInstance().isVip()) {
            reveal();
        } else {
            rewardListener.show(getHostActivity(), "lucky");
        }
    }

    /** Spins the ball; LuckNumberListener shows the result at its end. */
    public final void reveal() {
        startButton.setEnabled(false);
        ballLayout.setAnimRunning(true);
        ballLayout.startAnimation();
    }

    public final void showLuck(int number, int color, String colorName) {
        ballLayout.setAnimRunning(false);
        resultLayout.setVisibility(View.VISIBLE);
        numberView.setText(String.valueOf(number));
        colorView.setBackgroundColor(color);
        colorNameView.setText(colorName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ballLayout.cancelAnimation();
    }

    @Override
    public final void onComplete() {
        pop();
    }
}
