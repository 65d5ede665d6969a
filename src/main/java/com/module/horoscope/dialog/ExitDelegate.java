/*
 * A CoreDelegate that reports itself as always enabled, supplies R.layout.b5 as its layout, and
 * does nothing in onBindView or initView.
 */
package com.module.horoscope.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ui.core.delegate.CoreDelegate;

import palm.horoscope.tarot.reading.R;

public class ExitDelegate extends CoreDelegate {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Object getLayout() {
        return R.layout.b5;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void initView(View view) {

    }
}
