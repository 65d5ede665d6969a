/*
 * Bottom-tab screen with four feature rows, a top view with an animation and an sbu layout.
 * initView must run first because it looks up every view field, and onBindView then wires click
 * listeners, fills the rows and creates the page timer once. The visibility hooks resume and pause
 * the sbu layout, the top animation and the timer as a pair. onDestroy stops them and reports the
 * timer. Row taps and TryMoreFunctionEvent both open screens through the parent CoreDelegate, and
 * EventBus stays registered from onCreate to onDestroy.
 */
package com.module.horoscope.main.function;

import android.arch.lifecycle.zkjaEeH;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.abtest.PageTimer;
import app.abtest.PalmViewTracker;
import app.abtest.TryMoreFunctionEvent;

import com.module.horoscope.ad.AdInfo;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.main.baby.BabyCameraDelegate;
import com.module.horoscope.main.baby.BabyImageCache;
import com.module.horoscope.main.face.FaceBitmapCache;
import com.module.horoscope.main.face.PhotoDelegate;
import com.module.horoscope.main.horoscopes.today.luck.LuckNumberColorDelegate;
import com.module.horoscope.main.palm.PalmFlowManager;
import com.module.horoscope.main.palmscan.PalmScanDelegate;
import com.module.horoscope.main.palmtruth.PalmItemLayout;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.FunctionSbuLayout;
import com.module.horoscope.widget.PalmTruthTopView;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.util.ErrorDialogFragments;

import palm.horoscope.tarot.reading.R;

public class FeaturesDelegate extends BottomItemDelegate implements View.OnClickListener {
    private PalmTruthTopView topView;
    private PalmItemLayout genderSwitchLayout;
    private PalmItemLayout babyPredictLayout;
    private PalmItemLayout timeMachineLayout;
    private PalmItemLayout luckyNumberLayout;
    private MainNestScrollView scrollView;
    /**
     * Stays null until onBindView creates it; onSupportVisible, onSupportInvisible and onDestroy
     * dereference it directly, so they rely on onBindView having run.
     */
    private PageTimer pageTimer = null;
    private FunctionSbuLayout sbuLayout;

    @Override
    public final Object getLayout() {
        return R.layout.b7;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration lets the three @Subscribe methods receive events on the main thread
        // until the matching unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        this.sbuLayout.pause();
        this.topView.pauseVipAnimation();
        PalmViewTracker.getInstance().unregister(this.topView);
        // A timer with zero elapsed time is not reported.
        if (this.pageTimer.getElapsedTime() != 0) {
            this.pageTimer.report();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick flags are dropped, so a quick double tap does not push
        // two screens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Each feature row runs its zkjaEeH call and any cache clearing before starting its
        // screen. The parent fragment must be a CoreDelegate or the cast throws.
        switch (v.getId()) {
            case R.id.baby_predict:
                zkjaEeH.PTiXtqI();
                BabyImageCache.getInstance().clearAll();
                ((CoreDelegate) getParentFragment()).start(BabyCameraDelegate.newInstance());
                return;
            case R.id.gender_switch:
                FaceBitmapCache.getInstance().clear();
                zkjaEeH.UaYDLRM();
                ((CoreDelegate) getParentFragment()).start(PhotoDelegate.newInstance("GENDER_SWITCH"));
                return;
            case R.id.lucky_number:
                zkjaEeH.GnzwxjS("features");
                ((CoreDelegate) getParentFragment()).start(new LuckNumberColorDelegate());
                return;
            case R.id.time_machine:
                FaceBitmapCache.getInstance().clear();
                zkjaEeH.qeWFaMX();
                ((CoreDelegate) getParentFragment()).start(PhotoDelegate.newInstance("OLD_SWITCH"));
                return;
            // The top view also uses this listener; its id matches no case and ends here with
            // nothing done.
            default:
                return;
        }
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        // Resumes what onSupportInvisible paused, then refreshes the sbu layout after the top
        // animation has resumed.
        this.sbuLayout.resume();
        this.pageTimer.start();
        zkjaEeH.wJmWFKt("features");
        this.topView.resumeVipAnimation();
        this.sbuLayout.refresh();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        this.sbuLayout.pause();
        this.topView.pauseVipAnimation();
        this.pageTimer.pause();
    }

    @Override
    public final void initView(View rootView) {
        this.scrollView = rootView.findViewById(R.id.features_scroll_view);
        // The "features" tag passed here is the same one used for the page timer and the zkjaEeH
        // calls in this class.
        this.scrollView.setScrollListener(getHostActivity(), "features");
        this.topView = rootView.findViewById(R.id.palm_truth_top_layout);
        this.timeMachineLayout = rootView.findViewById(R.id.time_machine);
        this.babyPredictLayout = rootView.findViewById(R.id.baby_predict);
        this.genderSwitchLayout = rootView.findViewById(R.id.gender_switch);
        this.luckyNumberLayout = rootView.findViewById(R.id.lucky_number);
        this.sbuLayout = rootView.findViewById(R.id.function_sbu_layout);
    }

    @Override
    public final void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Every field used here was set by initView, which must run first.
        this.topView.setTitle(R.string.pm);
        this.topView.setOnClickListener(this);
        this.timeMachineLayout.setOnClickListener(this);
        this.babyPredictLayout.setOnClickListener(this);
        this.genderSwitchLayout.setOnClickListener(this);
        this.luckyNumberLayout.setOnClickListener(this);
        // Each setContent call gives a row a mipmap icon and two strings.
        this.sbuLayout.setCurrentDelegate(this);
        this.timeMachineLayout.setContent(R.mipmap.ci, R.string.mt, R.string.fa);
        this.babyPredictLayout.setContent(R.mipmap.c8, R.string.pk, R.string.f9);
        this.genderSwitchLayout.setContent(R.mipmap.ca, R.string.pn, R.string.fc);
        this.luckyNumberLayout.setContent(R.mipmap.cf, R.string.e7, R.string.gm);
        // The guard keeps the existing timer when the view is bound again, so time recorded
        // earlier is not lost.
        if (this.pageTimer == null) {
            this.pageTimer = zkjaEeH.OBvUfqP("features");
        }
        this.topView.setDelegate(this);
        this.topView.startVipAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuResult(AdInfo award) {
        // Only an AdInfo value of -1 refreshes; the null check drops events that arrive before
        // initView has set the layout.
        if (award.getValue() == -1 && this.sbuLayout != null) {
            this.sbuLayout.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuViewUpdate(ErrorDialogFragments event) {
        // Does nothing unless both views exist; otherwise it restarts the top animation and
        // refreshes the sbu layout.
        if (this.topView != null && this.sbuLayout != null) {
            this.topView.startVipAnimation();
            this.sbuLayout.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTryMoreFunction(TryMoreFunctionEvent event) {
        // Type 1 refreshes the palm route and type 2 opens palm scan. Types 3 and 4 clear the face
        // cache and open the "OLD_SWITCH" and "GENDER_SWITCH" photo screens, as the matching row
        // taps do. Any other type is ignored.
        switch (event.getType()) {
            case 1:
                PalmFlowManager.getInstance(this).refreshRoute();
                return;
            case 2:
                ((CoreDelegate) getParentFragment()).start(new PalmScanDelegate());
                return;
            case 3:
                FaceBitmapCache.getInstance().clear();
                ((CoreDelegate) getParentFragment()).start(PhotoDelegate.newInstance("OLD_SWITCH"));
                return;
            case 4:
                FaceBitmapCache.getInstance().clear();
                ((CoreDelegate) getParentFragment()).start(PhotoDelegate.newInstance("GENDER_SWITCH"));
                return;
            default:
                return;
        }
    }
}
