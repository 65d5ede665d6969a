/*
 * Robolectric tests for CoreDelegate screens hosted by HoroTestHost. Screen overrides each
 * lifecycle hook to append a tag to its calls list, so a test can check which hooks ran and in
 * what order. Its onFragmentResult also records the request code, the result code and the "k"
 * string of the bundle. The second test starts screens for a result and ends them by pop or close.
 * It advances the paused main looper with HoroTestHost.idle() before checking what reached the
 * starter.
 */
package com.ui.core.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.module.horoscope.HoroTestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.abtest.AppContextHolder;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CoreDelegateTest {

    /** A screen recording the hooks it overrides and the results it gets. */
    public static class Screen extends CoreDelegate {
        /**
         * Tags are kept in call order. A result is recorded as "result <request> <code> <k or
         * null>".
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public Object getLayout() {
            calls.add("layout");
            return new FrameLayout(getContext());
        }

        @Override
        public void initView(View view) {
            calls.add("bind");
        }

        @Override
        public void onBindView(Bundle savedInstanceState, View rootView) {
            calls.add("setup");
        }

        @Override
        public void loadData(Bundle savedInstanceState) {
            calls.add("data");
        }

        @Override
        public void onLazyInitView(Bundle savedInstanceState, View rootView) {
            calls.add("lazy");
        }

        @Override
        public void onSupportVisible() {
            calls.add("visible");
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            super.onFragmentResult(requestCode, resultCode, data);
            calls.add("result " + requestCode + " " + resultCode + " " + (data == null ? null : data.getString("k")));
        }
    }

    @Before
    public void setUp() {
        // Initialises AppContextHolder with the Robolectric application before each test.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rootRunsLayoutBindAndDataHooksOnceInOrder() {
        Screen root = new Screen();
        HoroTestHost host = HoroTestHost.start(root);
        assertSame(root, host.top());
        // Each hook runs exactly once: layout, bind and setup come before data, then lazy and
        // visible follow.
        assertEquals(Arrays.asList("layout", "bind", "setup", "data", "lazy", "visible"), root.calls);
        // The root's view is placed directly into the host's delegate_container.
        assertSame(host.findViewById(R.id.delegate_container), root.getView().getParent());
    }

    @Test
    public void resultSetByTheStartedScreenReachesTheStarterWhenItIsRemoved() {
        Screen root = new Screen();
        HoroTestHost.start(root);
        Screen chooser = new Screen();
        root.startForResult(chooser, 4521);
        HoroTestHost.idle();
        Bundle data = new Bundle();
        data.putString("k", "v");
        chooser.setFragmentResult(-1, data);
        // Setting the result does not deliver it; it arrives only once the chooser is popped.
        assertFalse(root.calls.contains("result 4521 -1 v"));

        chooser.pop();
        HoroTestHost.idle();
        assertTrue(root.calls.contains("result 4521 -1 v"));

        Screen cancelled = new Screen();
        root.startDelegateForResult(cancelled, 7);
        HoroTestHost.idle();
        cancelled.close();
        HoroTestHost.idle();
        // Closing a screen that set no result gives the starter result code 0 and no bundle.
        assertTrue(root.calls.contains("result 7 0 null"));
    }
}
