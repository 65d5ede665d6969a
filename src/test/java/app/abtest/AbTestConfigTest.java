/*
 * Robolectric test that AbTestConfig and ResultFlowConfig follow the AB config the SDK fetches.
 * Before each test a temporary data directory is pointed at and an arrival counter is registered.
 * serve writes the config file, init or requestServerConfigs fetches it, and awaitArrival waits
 * until the callback has fired the expected number of times. The test then reads the dialog and ad
 * switches.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import abtest.AbTestSdk;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbTestConfigTest {
    private Path data;
    private final AtomicInteger arrivals = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        // A fresh directory per test, so no config file is left from another test.
        data = Files.createTempDirectory("abconfig");
        StandInServer.overrideData(data);
        StandInServer.pointApp();
        AbTestSdk.addCallback(new cn.bingoogolapple.bgabanner.LrKqGtc() {
            @Override
            public void MMqIfDd() {
                arrivals.incrementAndGet();
            }
        });
    }

    @After
    public void tearDown() {
        StandInServer.overrideData(null);
    }

    private void serve(String json) throws Exception {
        // Strips the closing brace and appends empty 779 and 1201 entries. For example,
        // {"1202":[{}]} becomes {"1202":[{}],"779":[{}],"1201":[{}]}. The input must be a
        // non-empty object ending in a brace.
        json = json.substring(0, json.length() - 1) + ",\"779\":[{}],\"1201\":[{}]}";
        Files.write(data.resolve("abconfig.json"), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls up to 500 times at 20 ms and idles the main looper each time; the exact arrival count
     * is asserted.
     */
    private void awaitArrival(int count) throws InterruptedException {
        for (int i = 0; i < 500 && arrivals.get() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, arrivals.get());
    }

    @Test
    public void palmResultDialogsAndBabyRateDialogFollowTheServersConfig() throws Exception {
        // interval_selection 1 turns the subscription dialog on, and ad_switch 2 turns the reward
        // dialog and the result ad off.
        serve("{\"446\":[{\"interval_selection\":1,\"ad_switch\":2}],\"1202\":[{\"ad_switch\":2}]}");
        AbTestSdk.INSTANCE.init(RuntimeEnvironment.getApplication());
        awaitArrival(1);
        assertTrue(AbTestConfig.getInstance().shouldShowSbuDialog());
        assertFalse(AbTestConfig.getInstance().shouldShowRewardDialog());
        assertFalse(ResultFlowConfig.getInstance().isAdEnabled());

        // The reverse values flip all three switches.
        serve("{\"446\":[{\"interval_selection\":0,\"ad_switch\":1}],\"1202\":[{\"ad_switch\":1}]}");
        AbTestSdk.requestServerConfigs();
        awaitArrival(2);
        assertFalse(AbTestConfig.getInstance().shouldShowSbuDialog());
        assertTrue(AbTestConfig.getInstance().shouldShowRewardDialog());
        assertTrue(ResultFlowConfig.getInstance().isAdEnabled());
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        // The dialog is checked only after AppContextHolder has the application; marking the user
        // as rated then turns it off.
        assertTrue(ResultFlowConfig.getInstance().isDialogEnabled());
        UserDataManger.getInstance().setRated(true);
        assertFalse(ResultFlowConfig.getInstance().isDialogEnabled());
    }
}
