/*
 * Starts MainActivity under Robolectric, taps through its splash, guide, main screen and feature
 * entries, and reads the top fragment after advancing the main looper's clock. Every started
 * controller is kept so unpaid can pause, stop and destroy it after each test. setUp marks the
 * guide as seen, and guideNotSeen resets the private flag through reflection for tests that need
 * the guide. Paid states come from ScreenHost.buy or from a PayController purchase completed by
 * BillingClient's test hook.
 */
package com.module.horoscope;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import com.android.billingclient.api.BillingClient;
import com.module.horoscope.dialog.MessageDialog;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.baby.BabyCameraDelegate;
import com.module.horoscope.main.choose.ChooseZodiacDelegate;
import com.module.horoscope.main.face.PhotoDelegate;
import com.module.horoscope.main.horoscopes.today.luck.LuckNumberColorDelegate;
import com.module.horoscope.main.palmscan.PalmScanDelegate;
import com.module.horoscope.main.tarot.TarotQuestionDelegate;
import com.module.horoscope.sbu.SbusDelegate;
import com.module.horoscope.splash.GuidePrefs;
import com.module.horoscope.splash.guide.GuideDelegate;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import me.yokeyword.fragmentation.SupportHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import app.abtest.PayController;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;
import palm.horoscope.tarot.reading.R;

/** The start and its shell, from MainActivity as a person taps through it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by launch and read by settle and the assertions, so launch must run before either.
     */
    private MainActivity activity;

    @Before
    public void guideSeenAndUnpaid() throws Exception {
        // JUnit creates a new instance for each test, so started is still empty here and only
        // ScreenHost.reset has an effect.
        unpaid();
        GuidePrefs.getInstance().setGuidePermissionShown();
    }

    /** Leaves no purchase behind for the tests that run after these. */
    @After
    public void unpaid() throws Exception {
        // the app ends, so its screens stop hearing events
        for (ActivityController<MainActivity> started : this.started) {
            // Lifecycle steps run in reverse order of setup, leaving each activity destroyed.
            started.pause().stop().destroy();
        }
        started.clear();
        ScreenHost.reset();
    }

    /** A first start: the guide not seen yet. */
    private static void guideNotSeen() throws Exception {
        // Sets the private showGuidePermission flag on the shared GuidePrefs instance back to
        // false, undoing what setUp did.
        Field field = GuidePrefs.class.getDeclaredField("showGuidePermission");
        field.setAccessible(true);
        field.setBoolean(GuidePrefs.getInstance(), false);
    }

    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    private MainActivity start() {
        // setup() carries the activity through create, start, resume and visible before it is
        // returned.
        started.add(Robolectric.buildActivity(MainActivity.class).setup());
        return started.get(started.size() - 1).get();
    }

    private Object launch() {
        activity = start();
        // 2500 ms of looper time lets the splash hand over to its next screen.
        return settle(2500);
    }

    private Object settle(long millis) {
        // Advancing the looper clock runs every task due within the given time, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return SupportHelper.getTopFragment(activity.getSupportFragmentManager());
    }

    @Test
    public void unpaidSplashOpensTheSubscriptionPageAndClosingItOpensTheMainScreen() throws Exception {
        Object top = launch();
        assertTrue(String.valueOf(top), top instanceof SbusDelegate);
        ((SbusDelegate) top).onClose();
        assertTrue(settle(500) instanceof MainDelegate);
        View strip = activity.findViewById(R.id.function_sbu_layout);
        assertEquals(View.VISIBLE, strip.getVisibility());
        PayController.getInstance().purchase(activity, "monthly_1");
        shadowOf(Looper.getMainLooper()).idle();
        // The purchase stays pending until this call completes it. Only after that does the
        // subscription strip turn GONE.
        BillingClient.completePendingPurchaseForTest();
        settle(100);
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void paidSplashOpensTheMainScreen() throws Exception {
        ScreenHost.buy();
        assertTrue(launch() instanceof MainDelegate);
    }

    @Test
    @Config(qualifiers = "en-rIN")
    public void unpaidInIndiaTheSplashOpensTheMainScreen() {
        assertTrue(launch() instanceof MainDelegate);
    }

    @Test
    public void firstStartShowsTheGuide() throws Exception {
        guideNotSeen();
        assertTrue(launch() instanceof GuideDelegate);
    }

    @Test
    public void theGuideSavesNameGenderAndTheBirthSignAndEndsOnTheMainScreen() throws Exception {
        guideNotSeen();
        launch();
        activity.findViewById(R.id.guide_main_confirm).performClick();
        settle(1000);
        ((EditText) activity.findViewById(R.id.guide_name_edit)).setText("Ann");
        activity.findViewById(R.id.guide_name_confirm).performClick();
        settle(1000);
        // Choosing male here is stored as gender 2, as checked below.
        activity.findViewById(R.id.male_iv).performClick();
        activity.findViewById(R.id.guide_gender_confirm).performClick();
        settle(1000);
        ((DatePicker) activity.findViewById(R.id.guide_date_picker)).updateDate(1990, 3, 10);
        activity.findViewById(R.id.guide_birth_confirm).performClick();
        settle(1000);
        activity.findViewById(R.id.guide_permission_confirm).performClick();
        settle(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The guide asks for camera, read storage and write storage together, in this order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // The guide stays on top until the permission answer arrives.
        assertTrue(settle(500) instanceof GuideDelegate);
        // The results are 0 (granted) for camera and -1 (denied) for both storage permissions. A
        // partly denied answer still ends the guide.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, -1, -1});
        assertTrue(settle(500) instanceof MainDelegate);
        assertEquals("Ann", GuidePrefs.getInstance().getUserName());
        assertEquals(2, GuidePrefs.getInstance().getUserGender());
        assertEquals(ZodiacSign.ARIES, ZodiacRepository.getCurrentSign());
    }

    @Test
    public void eachFeatureEntryOpensItsScreen() throws Exception {
        ScreenHost.buy();
        launch();
        // entries and screens are parallel arrays paired by index. The face-old and gender-switch
        // entries both open PhotoDelegate.
        int[] entries = {R.id.function_palm_scan_layout, R.id.function_lucky_color_number_layout,
                R.id.function_face_old_layout, R.id.function_gender_switch_layout, R.id.function_baby_predictor_layout, R.id.function_tarot_layout};
        Class<?>[] screens = {PalmScanDelegate.class, LuckNumberColorDelegate.class, PhotoDelegate.class,
                PhotoDelegate.class, BabyCameraDelegate.class, TarotQuestionDelegate.class};
        for (int i = 0; i < entries.length; i++) {
            View entry = activity.findViewById(entries[i]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            entry.performClick();
            assertEquals(screens[i], settle(300).getClass());
            // Returning to the main screen before the next entry keeps that entry's view on top
            // for its click.
            activity.onBackPressed();
            settle(300);
        }
    }

    @Test
    public void horoscopeTabWithoutASignOpensTheChooserAndTheThirdTabPalmTruth() throws Exception {
        ScreenHost.buy();
        launch();
        MainDelegate main = (MainDelegate) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        // Bottom-bar child 1 is the horoscope tab. With no saved sign it opens the chooser.
        main.getBottomBar().getChildAt(1).performClick();
        assertTrue(settle(300) instanceof ChooseZodiacDelegate);
        activity.onBackPressed();
        settle(300);
        main.getBottomBar().getChildAt(2).performClick();
        settle(300);
        assertTrue(activity.findViewById(R.id.palm_truth_top_layout).isShown());
    }

    @Test
    public void scrollingAReadingDownHidesTheBottomBarAndScrollingUpShowsIt() throws Exception {
        ScreenHost.buy();
        // With a sign saved, the horoscope tab opens the reading instead of the chooser.
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        launch();
        MainDelegate main = (MainDelegate) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        main.getBottomBar().getChildAt(1).performClick();
        // Polls until the today content is shown, because a fixed settle time cannot cover an
        // answer that arrives from another thread.
        HoroTestHost.waitFor(() -> activity.findViewById(R.id.today_content_layout) != null
                && activity.findViewById(R.id.today_content_layout).isShown());
        MainNestScrollView scroll = activity.findViewById(R.id.today_scroll_view);
        scroll.scrollTo(0, 40);
        settle(1000);
        // A 40 px downward scroll slides the bar down by dp_70, the comparison allowing half a
        // pixel either way. Scrolling back to 0 returns it to 0.
        assertEquals(activity.getResources().getDimension(R.dimen.dp_70), main.getBottomBar().getTranslationY(), 0.5f);
        scroll.scrollTo(0, 0);
        settle(1000);
        assertEquals(0f, main.getBottomBar().getTranslationY(), 0.5f);
    }

    @Test
    public void backOnTheMainScreenShowsTheExitDialog() throws Exception {
        ScreenHost.buy();
        launch();
        // Back pressed on the main screen must show a MessageDialog rather than leave the app.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
    }
}
