/*
 * Scanning screen that embeds a BabyChooseEthDelegate into the choose container, starts face
 * detection in the head layout and sends the head layout's state-change clicks to
 * BabyScanCallback. A PageTimer made in initData starts and stops with visibility and is released
 * on destroy, so initData must run before onSupportVisible. Back press and completion share one
 * exit that clears the shared image cache and pops to MainDelegate.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ContentFrameLayout;
import android.view.View;

import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.widget.BabyScanHeadLayout;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.PageTimer;

import palm.horoscope.tarot.reading.R;

public class BabyScanStateDelegate extends CoreDelegate implements CompletionCallback {

    private ToolbarLayout toolbar;
    private BabyScanHeadLayout headLayout;
    private ContentFrameLayout chooseLayout;
    private PageTimer logger = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.az;
    }

    @Override
    public final void initView(View view) {
        this.toolbar = view.findViewById(R.id.baby_scan_toolbar);
        this.headLayout = view.findViewById(R.id.baby_scan_head_layout);
        this.chooseLayout = view.findViewById(R.id.baby_scan_choose_layout);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View view) {
        // The guard keeps a single timer if initData runs again on the same instance.
        if (logger == null){
            logger = zkjaEeH.OBvUfqP("baby scanning");
        }
        this.toolbar.setTitle(R.string.pk);
        this.toolbar.setOnBackClickListener(this);
        this.MMqIfDd(R.id.baby_scan_choose_layout, 0, new BabyChooseEthDelegate());
        this.headLayout.startFaceDetection();
        this.headLayout.setOnChangeStateClickListener(new BabyScanCallback(this));
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        logger.start();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        logger.stop();
    }

    /**
     * Needs logger from initData; if initData never ran, logger is still null here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.release();
        this.headLayout.startWhiteHeartAnimation();
    }

    @Override
    public final void onComplete() {
        goBackToMain();
    }

    /**
     * Always returns true, so the default back handling never runs and the exit goes through
     * goBackToMain.
     */
    @Override
    public final boolean onBackPressedSupport() {
        goBackToMain();
        return true;
    }

    /**
     * Clears the cache before popping, so the next baby flow starts without this run's bitmaps.
     */
    private void goBackToMain() {
        BabyInstanceHolder.instance.clearAll();
        popToDelegate(MainDelegate.class);
        zkjaEeH.MMqIfDd(getHostActivity(), "baby");
    }
}
