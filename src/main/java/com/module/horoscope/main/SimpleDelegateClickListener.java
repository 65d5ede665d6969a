/*
 * Click listener that keeps a SimpleDelegate reference; its onClick body is empty, so clicks on a
 * view using it change nothing.
 */
package com.module.horoscope.main;

import android.view.View;

final class SimpleDelegateClickListener implements View.OnClickListener {
    private SimpleDelegate delegate;

    SimpleDelegateClickListener(SimpleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
    }
}
