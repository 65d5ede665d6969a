/*
 * Base activity that calls zkjaEeH.MMqIfDd with true on creation, with the focus flag on each
 * window focus change, and, through UiVisibilityListener, on each system UI visibility change.
 */
package com.module.horoscope.gallery.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.amazon.utils.zkjaEeH;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        zkjaEeH.MMqIfDd(BaseActivity.this, true);
        // The listener is registered once on the decor view and keeps a reference to this
        // activity.
        BaseActivity.this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new UiVisibilityListener(BaseActivity.this));
    }

    @Override
    public void onWindowFocusChanged(boolean expand) {
        super.onWindowFocusChanged(expand);
        zkjaEeH.MMqIfDd(BaseActivity.this, expand);
    }
}
