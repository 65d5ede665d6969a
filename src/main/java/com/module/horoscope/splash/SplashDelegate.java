/*
 * Hosts the splash screen. It inflates the splash layout, hands itself to SplashLayout and starts
 * the animations. It also forwards onStart, onPause and onDestroy to a PageTimer obtained from
 * zkjaEeH.OBvUfqP. Navigation happens later, when the entrance animation ends.
 */
package com.module.horoscope.splash;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ui.core.delegate.CoreDelegate;

import app.abtest.PageTimer;
import app.abtest.PayController;

import palm.horoscope.tarot.reading.R;

public class SplashDelegate extends CoreDelegate {

    private SplashLayout splashLayout;
    private PageTimer gdprManager = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.c3;
    }

    @Override
    public final void bindViews(View rootView) {
        this.splashLayout = rootView.findViewById(R.id.splash_layout);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View view) {
        // The PageTimer is created once per delegate. onStart, onPause and onDestroy dereference
        // it, so this must run before them.
        if (this.gdprManager == null) {
            this.gdprManager = zkjaEeH.OBvUfqP("gdpr");
        }
        this.splashLayout.attachDelegate(this).startFloatingAnimation();
    }

    @Override
    public final boolean onBackPressed() {
        // The back press is consumed: after zkjaEeH.IUBtklh the host activity is finished and true
        // is returned.
        zkjaEeH.IUBtklh();
        getProxyActivity().finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        PayController.getInstance().refresh();
    }

    @Override
    public final void onStart() {
        super.onStart();
        zkjaEeH.twxjNVS();
        this.gdprManager.onStart();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.gdprManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gdprManager.onDestroy();
    }
}
