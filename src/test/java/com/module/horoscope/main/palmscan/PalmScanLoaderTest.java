/*
 * Runs PalmScanLoader.detect on generated photos and records which DetectCallback method answers.
 * detect installs a callback that fills the shared fields id, info and error, then calls await.
 * await pumps the main looper until info, error or reading is set. The first test then passes the
 * returned id to a PalmApi hand-result request whose callback fills reading.
 */
package com.module.horoscope.main.palmscan;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.module.horoscope.main.DetectCallback;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.net.starparty.bean.PalmistryDec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import app.abtest.AppContextHolder;
import app.abtest.ImageLoader;
import app.abtest.RequestCallback;
import lib.ApiClient;
import lib.PalmApi;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Palm detection through the app's loader against the stand-in upload, AI and reading services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PalmScanLoaderTest {

    private Application app;
    private String id;
    private HandAiInfo info;
    /**
     * Boxed so that null means no error yet; await also stops on code 0, which the second test
     * expects.
     */
    private Integer error;
    private HandResultInfo reading;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        ImageLoader.get(app);
        StandInServer.pointApp();
    }

    private void detect(Bitmap photo) throws InterruptedException {
        PalmScanLoader loader = new PalmScanLoader("palm");
        loader.setCallback(new DetectCallback<HandAiInfo>() {
            @Override
            public void onSuccess(String requestId, HandAiInfo data) {
                id = requestId;
                info = data;
            }

            @Override
            public void onError(int code) {
                error = code;
            }
        });
        loader.detect(app, "palm", photo);
        await();
    }

    private void await() throws InterruptedException {
        // Runs up to 300 rounds, each advancing looper time by 100 ms and sleeping 20 ms of real
        // time for background threads, so it gives up after about 30 s of looper time or 6 s of
        // real time; a timeout shows only as null fields in the asserts.
        for (int i = 0; i < 300 && info == null && error == null && reading == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static Bitmap photo(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.rgb(230, 190, 160));
        return bitmap;
    }

    @Test
    public void photoIsUploadedPolledAndTheHandCached() throws Exception {
        detect(photo(600, 800));

        assertNull(error);
        assertNotNull(info.getHand());
        assertTrue(new File(app.getCacheDir(), "hand.jpg").isFile());

        RequestCallback<HandResultInfo> callback = new RequestCallback<HandResultInfo>() {
            @Override
            public void onResultSuccess(com.amazon.utils.IUBtklh<HandResultInfo> response) {
                reading = response.BrTPDEK();
            }
        };
        callback.setRequestBody("{\"img_id\":\"" + id + "\"}");
        ((PalmApi) ApiClient.create("https://sapi.palm-service.example/shouxiang/prod/v1").getService(app))
                .requestHandResult(callback);
        // Cleared because await stops as soon as info is non-null, which would end the second wait
        // before reading arrives.
        info = null;
        await();

        // Index 1 is the heart-line entry, named gan_qing, and its first text is checked.
        PalmistryDec heart = reading.getZhang_wen().getDec().get(1);
        assertEquals("gan_qing", heart.getName());
        assertTrue(heart.getDec().get(0).startsWith("A long, curved heart line"));
    }

    @Test
    public void anAiAnswerWithoutDataEndsTheDetectionAsFailed() throws Exception {
        // This server answers with code 0 and a url but no data; the loader then reports onError
        // with 0 rather than onSuccess.
        com.sun.net.httpserver.HttpServer server = com.module.horoscope.main.ScreenHost.pointAppAt(
                "{\"code\":0,\"msg\":\"ok\",\"url\":\"http://cdn.example/palm.jpg\"}");
        try {
            detect(photo(600, 800));
        } finally {
            // Done in finally so that a failed detection still stops the server and points the app
            // back at the default server for the following tests.
            server.stop(0);
            StandInServer.pointApp();
        }
        assertNull(info);
        assertEquals(Integer.valueOf(0), error);
    }

    @Test
    public void photoWithoutAHandGivesItsErrorCode() throws Exception {
        detect(photo(40, 40));

        assertNull(info);
        assertEquals(Integer.valueOf(10002), error);
    }
}
