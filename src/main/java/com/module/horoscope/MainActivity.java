/*
 * Hosts the app's fragment stack. It starts on SplashDelegate with horizontal slide animations,
 * sets up status-bar immersion once the view is ready and shares that ImmersionBar through
 * AppContextHolder. It also listens on EventBus, on the main thread, for a redirect to the
 * horoscopes tab. Registration in onCreate is paired with unregistration in onDestroy, so the
 * subscriber only receives events between those two calls. Gallery results come back through
 * onActivityResult and are re-posted on EventBus as a plain String path.
 */
package com.module.horoscope;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.gallery.controller.GalleryActivity;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.splash.SplashDelegate;
import com.module.horoscope.util.ClickUtils;
import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.AppContextHolder;
import palm.horoscope.tarot.reading.R;

public class MainActivity extends ProxyActivity {
    private ImmersionBar immersionBar = null;
    static {
        MainActivity.class.getSimpleName();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Hides the status bar again each time the window regains focus on screens without a notch,
     * since dialogs or system UI can bring it back. Notch screens keep the black bar set in
     * onViewReady.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // 防止顶部弹出
        if (hasFocus && !ImmersionBar.hasNotchScreen(this)) {
            ImmersionBar.hideStatusBar(getWindow());
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    @Override protected final void onViewReady() {
        super.onViewReady();

        // The null check means the bar is built and initialised only once, even if onViewReady
        // runs again. The holder is still handed the same instance on every call.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);

            // On notch screens the status bar stays visible, painted black, and content is fitted
            // below it. On other screens the bar is hidden.
            if (ImmersionBar.hasNotchScreen(this)) {
                // 刘海屏
                immersionBar
                    .fitsSystemWindows(true)
                    .statusBarColor(android.R.color.black);
            } else {
                immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
            }
            // init applies the chained settings; nothing configured above takes effect before this
            // call.
            immersionBar.init();
        }
        // register module ImmersionBar
        AppContextHolder.getInstance().setImmersionBar(immersionBar);
    }

    @Override public final CoreDelegate createDelegate() {
        return new SplashDelegate();
    }

    @Override public final FragmentAnimator createFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    /**
     * When isTrialExpired is true, it finds the running task whose head class ClickUtils reports,
     * brings that task to the front along with home, and reloads MainDelegate as root. If no such
     * task exists it relaunches the app, and if the activity service is null it does nothing. When
     * the trial is not expired, a MainDelegate already on top only gets a follow-up event;
     * otherwise a new MainDelegate replaces the root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onRedirectHoroscopesTab(
        final com.chad.library.R event) {
        boolean trialExpired = ((MainApp) AppContextHolder.getContext()).isTrialExpired();

        // The top delegate is read up front but is only consulted in the non-expired path below.
        CoreDelegate topDelegate =
            (CoreDelegate) SupportHelper.getTopFragment(getSupportFragmentManager());
        if (trialExpired) {
            String headTaskClassName =
                ClickUtils.getHeadTaskClassName(AppContextHolder.getContext());
            ActivityManager activityManager = (ActivityManager) AppContextHolder.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.RunningTaskInfo options =
                    ClickUtils.findRunningTask(headTaskClassName);
                if (options != null) {
                    activityManager.moveTaskToFront(options.id,
                        ActivityManager.MOVE_TASK_WITH_HOME);

                    getDelegateNavigator().loadRootDelegate(R.id.delegate_container,
                        new MainDelegate(), false);

                    return;
                } else {
                    ClickUtils.relaunchApp();
                }
            }
            // This return also covers the relaunch and null-service cases, so the tab logic below
            // never runs when the trial is expired.
            return;
        }

        // Posting an event instead of reloading keeps the current MainDelegate and its state in
        // place.
        if (topDelegate instanceof MainDelegate) {
            EventBus.getDefault().post(new com.flyco.tablayout.R());
        } else {
            getDelegateNavigator().loadRootDelegate(R.id.delegate_container, new MainDelegate(),
                false);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // The bar exists only if onViewReady ran, hence the check before releasing it.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode,
        int resultCode,
        Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the gallery request is forwarded. The "path" extra itself is
        // posted as the event, so subscribers receive it by its String type.
        if (requestCode == GalleryActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("path");
                EventBus.getDefault().post(path);
            }
        }
    }
}
