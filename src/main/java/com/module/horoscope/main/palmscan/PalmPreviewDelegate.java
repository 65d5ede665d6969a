/*
 * Shows the captured palm photo for confirmation and runs hand detection on it. The photo comes
 * from MemoryCache under "palm"; if it is absent, the page shows a toast and closes. Otherwise a
 * loader for "palm" is built, and the scan view's finish signal passes the photo to it through
 * PalmPreviewDetectListener. Most user callbacks close the page with pop, while onReset restarts
 * the scan instead. A page timer is resumed when the page becomes visible and paused when it is
 * hidden.
 */
package com.module.horoscope.main.palmscan;

import app.abtest.AppContextHolder;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.module.horoscope.main.palmscan.view.HandTagCallback;
import com.module.horoscope.main.palmscan.view.PalmPreviewBottomLayout;
import com.module.horoscope.util.MemoryCache;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.HandScanView;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.PageTimer;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

/**
 * Preview界面
 */
public class PalmPreviewDelegate extends CoreDelegate implements HandTagCallback, CompletionCallback {

    private static final String ARG_IS_LEFT = "ARG_IS_LEFT";

    /**
     * Defaults to the left hand when no arguments were set.
     */
    private boolean isLeftHand = true;
    private PageTimer palmConfirmTracker;
    private ToolbarLayout toolbar;
    private AppCompatImageView previewImage;
    /**
     * Package-private so the helper listeners in this package can reach the views, the loader and
     * the bitmap.
     */
    HandScanView handScanView;
    PalmPreviewBottomLayout bottomLayout;
    PalmScanLoader loader;
    Bitmap palmBitmap;

    public static PalmPreviewDelegate newInstance(boolean isLeftHand) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_LEFT, isLeftHand);
        PalmPreviewDelegate delegate = new PalmPreviewDelegate();
        delegate.setArguments(args);
        return delegate;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isLeftHand = bundle.getBoolean(ARG_IS_LEFT);
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.br;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.palm_preview_toolbar_layout);
        previewImage = rootView.findViewById(R.id.palm_preview_iv);
        handScanView = rootView.findViewById(R.id.palm_hand_mask_view);
        bottomLayout = rootView.findViewById(R.id.palm_preview_bottom_layout);
        // A scale of -1 mirrors the hand outline for the right hand.
        handScanView.setScaleX(isLeftHand ? 1.0F : -1.0F);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View rootView) {
        // Created only once, even if initData runs again.
        if (palmConfirmTracker == null) {
            palmConfirmTracker = android.arch.lifecycle.zkjaEeH.OBvUfqP("palm confirm");
        }
        toolbar.setTitle(R.string.ps);
        toolbar.setOnBackClickListener(this);
        // 获取位图
        palmBitmap = (Bitmap) MemoryCache.getInstance().get("palm");
        if (palmBitmap == null) {
            SyncConfig.showToast(AppContextHolder.getAppContext(), R.string.py);
            pop();
            // Returning here leaves loader null, which onDestroy checks for.
            return;
        }
        previewImage.setImageBitmap(palmBitmap);
        bottomLayout.setOnBottomClickListener(this);
        loader = new PalmScanLoader("palm");
        loader.setCallback(new PalmPreviewCallback(this));
        // Registered last, so detection can only start once loader and palmBitmap are set.
        handScanView.setOnCanDoDetectListener(new PalmPreviewDetectListener(this));
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        android.arch.lifecycle.zkjaEeH.cuggFcb();
        palmConfirmTracker.resume();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        palmConfirmTracker.pause();
    }

    @Override
    public final void onComplete() {
        android.arch.lifecycle.zkjaEeH.IlTybwL();
        pop();
    }

    @Override
    public final boolean onBackPressed() {
        android.arch.lifecycle.zkjaEeH.IlTybwL();
        pop();
        // Returning true marks the back press as handled.
        return true;
    }

    @Override
    public final void onPlay() {
        android.arch.lifecycle.zkjaEeH.FdzlJwK();
        pop();
    }

    @Override
    public final void onReset() {
        android.arch.lifecycle.zkjaEeH.RXcKGmV();
        bottomLayout.showScanning();
        handScanView.startScan();
    }

    @Override
    public final void onFinish() {
        android.arch.lifecycle.zkjaEeH.aORdyas();
        pop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.cancel(getHostActivity());
        }
        // The tracker is created in initData before the early return, so it exists whenever
        // initData ran.
        palmConfirmTracker.release();
    }
}
