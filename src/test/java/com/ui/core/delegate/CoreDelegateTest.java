package com.ui.core.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.module.horoscope.HoroTestHost;
import com.module.horoscope.dialog.ExitDelegate;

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

    /** The app's ExitDelegate, recording the hooks it overrides and the results it gets. */
    public static class Screen extends ExitDelegate {
        final List<String> calls = new ArrayList<>();
        boolean consumeBack;

        @Override
        public Object getLayout() {
            calls.add("layout");
            return super.getLayout();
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
        public void onSupportInvisible() {
            calls.add("invisible");
        }

        @Override
        public boolean onBackPressed() {
            calls.add("back");
            return consumeBack;
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            super.onFragmentResult(requestCode, resultCode, data);
            calls.add("result " + requestCode + " " + resultCode + " " + (data == null ? null : data.getString("k")));
        }
    }

    public static class OtherScreen extends Screen {
    }

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void rootRunsLayoutBindAndDataHooksOnceInOrder() {
        Screen root = new Screen();
        HoroTestHost host = HoroTestHost.start(root);
        assertSame(root, host.top());
        assertEquals(Arrays.asList("layout", "bind", "setup", "data", "lazy", "visible"), root.calls);
        assertSame(host.findViewById(R.id.delegate_container), root.getView().getParent());
        assertTrue(root.isSupportVisible());
    }

    @Test
    public void startHidesTheStarterAndPopShowsItAgain() {
        Screen root = new Screen();
        HoroTestHost host = HoroTestHost.start(root);
        Screen next = new Screen();
        root.start(next);
        HoroTestHost.idle();
        assertSame(next, host.top());
        assertTrue(root.isHidden());
        assertFalse(root.isSupportVisible());
        assertTrue(next.isSupportVisible());

        next.pop();
        HoroTestHost.idle();
        assertSame(root, host.top());
        assertFalse(next.isAdded());
        assertTrue(root.isSupportVisible());
        assertEquals(Arrays.asList("layout", "bind", "setup", "data", "lazy", "visible", "invisible", "visible"), root.calls);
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
        assertFalse(root.calls.contains("result 4521 -1 v"));

        chooser.pop();
        HoroTestHost.idle();
        assertTrue(root.calls.contains("result 4521 -1 v"));

        Screen cancelled = new Screen();
        root.startDelegateForResult(cancelled, 7);
        HoroTestHost.idle();
        cancelled.close();
        HoroTestHost.idle();
        assertTrue(root.calls.contains("result 7 0 null"));
    }

    @Test
    public void backPopsTheTopUnlessItTakesBackAndFinishesAtTheRoot() {
        Screen root = new Screen();
        HoroTestHost host = HoroTestHost.start(root);
        Screen next = new Screen();
        next.consumeBack = true;
        root.start(next);
        HoroTestHost.idle();

        host.onBackPressed();
        HoroTestHost.idle();
        assertSame(next, host.top());
        assertTrue(next.calls.contains("back"));

        next.consumeBack = false;
        host.onBackPressed();
        HoroTestHost.idle();
        assertSame(root, host.top());
        assertFalse(host.isFinishing());

        host.onBackPressed();
        assertTrue(root.calls.contains("back"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void popToClassRemovesTheScreensAboveIt() {
        Screen root = new Screen();
        HoroTestHost host = HoroTestHost.start(root);
        OtherScreen middle = new OtherScreen();
        root.start(middle);
        Screen a = new Screen();
        middle.start(a);
        Screen b = new Screen();
        a.start(b);
        HoroTestHost.idle();

        b.popTo(OtherScreen.class);
        HoroTestHost.idle();
        assertSame(middle, host.top());
        assertFalse(a.isAdded());
        assertFalse(b.isAdded());
        assertTrue(middle.isSupportVisible());

        middle.popToDelegate(ExitDelegate.class);
        HoroTestHost.idle();
        assertSame(middle, host.top());
    }

    @Test
    public void loadingARootWithoutBackStackDropsTheScreensThere() {
        Screen root = new Screen();
        HoroTestHost host = HoroTestHost.start(root);
        root.start(new Screen());
        HoroTestHost.idle();

        Screen fresh = new Screen();
        host.getDelegateNavigator().loadRootDelegate(R.id.delegate_container, fresh, false);
        HoroTestHost.idle();
        assertSame(fresh, host.top());
        assertEquals(1, host.getSupportFragmentManager().getFragments().size());
        host.onBackPressed();
        assertTrue(host.isFinishing());
        assertNull(root.getActivity());
    }
}
