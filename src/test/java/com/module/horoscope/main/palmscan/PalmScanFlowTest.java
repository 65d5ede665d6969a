/*
 * Robolectric tests for the palm scan flow. PalmScanDelegate takes a photo that CameraView reads
 * from the file named in CameraView.PICTURE_PROPERTY; PalmPreviewDelegate confirms it; the server
 * detects the hand; and PalmResultingDelegate shows a three-tab pager of PalmResultPageDelegate
 * lists whose items stay blurred until a purchase or a rewarded video. setUp resets billing,
 * grants the camera and storage permissions, writes a 600 by 800 skin-coloured JPEG and points the
 * camera at it. restoreData drops any data override and resets ScreenHost. run and until move the
 * main looper forward in 50 ms steps while background work finishes.
 */
package com.module.horoscope.main.palmscan;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.module.horoscope.HoroTestHost;
import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.main.palmscan.result.PalmResultPageDelegate;
import com.module.horoscope.main.palmscan.view.PalmPreviewBottomLayout;
import com.otaliastudios.cameraview.CameraView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.Callable;

import abtest.AbTestSdk;
import androidx.versionedparcelable.RewardedVideo;
import app.abtest.AbTestConfig;
import app.abtest.PayController;
import palm.horoscope.tarot.reading.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A palm photo through the camera stand-in, detection, the reading animation and the three tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// ClickUtils keeps its last click time across tests while the clock restarts: the failure runs first,
// each clicking at a time the one before did not.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PalmScanFlowTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StandInServer.pointApp();
        BillingClient.resetForTest();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 600 by 800 image in one skin-like colour, which the tests expect detection to accept.
        // The failure test swaps in a 40 by 40 one.
        Bitmap palm = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        new Canvas(palm).drawColor(Color.rgb(230, 190, 160));
        File file = new File(app.getCacheDir(), "palm-photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            palm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getPath());
    }

    @After
    public void restoreData() throws Exception {
        // Clears the data directory that the reward test swaps in, so later tests read the default
        // data again.
        StandInServer.overrideData(null);
        ScreenHost.reset();
    }

    /**
     * idleFor moves only the looper clock; the 2 ms real sleep per step gives other threads time
     * to deliver results. run(1000) is 20 steps and about 40 ms of real sleep.
     */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(2);
        }
    }

    /**
     * Gives up after 1200 rounds of run(50), about a minute of looper time, then asserts so a
     * condition that never holds fails the test.
     */
    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1200 && !done.call(); i++) {
            run(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void palmPhotoLeadsToThreeBlurredTabsUnlockedByAPurchaseAndItsHeartLineToTheLoveReport() throws Exception {
        ScreenHost host = new ScreenHost();
        // the career card of the Palm Truth tab opens the scan
        ScreenHost.click(host.root.getBottomBar().getChildAt(2));
        ScreenHost.click(host.activity.findViewById(R.id.career_guide));
        PalmScanDelegate scan = (PalmScanDelegate) host.top();
        // first run: the guide plays through once before it lets the camera start
        run(20_000);
        scan.getView().findViewById(R.id.start).performClick();
        run(1_000);
        scan.getView().findViewById(R.id.operate_take_iv).performClick();
        until(() -> host.top() instanceof PalmPreviewDelegate);

        PalmPreviewDelegate preview = (PalmPreviewDelegate) host.top();
        preview.getView().findViewById(R.id.yes).performClick();
        until(() -> host.top() instanceof PalmResultingDelegate);

        PalmResultingDelegate resulting = (PalmResultingDelegate) host.top();
        ViewPager pager = resulting.getView().findViewById(R.id.palm_resulting_vp);
        until(() -> pager.getAdapter() != null && pager.getVisibility() == View.VISIBLE);
        // The result has exactly three tabs, and the first is titled Palmistry.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Palmistry", pager.getAdapter().getPageTitle(0).toString());
        run(1_000);

        PalmResultPageDelegate page = (PalmResultPageDelegate) resulting.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.result_rcy);
        // An exact 1080 by 4000 measure lays out the list so findViewByPosition(0) returns a bound
        // item view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View first = list.getLayoutManager().findViewByPosition(0);
        // Before any purchase the description is hidden and the blur mask covers the item.
        assertEquals(View.GONE, first.findViewById(R.id.item_palmistry_desc).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_palmistry_blur_iv).getVisibility());

        // The purchase is started, then BillingClient completes it, and the looper runs so the
        // unlock can reach the list.
        PayController.getInstance().purchase(host.activity, "yearly_1");
        run(100);
        BillingClient.completePendingPurchaseForTest();
        run(500);
        // The list is laid out again so the first item is rebound with its unlocked state.
        list.layout(0, 0, 1080, 4000);
        first = list.getLayoutManager().findViewByPosition(0);
        TextView desc = first.findViewById(R.id.item_palmistry_desc);
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertTrue(desc.getText().toString().contains("heart line"));
        // Kept to compare with the love report, which should read this same scan.
        String score = ((TextView) first.findViewById(R.id.item_palmistry_score)).getText().toString();

        // leaving the result, the love card asks a name and queues; the report, a day later, reads that scan
        host.activity.onBackPressed();
        // Confirms the dialog shown on leaving the result before moving on to the love card.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_tv).performClick();
        run(500);
        ScreenHost.click(host.activity.findViewById(R.id.love_insights));
        ((TextView) host.top().getView().findViewById(R.id.enter_name_edit)).setText("Mia");
        ScreenHost.click(host.top().getView().findViewById(R.id.enter_name_confirm_btn));
        Fragment queue = host.top();
        // Twenty-five hours of looper time pass the day the queue waits before the result can be
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25));
        ScreenHost.click(queue.getView().findViewById(R.id.get_result_btn));
        View report = host.top().getView();
        // The report title is built from the entered name, so it must contain "Mia".
        assertEquals("Mia的爱情报告", ((TextView) report.findViewById(R.id.toolbar_tv)).getText().toString());
        assertEquals(score, ((TextView) report.findViewById(R.id.item_palmistry_score)).getText().toString());
        assertEquals(desc.getText().toString(), ((TextView) report.findViewById(R.id.item_palmistry_desc)).getText().toString());
        host.activity.onBackPressed();
        ScreenHost.idle();
        // Backing out of the report returns to the same queue fragment.
        assertEquals(queue, host.top());
    }

    @Test
    public void detectionFailureShowsItsErrorWithTryAgain() throws Exception {
        // A 40 by 40 image, which the test expects detection to reject, showing string dl with try
        // again.
        Bitmap tiny = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), "tiny.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            tiny.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getPath());
        // With the guide disabled, the camera can start without the 20 s guide run the first test
        // needs.
        PalmScanGuideConfig.getInstance().disableGuide();
        HoroTestHost host = HoroTestHost.start(new PalmScanDelegate());
        PalmScanDelegate scan = (PalmScanDelegate) host.top();
        scan.getView().findViewById(R.id.start).performClick();
        run(1_000);
        scan.getView().findViewById(R.id.operate_take_iv).performClick();
        until(() -> host.top() instanceof PalmPreviewDelegate);
        PalmPreviewDelegate preview = (PalmPreviewDelegate) host.top();
        preview.getView().findViewById(R.id.yes).performClick();
        TextView alert = preview.getView().findViewById(R.id.alert_tv);
        until(() -> alert.getText().toString().equals(app.getString(R.string.dl)));
        assertEquals(View.VISIBLE, preview.getView().findViewById(R.id.try_again_tv).getVisibility());
    }

    @Test
    public void rewardUnlocksOnlyTheTabItWasWatchedOn() throws Exception {
        // the AB config (446) chooses the reward dialog
        Path data = Files.createTempDirectory("palm-reward");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(StandInServer.defaultDataDir())) {
            for (Path f : files) Files.createSymbolicLink(data.resolve(f.getFileName()), f.toAbsolutePath());
        }
        Path config = data.resolve("abconfig.json");
        JSONObject ab = new JSONObject(new String(Files.readAllBytes(config), StandardCharsets.UTF_8));
        // Sets ad_switch to 1 on the first entry of this config key, which the test expects to
        // enable the reward dialog.
        ab.getJSONArray("446").getJSONObject(0).put("ad_switch", 1);
        // The link is deleted before writing. Files.write follows a symbolic link, so writing
        // through it would change the shared default file.
        Files.delete(config);
        Files.write(config, ab.toString().getBytes(StandardCharsets.UTF_8));
        StandInServer.overrideData(data);
        // Configs are fetched again from the overridden data, and the test waits until the reward
        // dialog is enabled before scanning.
        AbTestSdk.requestServerConfigs();
        until(() -> AbTestConfig.getInstance().shouldShowRewardDialog());
        PalmScanGuideConfig.getInstance().disableGuide();
        HoroTestHost host = HoroTestHost.start(new PalmScanDelegate());
        ((PalmScanDelegate) host.top()).getView().findViewById(R.id.start).performClick();
        run(1_000);
        ((PalmScanDelegate) host.top()).getView().findViewById(R.id.operate_take_iv).performClick();
        until(() -> host.top() instanceof PalmPreviewDelegate);
        ((PalmPreviewDelegate) host.top()).getView().findViewById(R.id.yes).performClick();
        until(() -> host.top() instanceof PalmResultingDelegate);
        PalmResultingDelegate resulting = (PalmResultingDelegate) host.top();
        ViewPager pager = resulting.getView().findViewById(R.id.palm_resulting_vp);
        until(() -> pager.getAdapter() != null && pager.getVisibility() == View.VISIBLE);
        run(1_000);

        // the dialog's video, watched to the end, unlocks the first tab only
        ShadowDialog.getLatestDialog().findViewById(R.id.sbu_dialog_video).performClick();
        // grantRewardForTest returns true only if a video was showing to reward.
        assertTrue(RewardedVideo.grantRewardForTest());
        run(200);
        assertEquals(View.GONE, blurOf(resulting, 0, R.id.item_palmistry_blur_iv));
        // The finger tab stays blurred, so the dialog's reward unlocked tab 0 alone.
        assertEquals(View.VISIBLE, blurOf(resulting, 1, R.id.item_finger_blur_iv));

        // on the finger tab the bar's video unlocks that tab; the shape tab stays blurred
        pager.setCurrentItem(1);
        run(200);
        View bar = resulting.getView().findViewById(R.id.palm_sbu_video_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.findViewById(R.id.video_layout).performClick();
        // The bar's video uses the placement "palm scan".
        assertEquals("palm scan", RewardedVideo.getShowingPlacementForTest());
        assertTrue(RewardedVideo.grantRewardForTest());
        run(200);
        assertEquals(View.GONE, blurOf(resulting, 1, R.id.item_finger_blur_iv));
        // Once the finger tab is unlocked, the video bar is hidden.
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, blurOf(resulting, 2, R.id.header_palm_shape_blur_iv));
    }

    /** The visibility of the first blur mask in a tab's list. */
    private static int blurOf(PalmResultingDelegate resulting, int tab, int blurId) {
        PalmResultPageDelegate page = (PalmResultPageDelegate) resulting.getChildFragmentManager().getFragments().get(tab);
        RecyclerView list = page.getView().findViewById(R.id.result_rcy);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The list is laid out first so its children exist. The first child containing blurId
        // decides the result; if none has it, an AssertionError naming the tab is thrown.
        for (int i = 0; i < list.getChildCount(); i++) {
            View blur = list.getChildAt(i).findViewById(blurId);
            if (blur != null) return blur.getVisibility();
        }
        throw new AssertionError("no item with a blur mask in tab " + tab);
    }
}
