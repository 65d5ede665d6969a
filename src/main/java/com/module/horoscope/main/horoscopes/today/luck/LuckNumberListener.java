/*
 * Completion callback that, in onComplete, creates a new LuckNumberHelper and shows it with the
 * held LuckNumberColorDelegate.
 */
package com.module.horoscope.main.horoscopes.today.luck;

import com.module.horoscope.widget.Callback;

import app.abtest.LuckNumberHelper;

final class LuckNumberListener implements Callback{

    private LuckNumberColorDelegate delegate;

    LuckNumberListener(LuckNumberColorDelegate delegate){
        this.delegate = delegate;
    }

    @Override
    public final void onComplete(){
        new LuckNumberHelper().show(delegate);
    }
}
