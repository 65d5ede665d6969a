/*
 * Robolectric tests for MultiStateView. Each builds the view from attributes that give it an error
 * layout and a loading layout and start it in the loading state, then adds one plain child as its
 * content. One test switches state without animation and checks that only the current state's view
 * is visible. The other checks that an animated switch shows the new view only after main-looper
 * time passes.
 */
package com.module.horoscope.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import com.module.horoscope.R;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MultiStateViewTest {

    /**
     * The plain child added after construction is the view that getView(0) returns in both tests.
     * The animate flag is passed as the string form of the boolean.
     */
    private static MultiStateView build(boolean animate) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.msv_errorView, "@layout/d0")
                .addAttribute(R.attr.msv_loadingView, "@layout/b5")
                .addAttribute(R.attr.msv_viewState, "loading")
                .addAttribute(R.attr.msv_animateViewChanges, String.valueOf(animate))
                .build();
        MultiStateView view = new MultiStateView(activity, attrs);
        view.addView(new View(activity));
        return view;
    }

    @Test
    public void showsOnlyTheViewOfItsState() {
        MultiStateView view = build(false);
        View content = view.getView(0);
        View error = view.getViewForState(1);
        View loading = view.getStateView(3);
        assertNotNull(content);
        assertNotNull(error.findViewById(R.id.title_tv));
        // No layout attribute is given for state 2, so it has no view.
        assertNull(view.getView(2));
        // The "loading" attribute value reads back as state 3, the same index getStateView(3) uses
        // for the loading view.
        assertEquals(3, view.getViewState());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        view.setViewState(1);
        assertEquals(1, view.getViewState());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        view.setViewState(0);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void animatedChangeHidesTheOldViewThenShowsTheNewOne() {
        MultiStateView view = build(true);
        View loading = view.getView(3);
        View content = view.getView(0);
        view.setViewState(0);
        // Right after the change, the content view is already the one MMqIfDd gives for OBvUfqP,
        // yet it is still gone.
        assertSame(content, view.MMqIfDd(view.OBvUfqP));
        assertEquals(View.GONE, content.getVisibility());

        // In paused looper mode, nothing posted runs until the test advances the clock. 600 ms of
        // main-looper time lets the switch finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
