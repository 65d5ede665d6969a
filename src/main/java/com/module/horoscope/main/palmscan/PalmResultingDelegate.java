/*
 * Drives the palm result screen: it takes an id and a HandAiInfo from its arguments, shows the
 * hand layout while identification runs, and in showResult turns on app bar scrolling and animates
 * the tabs and pager into view. showResultPages builds the three result pages and, depending on
 * AbTestConfig, opens a reward dialog, an SBU dialog or the inline SBU layout. Two PageTimer
 * objects split the time on screen: identifyTracker runs until showResult, then resultTracker
 * takes over. EventBus events hide the SBU/video strip and set the reward flags, and the shared
 * PayController is loaded in initViews and released in onDestroy, so initViews must run before
 * onSupportVisible or onDestroy.
 */
package com.module.horoscope.main.palmscan;

import app.abtest.AppContextHolder;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.module.horoscope.ad.AdFlags;
import com.module.horoscope.ad.AdInfo;
import com.module.horoscope.dialog.AbstractDialogCallback;
import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.palmscan.result.PalmResultPageDelegate;
import com.module.horoscope.main.palmscan.result.PalmResultPagerAdapter;
import com.module.horoscope.main.palmscan.view.HandLayout;
import com.module.horoscope.main.palmscan.view.PalmSbuVideoLayout;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.AbTestConfig;
import app.abtest.PageTimer;
import app.abtest.PayController;
import app.abtest.PayListener;
import app.abtest.SbuDialog;

import palm.horoscope.tarot.reading.R;

public class PalmResultingDelegate extends CoreDelegate implements CompletionCallback {

    private static final String ARG_ID = "ARG_ID";

    private static final String ARG_HAND_AI_INFO = "ARG_HAND_AI_INFO";

    private ToolbarLayout toolbarLayout;

    private AppBarLayout appBarLayout;

    HandLayout handLayout;

    SlidingTabLayout tabLayout;

    ViewPager viewPager;

    PalmSbuVideoLayout sbuVideoLayout;

    /**
     * Stays null when no arguments were passed; reportResultState treats null as the "fake" case,
     * while showResultPages dereferences it without a check.
     */
    public HandAiInfo handAiInfo = null;

    public String argId = null;

    PayController resultManager = null;

    /**
     * Both trackers are created in initViews, and onSupportVisible, onSupportInvisible and
     * showResult use them without null checks.
     */
    private PageTimer identifyTracker = null;

    private PageTimer resultTracker = null;

    /**
     * One title per result page, in the same order as the three pages built in showResultPages.
     */
    final int[] pageTitles = new int[]{R.string.lm, R.string.ln, R.string.lo};

    /**
     * The three reward flags match pager positions 0, 1 and 2 in afterReward; onSbuResult sets all
     * three at once.
     */
    boolean videoRewarded = false;

    boolean tabRewarded = false;

    boolean shadeRewarded = false;

    /**
     * The HandAiInfo is stored with putSerializable, so it must be Serializable, and it is read
     * back in onCreate.
     */
    public static PalmResultingDelegate newInstance(String id, HandAiInfo handAiInfo) {
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putSerializable(ARG_HAND_AI_INFO, handAiInfo);
        PalmResultingDelegate fragment = new PalmResultingDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this delegate for its
        // whole lifetime, including while it is not visible.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // With no arguments, argId and handAiInfo keep their null defaults.
        if (arguments != null) {
            argId = arguments.getString(ARG_ID);
            handAiInfo = (HandAiInfo) arguments.getSerializable(ARG_HAND_AI_INFO);
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bt;
    }

    @Override
    public final void bindViews(View view) {
        toolbarLayout = view.findViewById(R.id.palm_resulting_toolbar_layout);
        appBarLayout = view.findViewById(R.id.palm_resulting_app_bar_layout);
        handLayout = view.findViewById(R.id.palm_resulting_hand_layout);
        tabLayout = view.findViewById(R.id.palm_resulting_tab_layout);
        viewPager = view.findViewById(R.id.palm_resulting_vp);
        sbuVideoLayout = view.findViewById(R.id.palm_sbu_video_layout);
        // Both click targets are looked up inside sbuVideoLayout, so that view must contain
        // video_layout and sbu_layout children.
        LinearLayoutCompat videoLayout = sbuVideoLayout.findViewById(R.id.video_layout);
        LinearLayoutCompat sbuLayout = sbuVideoLayout.findViewById(R.id.sbu_layout);
        videoLayout.setOnClickListener(new PalmVideoClickListener(this));
        sbuLayout.setOnClickListener(new PalmResultingClickListener(this));
    }

    @Override
    public final void initViews(@Nullable Bundle savedInstanceState, View view) {
        // The null checks keep the existing timers and their elapsed time if initViews runs again
        // for a recreated view.
        if (identifyTracker == null) {
            identifyTracker = android.arch.lifecycle.zkjaEeH.OBvUfqP("palm identify");
        }
        if (resultTracker == null) {
            resultTracker = android.arch.lifecycle.zkjaEeH.OBvUfqP("palm scan result");
        }
        toolbarLayout.setTitle(R.string.ps);
        toolbarLayout.setOnBackClickListener(this);
        // The hand layout gets the scan data and a reference back to this delegate; exitToMain
        // clears that reference again.
        handLayout.setHandAiInfo(handAiInfo)
                .setResultingDelegate(this);
        // Until a result arrives, the app bar cannot scroll, the SBU/video strip is gone, and the
        // tabs and pager are invisible at alpha 0, so the showResult animation starts from
        // nothing.
        setScrollEnabled(false);
        sbuVideoLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.INVISIBLE);
        viewPager.setVisibility(View.INVISIBLE);
        tabLayout.setAlpha(0);
        viewPager.setAlpha(0);

        // The listener is set before load, so it is in place for whatever the load reports.
        resultManager = PayController.getInstance();
        resultManager.setPayListener(resultListener);
        resultManager.load();

        AdFlags.preloadVideoAd();
        AdFlags.preloadSbuAd();
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        reportResultState();
        // A non-zero start time means showResult has already started resultTracker, so coming back
        // resumes the result timer; otherwise identification is still being timed.
        if (resultTracker.getStartTime() != 0) {
            resultTracker.start();
        } else {
            identifyTracker.start();
        }
    }

    private void reportResultState() {
        // Three outcomes: with no scan data it reports fake_result or fake_shade; if the hand
        // layout's progress is not "success" it makes a different call; otherwise it reports
        // true_result or true_shade, chosen by PayController.isResult().
        if (handAiInfo == null) {
            android.arch.lifecycle.zkjaEeH.YrFEZbN(PayController.getInstance().isResult() ? "fake_result" : "fake_shade");
            return;
        }
        if (!TextUtils.equals(handLayout.getCurrentProgress(), "success")) {
            android.arch.lifecycle.zkjaEeH.xqchGvZ();
            return;
        }
        android.arch.lifecycle.zkjaEeH.YrFEZbN(PayController.getInstance().isResult() ? "true_result" : "true_shade");
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        // Only a running timer is paused, so whichever timer is idle is left alone.
        if (identifyTracker.isRunning()) {
            identifyTracker.pause();
        }
        if (resultTracker.isRunning()) {
            resultTracker.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        resultManager.release();
        // Only timers that were ever started, meaning a non-zero start time, are stopped.
        if (identifyTracker != null && identifyTracker.getStartTime() != 0) {
            identifyTracker.stop();
        }
        if (resultTracker != null && resultTracker.getStartTime() != 0) {
            resultTracker.stop();
        }
    }

    @Override
    public final void onComplete() {
        showExitDialog();
    }

    @Override
    public final boolean onBackPressed() {
        showExitDialog();
        return true;
    }

    private void showExitDialog() {
        // Title 0 means no title text; PalmResultingProgressListener handles the button the user
        // picks.
        new MessageDialog(getProxyActivity()).setCallback(new PalmResultingProgressListener(this)).setTitleText(0).setMessageText(R.string.l1).setPositiveButton(R.string.qs).setNegativeButton(R.string.bk).configureCancelable().setBackPressEnabled(true).show();
    }

    private void setScrollEnabled(boolean isEnabled) {
        View layout;
        AppBarLayout.LayoutParams params;
        // Only the first child of the app bar gets scroll flags, so the collapsing content must be
        // that child.
        layout = appBarLayout.getChildAt(0);
        params = (AppBarLayout.LayoutParams) layout.getLayoutParams();
        if (isEnabled) {
            // Scroll plus exit-until-collapsed lets the header collapse when the result pages
            // scroll; flags 0 pin it in place.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            params.setScrollFlags(0);
        }
        // The layout params are set again so that the changed flags take effect.
        layout.setLayoutParams(params);
    }

    public final void showResult(HandResultInfo tResult) {
        // A result can arrive after the fragment has been detached; it is dropped here before any
        // view or timer is touched.
        if (!isAdded()) {
            return;
        }
        // The timing moves from identification to result, which onSupportVisible detects later
        // through resultTracker's start time.
        identifyTracker.pause();
        resultTracker.start();
        if (handAiInfo != null) {
            reportResultState();
        }

        setScrollEnabled(true);

        // Tabs and pager each slide up 200 px and fade from alpha 0 to 1, all four animations
        // running together for 650 ms; the listener receives tResult.
        ObjectAnimator tabTranslation = ObjectAnimator.ofFloat(tabLayout, "translationY", new float[]{200, 0});
        ObjectAnimator tabAlpha = ObjectAnimator.ofFloat(tabLayout, "alpha", new float[]{0, 1});
        ObjectAnimator pagerTranslation = ObjectAnimator.ofFloat(viewPager, "translationY", new float[]{200, 0});
        ObjectAnimator pagerAlpha = ObjectAnimator.ofFloat(viewPager, "alpha", new float[]{0, 1});
        AnimatorSet set = new AnimatorSet();
        set.setDuration(650);
        set.playTogether(tabTranslation, tabAlpha, pagerTranslation, pagerAlpha);
        set.addListener(new ResultAnimationListener(this, tResult));
        set.start();
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // After the screen opened with request code 2601 returns, this delegate's listener is set
        // on the shared PayController again.
        if (requestCode == 2601) {
            resultManager.setPayListener(resultListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterCancel(android.arch.lifecycle.zkjaEeH tracker) {
        // An event of type zkjaEeH brings back the SBU part of the strip.
        sbuVideoLayout.showSbuLayout();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void afterReward(com.amazon.utils.zkjaEeH rewardEvent) {
        // A reward hides the strip and unlocks only the page on screen, for example position 1
        // sets tabRewarded; positions outside 0–2 change no flag.
        sbuVideoLayout.setVisibility(View.GONE);
        switch (viewPager.getCurrentItem()) {
            case 0:
                videoRewarded = true;
                break;
            case 1:
                tabRewarded = true;
                break;
            case 2:
                shadeRewarded = true;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuResult(AdInfo info) {
        // Only a "palm scan" event with value -1 unlocks all three pages; any other label or value
        // is ignored.
        if (TextUtils.equals(info.getLabel(), "palm scan") && info.getValue() == -1) {
            sbuVideoLayout.setVisibility(View.GONE);
            videoRewarded = true;
            tabRewarded = true;
            shadeRewarded = true;
        }
    }

    /**
     * A field initializer runs at construction, so this listener already exists when initViews and
     * onFragmentResult pass it to PayController.
     */
    private PayListener resultListener = new PalmResultingCallback(this);

    public final void showConfirmDialog(AbstractDialogCallback callback) {
        // The caller's callback is wrapped together with this delegate before the dialog gets it.
        AbstractDialogCallback callback1 = new ChainedPalmDialogListener(this, callback);
        // Unlike the exit dialog, this one ignores the back key.
        new MessageDialog(getProxyActivity()).setCallback(callback1).setTitleText(R.string.de).setMessageText(R.string.jw).setPositiveButton(R.string.py).setNegativeButton(R.string.f6).configureCancelable().setBackPressEnabled(false).show();
    }

    // Shows the reward/subscription prompt and fills the result pages.
    static void showResultPages(PalmResultingDelegate delegate, HandResultInfo info) {
        // The dialog label "palm scan" is the same label that onSbuResult checks for.
        SbuDialog dialog = new SbuDialog(delegate.getProxyActivity(), "palm scan");
        dialog.initView();
        // The reward dialog comes first and hides the inline strip, with video enabled; next is
        // the SBU dialog without video; otherwise the inline SBU layout is shown instead of a
        // dialog.
        if (AbTestConfig.getInstance().shouldShowRewardDialog()) {
            delegate.sbuVideoLayout.setVisibility(View.GONE);
            dialog.setOnDialogListener(new PalmScanDialogListener(delegate)).setVideoEnabled(true).show();
            android.arch.lifecycle.zkjaEeH.LrKqGtc("palm scan", 0);
        } else if (AbTestConfig.getInstance().shouldShowSbuDialog()) {
            dialog.setVideoEnabled(false).show();
            android.arch.lifecycle.zkjaEeH.LrKqGtc("palm scan", 1);
        } else {
            delegate.sbuVideoLayout.showSbuLayout();
        }
        // Pages 0–2 line up with pageTitles and the three reward flags; handAiInfo must be
        // non-null here because isLeft is called on it.
        List list = new ArrayList<>(3);
        boolean left = delegate.handAiInfo.isLeft();
        list.add(PalmResultPageDelegate.newInstance(left, info, 0));
        list.add(PalmResultPageDelegate.newInstance(left, info, 1));
        list.add(PalmResultPageDelegate.newInstance(left, info, 2));
        PalmResultPagerAdapter adapter = new PalmResultPagerAdapter(AppContextHolder.getAppContext(),
                delegate.getChildFragmentManager(), delegate.pageTitles, list);
        delegate.viewPager.setAdapter(adapter);
        // An offscreen limit of 3 keeps all three pages alive, so switching tabs does not rebuild
        // them.
        delegate.viewPager.setOffscreenPageLimit(list.size());
        delegate.tabLayout.setViewPager(delegate.viewPager);
        delegate.viewPager.addOnPageChangeListener(new PalmPageChangeListener(delegate));
        // Reporting is based on what the strip shows after the dialog choice above; the SBU report
        // is skipped once the first page was rewarded.
        if (delegate.sbuVideoLayout.getVideoLayoutVisibility() == View.VISIBLE) {
            android.arch.lifecycle.zkjaEeH.BSxhbgm("palm_line");
        }
        if (delegate.sbuVideoLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.videoRewarded) {
            android.arch.lifecycle.zkjaEeH.MOFsiZq("palm_line");
        }
    }

    static void exitToMain(PalmResultingDelegate delegate) {
        // The hand layout drops this delegate before popping, so no pending result reaches it.
        delegate.handLayout.clearResultingDelegate();
        // The back stack is popped down to MainDelegate, and the exit is reported with the "palm
        // scan" label.
        delegate.popTo(MainDelegate.class);
        android.arch.lifecycle.zkjaEeH.MMqIfDd(delegate.getProxyActivity(), "palm scan");
    }
}
