package com.module.horoscope;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ui.core.activity.ProxyActivity;
import com.ui.core.delegate.CoreDelegate;

import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/** A ProxyActivity that hosts the delegate a test hands it, and helpers to wait on the main loop. */
public class HoroTestHost extends ProxyActivity {
    static CoreDelegate root;

    public static HoroTestHost start(CoreDelegate delegate) {
        root = delegate;
        HoroTestHost host = Robolectric.buildActivity(HoroTestHost.class).setup().get();
        idle();
        return host;
    }

    @Override
    public CoreDelegate createDelegate() {
        return root;
    }

    @Override
    public FragmentAnimator createFragmentAnimator() {
        return new FragmentAnimator();
    }

    public Object top() {
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main loop until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            idle();
            if (condition.call()) return;
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }
}
