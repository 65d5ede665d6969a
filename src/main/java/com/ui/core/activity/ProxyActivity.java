/*
 * Base activity that hosts a single fragment container and routes back presses, touch dispatch and
 * fragment animators through one LrKqGtc instance created with the activity. onCreate locks the
 * screen to portrait and builds the container view. Only on a fresh start does it put the
 * subclass's root delegate into that container. Subclasses supply the root delegate and the
 * animator, and may override onViewReady to run code once the posted start-up task is reached.
 */
package com.ui.core.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ContentFrameLayout;
import android.view.MotionEvent;

import com.ui.core.R;
import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.BrTPDEK;
import me.yokeyword.fragmentation.LrKqGtc;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import app.abtest.AppContextHolder;

public abstract class ProxyActivity extends AppCompatActivity implements BrTPDEK {

    private final LrKqGtc fragmentationDelegate = new LrKqGtc(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fragmentationDelegate.MMqIfDd();
        final ContentFrameLayout contentFrameLayout = new ContentFrameLayout(this);
        contentFrameLayout.setId(R.id.delegate_container);
        setContentView(contentFrameLayout);
        if (savedInstanceState == null) {
            // This runs only on a fresh start: after recreation the fragment manager restores the
            // earlier fragments, so adding the root delegate again would stack a duplicate.
            fragmentationDelegate.MMqIfDd(R.id.delegate_container,
                    createDelegate(), true);
            // Posting defers onViewReady until the view's message queue reaches it, which is after
            // onCreate has returned.
            contentFrameLayout.post(new ProxyActivityRunnable(this));
        }

        AppContextHolder.getInstance().attach(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        fragmentationDelegate.QQnjXRh();
        super.onDestroy();
        System.gc();
        System.runFinalization();

    }

    @Override
    public final LrKqGtc wOoSAXN() {
        return fragmentationDelegate;
    }

    public final LrKqGtc getDelegateNavigator() {
        return fragmentationDelegate;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        fragmentationDelegate.BrTPDEK();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // When the delegate's OBvUfqP returns true, the event is swallowed and never reaches the
        // view hierarchy.
        return fragmentationDelegate.OBvUfqP() ||
                super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back handling is left wholly to the delegate, and super.onBackPressed is not called
        // here.
        fragmentationDelegate.LrKqGtc();
    }

    @Override
    public final void LrKqGtc() {
        fragmentationDelegate.UkzaVcq();
    }

    @Override
    public final FragmentAnimator UkzaVcq() {
        return fragmentationDelegate.wOoSAXN();
    }

    @Override
    public final FragmentAnimator QQnjXRh() {
        // The animator comes from the subclass each time it is asked for.
        return createFragmentAnimator();
    }


    public abstract CoreDelegate createDelegate();

    public abstract FragmentAnimator createFragmentAnimator();

    protected void onViewReady() {
    }
}
