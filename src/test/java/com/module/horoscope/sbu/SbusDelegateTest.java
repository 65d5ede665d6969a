/*
 * Opens SbusDelegate for a result, either from a minimal Opener page or from the main screen's VIP
 * view. The tests check the result code, the AdInfo events caught on EventBus, the views shown per
 * source, the timed end animation and a store purchase. Opener records each result code it
 * receives, and the test class itself subscribes to AdInfo between setUp and tearDown.
 * PayController shows whether the page left the app subscribed and unlocked.
 */
package com.module.horoscope.sbu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.module.horoscope.HoroTestHost;
import com.module.horoscope.ad.AdInfo;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.ScreenHost;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.abtest.PayController;
import app.abtest.SbusSource;
import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)
public class SbusDelegateTest {
    /**
     * Holds AdInfo events as "label value" strings; registration happens after the reset in setUp
     * and ends before the reset in tearDown, so each test sees only its own events.
     */
    private final List<String> events = new ArrayList<>();

    /** The page that opens the subscription page and reads its result. */
    public static class Opener extends CoreDelegate {
        final List<Integer> results = new ArrayList<>();

        @Override
        public Object getLayoutId() {
            // An empty FrameLayout built in code serves as the layout, so the opener needs no
            // layout resource.
            return new android.widget.FrameLayout(getContext());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            super.onFragmentResult(requestCode, resultCode, data);
            // Records each result code after the base handling, so that a test can check what the
            // subscription page returned.
            results.add(resultCode);
        }
    }

    @Subscribe
    public void onAdInfo(AdInfo info) {
        events.add(info.getLabel() + " " + info.getValue());
    }

    @Before
    public void setUp() throws Exception {
        ScreenHost.reset();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        ScreenHost.reset();
    }

    private SbusDelegate open(Opener opener, String source) {
        HoroTestHost host = HoroTestHost.start(opener);
        // Request code 7; the page's result comes back to Opener.onFragmentResult.
        opener.startForResult(SbusDelegate.newInstance(new SbusSource(source)), 7);
        HoroTestHost.idle();
        return (SbusDelegate) host.top();
    }

    private static void passTime() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidPageCloseGivesZeroAndStaysLocked() {
        Opener opener = new Opener();
        SbusDelegate page = open(opener, "icon");
        passTime();
        page.getView().findViewById(R.id.back).performClick();
        HoroTestHost.idle();
        // Closing without paying returns result 0 and posts one AdInfo with label icon and value
        // 0.
        assertEquals("[0]", opener.results.toString());
        assertEquals("[icon 0]", events.toString());
        assertFalse(PayController.getInstance().isSubscribed());
    }

    @Test
    public void openAndLuckySourcesShowTheirViews() {
        SbusDelegate open = open(new Opener(), "open");
        assertNotNull(open.getView().findViewById(R.id.sbu_rv));
        SbusDelegate lucky = open(new Opener(), "lucky");
        assertEquals(lucky.getString(R.string.ob),
                ((TextView) lucky.getView().findViewById(R.id.subs_function_title_tv)).getText().toString());
        // Neither the open nor the lucky source posts an AdInfo just by opening.
        assertEquals("[]", events.toString());
    }

    @Test
    public void theEndAnimationHoldsItsCaptionsFor800msWithoutHoldingTheUiThread() throws Exception {
        SbusDelegate page = open(new Opener(), "icon");
        SbusDelegate.getSbuTextLayout(page).showEndAnim();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        String last = page.getString(R.string.mx);
        // Each caption is typed from a real Timer, a character per tick.
        HoroTestHost.waitFor(() -> text(page.getView(), R.id.magic_ball_text).equals(last));
        // The tick after the last character ends the typing; the captions stay up 800 ms more.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(last, text(page.getView(), R.id.magic_ball_text));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("", text(page.getView(), R.id.magic_ball_text));
    }

    @Test
    public void vipEntryPageListsTheStoreProductsAndAPurchaseUnlocks() throws Exception {
        ScreenHost host = new ScreenHost();
        // Cleared after the main screen starts, so that only events from the purchase flow are
        // compared.
        events.clear();
        ScreenHost.click(host.activity.findViewById(R.id.vip_anim_view));
        SbusDelegate page = (SbusDelegate) host.top();
        RecyclerView list = page.getView().findViewById(R.id.sbu_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // The RecyclerView creates its rows only once it is measured and laid out, here on a 1080
        // by 1920 area.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View yearly = list.getChildAt(0);
        View monthly = list.getChildAt(1);
        assertEquals(SbuItem.selectedText, text(yearly, R.id.sbu_item_ly_title));
        assertTrue(text(yearly, R.id.sbu_item_sub_title).startsWith("USD 5.00 / month"));
        assertEquals("USD 9.99 / month", text(monthly, R.id.sbu_item_ly_title));
        assertTrue(text(page.getView(), R.id.bottom_long_desc).startsWith(
                "Unlocks Time Machine, Baby Predictor, Gender Switch, Palm Scan and Tarot Reading. By continuing"));

        assertFalse(PayController.getInstance().isUnlocked());
        page.getView().findViewById(R.id.sbu_start).performClick();
        ScreenHost.idle();
        // With the first row selected, the start button buys yearly_1.
        assertEquals("yearly_1", BillingClient.getPendingSkuForTest());

        BillingClient.completePendingPurchaseForTest();
        ScreenHost.idle();
        assertTrue(host.top() instanceof MainDelegate);
        // A completed purchase returns to MainDelegate and posts one AdInfo labelled icon with
        // value -1, and PayController then reports both subscribed and unlocked.
        assertEquals("[icon -1]", events.toString());
        assertTrue(PayController.getInstance().isSubscribed());
        assertTrue(PayController.getInstance().isUnlocked());
    }
}
