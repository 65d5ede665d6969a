/*
 * Reveals a lucky number and colour behind a spinning magic ball. A tap on the start button spins
 * the ball at once for VIP users; others get a RewardedVideo "lucky", and only a reward event
 * arriving while waitingReward is set starts the spin. reveal disables the button and starts the
 * animation; showLuck, when called, clears the running flag and fills the result views. EventBus
 * registration spans onCreate to onDestroy, so the reward events can reach the page.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.MagicBallEffectLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import androidx.versionedparcelable.RewardedVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
    /**
     * Created with the delegate and handed to each video's show call.
     */
    final LuckRewardListener rewardListener = new LuckRewardListener(this);
    /**
     * True only between a successful show and the matching reward or cancel event, so stray events
     * cause no reveal.
     */
    private boolean waitingReward;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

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
        // A tap during a spin is ignored, so the animation is not restarted.
        if (ballLayout.getAnimRunning()) {
            return;
        }
        if (PalmViewTracker.getInstance().isVip()) {
            reveal();
        } else {
            RewardedVideo video = new RewardedVideo("lucky");
            // A new video is made and loaded with null on each tap, right before show.
            video.load(null);
            // The result of show decides whether a later reward event counts; if it returns false,
            // nothing waits.
            waitingReward = video.show(getHostActivity(), rewardListener);
        }
    }

    /** The reward video was watched to the end. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewarded(com.amazon.utils.zkjaEeH event) {
        // Clearing the flag first means a duplicate reward event cannot start a second spin.
        if (waitingReward) {
            waitingReward = false;
            reveal();
        }
    }

    /** The video closed without the reward. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardCancelled(android.arch.lifecycle.zkjaEeH event) {
        // After a cancel, a later reward event is ignored until the user taps again.
        waitingReward = false;
    }

    /** Spins the ball; LuckNumberListener shows the result at its end. */
    public final void reveal() {
        startButton.setEnabled(false);
        // The running flag is set before the animation starts, so onClick blocks taps from the
        // first frame.
        ballLayout.setAnimRunning(true);
        ballLayout.startAnimation();
    }

    public final void showLuck(int number, int color, String colorName) {
        // Clears the running flag so taps reach the reward or VIP branch again; the start button
        // stays disabled from reveal.
        ballLayout.setAnimRunning(false);
        resultLayout.setVisibility(View.VISIBLE);
        numberView.setText(String.valueOf(number));
        colorView.setBackgroundColor(color);
        colorNameView.setText(colorName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ball once the views are destroyed, so it does not keep animating without them.
        ballLayout.cancelAnimation();
    }

    @Override
    public final void onComplete() {
        // Pops this page off the stack.
        pop();
    }
}
