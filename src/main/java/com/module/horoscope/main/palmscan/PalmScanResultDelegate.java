/*
 * Palm-scan result page. onCreate builds random scores with PalmScoreRandomizer, initViews binds
 * the toolbar, banner, scroll view and result layout, and initData fills the result rows and
 * reveals them. The toolbar background fades from transparent to a fixed color as the content
 * scrolls. Back, the toolbar icon and the toolbar text all go to MainDelegate through
 * navigateToMain. A PageTimer created on first use follows page visibility.
 */
package com.module.horoscope.main.palmscan;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import com.module.horoscope.main.MainDelegate;
import com.module.rate.RateManager;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.PageTimer;

import palm.horoscope.tarot.reading.R;

public class PalmScanResultDelegate extends CoreDelegate implements NestedScrollView.OnScrollChangeListener, View.OnClickListener {

    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private ViewGroup toolbar;
    private AppCompatImageView toolbarIcon;
    private AppCompatTextView toolbarText;

    private NestedScrollView scrollView;
    private AppCompatImageView banner;
    private PalmScanResultLayout resultLayout;

    private int toolbarColor;

    private boolean hasScrolled;

    private PageTimer presenter;

    /**
     * Created once in onCreate, so the scores stay fixed for the life of this delegate instance.
     */
    private PalmScoreRandomizer palmScanBean;

    private Handler handler = new Handler();
    /**
     * Wraps this delegate weakly; a click on the result button removes any pending post of it from
     * handler.
     */
    private final DelegateRefRunnable hideRunnable = new DelegateRefRunnable(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        palmScanBean = PalmScoreRandomizer.createRandom();
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bv;
    }

    @Override
    public final void initViews(final View parent) {
        toolbar = parent.findViewById(R.id.toolbar);
        toolbarIcon = toolbar.findViewById(R.id.toolbar_icon);
        toolbarText = toolbar.findViewById(R.id.toolbar_text);
        banner = parent.findViewById(R.id.banner);
        resultLayout = parent.findViewById(R.id.result_ly);
        toolbarIcon.setOnClickListener(this);
        toolbarText.setOnClickListener(this);
        Resources resources = getResources();
        toolbarColor = resources.getColor(R.color.e1);
        scrollView = parent.findViewById(R.id.scroll_view);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, final View rootView) {
        toolbarIcon.setOnClickListener(this);
        resultLayout.setPalmScanBean(palmScanBean);
        banner.setImageResource(R.mipmap.fs);
        // findViewById returns null when the layout has no scroll_view; without a scroll view the
        // toolbar keeps its initial background.
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(this);
        }
        resultLayout.button.setOnClickListener(this);
        resultLayout.showResults();
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request code 1203 with RESULT_OK runs showResults again; any other result leaves
        // the layout unchanged.
        if (requestCode == 1203 && resultCode == Activity.RESULT_OK) {
            resultLayout.showResults();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == toolbarIcon || v == toolbarText) {
            navigateToMain();
        } else if (v == resultLayout.button) {
            handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public final boolean onBackPressed() {
        navigateToMain();
        return true;
    }

    private void navigateToMain() {
        RateManager.showIfEligible(getHostActivity(), "planscan");
        android.arch.lifecycle.zkjaEeH.XtKeChe("palm scan result");
        openDelegate(MainDelegate.class);
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        // The fade range is twice the toolbar height. With a 56 px toolbar, y 113 and above gives
        // the full color, y 0 gives transparent, y 112 lands in the blend with fraction 1.0, and y
        // 56 gives fraction 0.5, halfway between 0 and toolbarColor. With a toolbar height of 0,
        // any positive y takes the full color.
        if (y > (toolbar.getHeight() << 1)) {
            toolbar.setBackgroundColor(toolbarColor);
        } else if (y == 0) {
            toolbar.setBackgroundColor(0);
        } else {
            // ArgbEvaluator blends every channel including alpha, so starting from 0 (transparent)
            // the toolbar's alpha rises with the fraction.
            Integer color = (Integer) argbEvaluator.evaluate(((float) y) / (toolbar.getHeight() << 1), 0, toolbarColor);
            toolbar.setBackgroundColor(color);
        }

        if (!hasScrolled) {
            hasScrolled = true;
        }
    }

    @Override
    public final void onPageVisible() {
        super.onPageVisible();
        getPresenter().resume();
        android.arch.lifecycle.zkjaEeH.VPkSVxZ("palm scan result");
    }

    @Override
    public final void onPageInvisible() {
        super.onPageInvisible();
        getPresenter().pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().destroy();
    }

    private PageTimer getPresenter() {
        // Creates the PageTimer through zkjaEeH.OBvUfqP on the first call and caches it, so
        // resume, pause and destroy all act on one timer.
        return presenter != null ? presenter : (presenter = android.arch.lifecycle.zkjaEeH.OBvUfqP("palm scan result"));
    }
}
