/*
 * Opens the share screen with one of the result images held by TimeMachineDelegate's result
 * layout. In each of the four callbacks, the chosen bitmap is stored through ShareDelegate's
 * static setter, and then a new ShareDelegate is built from the age item's text resource and
 * started. The setter always runs before newInstance and startDelegate, so the bitmap is in place
 * before the share screen is created.
 */
package com.module.horoscope.main.face;

import com.ide.res.AgeItem;
import com.module.horoscope.main.face.share.ShareDelegate;
import com.module.horoscope.widget.ViewCallback;

final class ResultShareCallback implements ViewCallback {

    private TimeMachineDelegate timeMachineDelegate;
    /**
     * Supplies only the text resource id given to each new ShareDelegate.
     */
    private AgeItem resultRes;

    ResultShareCallback(TimeMachineDelegate delegate, AgeItem res) {
        timeMachineDelegate = delegate;
        resultRes = res;
    }

    @Override
    public final void onShow() {
        // onShow and onHide both share the 60-year result bitmap.
        ShareDelegate.setShareBitmap(timeMachineDelegate.resultLayout.get60YearResultBitmap());
        ShareDelegate delegate = ShareDelegate.newInstance(resultRes.getTextRes());
        timeMachineDelegate.startDelegate(delegate);
    }

    @Override
    public final void onHide() {
        ShareDelegate.setShareBitmap(timeMachineDelegate.resultLayout.get60YearResultBitmap());
        ShareDelegate delegate = ShareDelegate.newInstance(resultRes.getTextRes());
        timeMachineDelegate.startDelegate(delegate);
    }

    @Override
    public final void onRetry() {
        // A retry shares the 100-year result bitmap instead.
        ShareDelegate.setShareBitmap(timeMachineDelegate.resultLayout.get100YearResultBitmap());
        ShareDelegate delegate = ShareDelegate.newInstance(resultRes.getTextRes());
        timeMachineDelegate.startDelegate(delegate);
    }

    @Override
    public final void onReset() {
        // A reset shares the gender-switch result bitmap.
        ShareDelegate.setShareBitmap(timeMachineDelegate.resultLayout.getGenderSwitchResultBitmap());
        ShareDelegate delegate = ShareDelegate.newInstance(resultRes.getTextRes());
        timeMachineDelegate.startDelegate(delegate);
    }
}
