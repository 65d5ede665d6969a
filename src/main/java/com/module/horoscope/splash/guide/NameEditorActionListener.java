/*
 * Submits the entered name through GuideNameDelegate when the keyboard's Next action fires; other
 * editor actions are ignored.
 */
package com.module.horoscope.splash.guide;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class NameEditorActionListener implements TextView.OnEditorActionListener {

    private GuideNameDelegate guideDelegate;

    NameEditorActionListener(GuideNameDelegate delegate) {
        this.guideDelegate = delegate;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            this.guideDelegate.submitName();
        }
        // Returning false leaves the action unconsumed, so the default Next handling still runs.
        return false;
    }

}
