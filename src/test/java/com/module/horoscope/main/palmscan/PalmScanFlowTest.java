package com.module.horoscope.main.palmscan;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.module.horoscope.HoroTestHost;
import com.module.horoscope.main.palmscan.result.PalmResultPageDelegate;
import com.module.horoscope.main.palmscan.view.PalmPreviewBottomLayout;
import com.otaliastudios.cameraview.CameraView;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import app.abtest.PayController;
import palm.horoscope.tarot.reading.R;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A palm photo through the camera stand-in, detection, the reading animation and the three tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The failure runs first: ClickUtils keeps its last click time across tests while the clock restarts.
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
        Bitmap palm = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        new Canvas(palm).drawColor(Color.rgb(230, 190, 160));
        File file = new File(app.getCacheDir(), "palm-photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            palm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getPath());
    }

    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(2);
        }
    }

    private static void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1200 && !done.call(); i++) {
            run(50);
        }
        assertTrue(done.call());
    }

    @Test
    public void palmPhotoLeadsToThreeBlurredTabsUnlockedByAPurchase() throws Exception {
        HoroTestHost host = HoroTestHost.start(new PalmScanDelegate());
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
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Palmistry", pager.getAdapter().getPageTitle(0).toString());
        run(1_000);

        PalmResultPageDelegate page = (PalmResultPageDelegate) resulting.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = page.getView().findViewById(R.id.result_rcy);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.GONE, first.findViewById(R.id.item_palmistry_desc).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_palmistry_blur_iv).getVisibility());

        PayController.getInstance().purchase(host, "yearly_1");
        run(100);
        BillingClient.completePendingPurchaseForTest();
        run(500);
        list.layout(0, 0, 1080, 4000);
        first = list.getLayoutManager().findViewByPosition(0);
        TextView desc = first.findViewById(R.id.item_palmistry_desc);
        assertEquals(View.VISIBLE, desc.getVisibility());
        assertTrue(desc.getText().toString().contains("heart line"));
    }

    @Test
    public void detectionFailureShowsItsErrorWithTryAgain() throws Exception {
        Bitmap tiny = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        File file = new File(app.getCacheDir(), "tiny.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            tiny.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getPath());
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
}

