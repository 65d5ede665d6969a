/*
 * Drives the capture flash. When the animation starts, it resets and hides the flash switch and
 * shows the flash overlay. When it ends, it hides the overlay, caches the photo and opens the
 * preview page for the detected hand.
 */
package com.module.horoscope.main.palmscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;

import com.module.horoscope.camera.HandOrientation;
import com.module.horoscope.util.MemoryCache;

/**
 * 闪光动画监听，结束后缓存图片并跳转预览
 */
final class PalmScanAnimatorListener extends AnimatorListenerAdapter {

    private PalmScanDelegate delegate;
    private Bitmap bitmap;

    PalmScanAnimatorListener(PalmScanDelegate delegate, Bitmap bitmap) {
        this.delegate = delegate;
        this.bitmap = bitmap;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        delegate.flashSwitchLayout.resetFlash();
        delegate.flashSwitchLayout.setVisibility(View.GONE);
        delegate.flashView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Clearing the listeners keeps this one from firing again if the animator is reused.
        delegate.flashAnimator.removeAllListeners();
        delegate.flashView.setVisibility(View.GONE);
        // 跳转到预览界面
        MemoryCache.getInstance().put("palm", bitmap);
        boolean isLeftHand = delegate.cameraLayout.getHandOrientation() == HandOrientation.LEFT;
        delegate.start(PalmPreviewDelegate.newInstance(isLeftHand));
    }
}
