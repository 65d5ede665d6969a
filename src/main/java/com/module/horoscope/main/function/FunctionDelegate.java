/*
 * Bottom-tab screen listing six feature entries: lucky color number, face aging, gender switch,
 * baby predictor, tarot and palm scan. It also holds a top view, an sbu layout and a frame
 * animation on the aging entry. initView looks up the views and loads the animation, falling back
 * to a static image. onBindView wires click listeners and creates the page timer once. The
 * visibility hooks resume and pause the sbu layout, top view, timer and animation together,
 * logging timer changes. Taps and TryMoreFunctionEvent open screens through the parent
 * CoreDelegate while EventBus stays registered from onCreate to onDestroy.
 */
package com.module.horoscope.main.function;

import android.arch.lifecycle.zkjaEeH;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.abtest.PageTimer;
import app.abtest.PalmViewTracker;
import app.abtest.TryMoreFunctionEvent;

import com.amazon.utils.AnalyticsLogger;
import com.module.horoscope.ad.AdInfo;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.main.baby.BabyCameraDelegate;
import com.module.horoscope.main.baby.BabyImageCache;
import com.module.horoscope.main.face.FaceBitmapCache;
import com.module.horoscope.main.face.PhotoDelegate;
import com.module.horoscope.main.horoscopes.today.luck.LuckNumberColorDelegate;
import com.module.horoscope.main.palm.PalmFlowManager;
import com.module.horoscope.main.palmscan.PalmScanDelegate;
import com.module.horoscope.main.tarot.TarotQuestionDelegate;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.FunctionSbuLayout;
import com.module.horoscope.widget.FunctionTopView;
import com.ui.core.bottom.BottomItemDelegate;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.util.ErrorDialogFragments;

import palm.horoscope.tarot.reading.R;

public class FunctionDelegate extends BottomItemDelegate implements View.OnClickListener {
    /**
     * Serves both as the log tag and as the prefix of the logged messages.
     */
    private static final String TAG = "FunctionDelegate";
    private FunctionTopView topView;
    private View luckyColorNumberLayout;
    private View faceOldLayout;
    private View genderSwitchLayout;
    private View babyPredictorLayout;
    /**
     * Stays null until onBindView creates it; the visibility hooks and onDestroy use it directly,
     * so they rely on onBindView having run.
     */
    private PageTimer pageTimer = null;
    private FunctionSbuLayout sbuLayout;
    private AppCompatTextView timeMachineTv;
    private AppCompatTextView babyPredictorTv;
    private AppCompatImageView arrowImage;
    private AppCompatImageView agingAnimView;
    /**
     * Set only when loading the drawable and the cast in initView succeed; while null, the static
     * image is shown and the visibility hooks skip the animation.
     */
    private AnimationDrawable agingAnimation;
    private View palmScanLayout;
    private MainNestScrollView scrollView;

    @Override
    public final Object getLayout() {
        return R.layout.b8;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy; until then, the three
        // @Subscribe methods receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        sbuLayout.pause();
        topView.pause();
        PalmViewTracker.getInstance().unregister(topView);
        // Reports whatever the timer holds, with no check on elapsed time.
        pageTimer.report();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick flags are dropped, so a quick double tap does not start
        // two screens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The parent fragment must be a CoreDelegate or the cast throws. The tarot entry clears no
        // cache and makes no zkjaEeH call, while palm scan calls zkjaEeH.BSxhbgm first.
        switch (v.getId()) {
            case R.id.function_baby_predictor_layout:
                zkjaEeH.PTiXtqI();
                BabyImageCache.getInstance().clearAll();
                ((CoreDelegate) getParentFragment()).start(BabyCameraDelegate.newInstance());
                return;
            case R.id.function_face_old_layout:
                FaceBitmapCache.getInstance().clear();
                zkjaEeH.qeWFaMX();
                ((CoreDelegate) getParentFragment()).start(PhotoDelegate.newInstance("OLD_SWITCH"));
                return;
            case R.id.function_gender_switch_layout:
                FaceBitmapCache.getInstance().clear();
                zkjaEeH.UaYDLRM();
                ((CoreDelegate) getParentFragment()).start(PhotoDelegate.newInstance("GENDER_SWITCH"));
                return;
            case R.id.function_lucky_color_number_layout:
                zkjaEeH.GnzwxjS("features");
                ((CoreDelegate) getParentFragment()).start(new LuckNumberColorDelegate());
                return;
            case R.id.function_tarot_layout:
                ((CoreDelegate) getParentFragment()).start(new TarotQuestionDelegate());
                return;
            case R.id.function_palm_scan_layout:
                zkjaEeH.BSxhbgm();
                ((CoreDelegate) getParentFragment()).start(new PalmScanDelegate());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        sbuLayout.resume();
        pageTimer.start();
        // Logs through AnalyticsLogger that the page timer has started or resumed.
        AnalyticsLogger.logInfo(TAG, TAG + "=onSupportVisible 页面计时开始/恢复=");
        zkjaEeH.wJmWFKt("features");
        topView.resume();
        // Starts only a stopped animation; a null animation means the fallback image is in place.
        if (agingAnimation != null && !agingAnimation.isRunning()) {
            agingAnimation.start();
        }
        sbuLayout.refresh();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        sbuLayout.pause();
        topView.pause();
        pageTimer.pause();
        AnalyticsLogger.logInfo(TAG, TAG + "=onSupportInvisible 页面计时暂停=");
        // Stops the frame animation while the tab is hidden; onSupportVisible starts it again.
        if (agingAnimation != null && agingAnimation.isRunning()) {
            agingAnimation.stop();
        }
    }

    @Override
    public final void initView(View rootView) {
        topView = rootView.findViewById(R.id.horo_top_view);
        sbuLayout = rootView.findViewById(R.id.function_sbu_layout);
        luckyColorNumberLayout = rootView.findViewById(R.id.function_lucky_color_number_layout);
        arrowImage = rootView.findViewById(R.id.function_arrow);
        faceOldLayout = rootView.findViewById(R.id.function_face_old_layout);
        timeMachineTv = rootView.findViewById(R.id.function_time_machine_tv);
        agingAnimView = rootView.findViewById(R.id.function_aging_anim_view);
        // Catching Throwable covers a failed resource load, a drawable that is not an
        // AnimationDrawable and any error while setting the background. In each of these cases the
        // static mipmap image is shown instead.
        try {
            agingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.bt);
            agingAnimView.setBackgroundDrawable(agingAnimation);
        } catch (Throwable throwable) {
            agingAnimView.setImageResource(R.mipmap.cy);
        }
        genderSwitchLayout = rootView.findViewById(R.id.function_gender_switch_layout);
        palmScanLayout = rootView.findViewById(R.id.function_palm_scan_layout);
        babyPredictorTv = rootView.findViewById(R.id.function_baby_predictor_tv);
        babyPredictorLayout = rootView.findViewById(R.id.function_baby_predictor_layout);
        scrollView = rootView.findViewById(R.id.function_scroll_view);
        // Uses the same "features" tag as the page timer and the zkjaEeH calls here.
        scrollView.setScrollListener(getHostActivity(), "features");
    }

    @Override
    public final void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // Every field used here was set by initView, which must run first.
        topView.setDelegate(this);
        sbuLayout.setCurrentDelegate(this);
        palmScanLayout.setOnClickListener(this);
        // The tarot entry has no field, so its listener is set through a lookup in the root view.
        rootView.findViewById(R.id.function_tarot_layout).setOnClickListener(this);
        luckyColorNumberLayout.setOnClickListener(this);
        faceOldLayout.setOnClickListener(this);
        genderSwitchLayout.setOnClickListener(this);
        babyPredictorLayout.setOnClickListener(this);
        // The guard keeps the existing timer when the view is bound again, so time recorded
        // earlier is not lost.
        if (pageTimer == null) {
            pageTimer = zkjaEeH.OBvUfqP("features");
        }
        topView.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuResult(AdInfo award) {
        // Only an AdInfo value of -1 refreshes; the null check drops events that arrive before
        // initView has set the layout.
        if (award.getValue() == -1 && sbuLayout != null) {
            sbuLayout.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSbuViewUpdate(ErrorDialogFragments event) {
        // Events that arrive before initView has set both views are ignored.
        if (topView == null || sbuLayout == null) {
            return;
        }
        topView.refresh();
        sbuLayout.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTryMoreFunction(TryMoreFunctionEvent event) {
        // Type 1 refreshes the palm route and type 2 opens palm scan. Types 3 and 4 clear the face
        // cache and open the "OLD_SWITCH" and "GENDER_SWITCH" photo screens, as the matching taps
        // do. Any other type is ignored.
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
